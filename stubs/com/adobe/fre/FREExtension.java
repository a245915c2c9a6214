/*
 * Stand-in for the Adobe AIR runtime's FREExtension: the interface of an extension's
 * initializer, which the runtime loads by its class name.
 */
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
