/*
 * Stand-in for the Adobe AIR runtime's FREFunction: a native function that ActionScript calls
 * by the name its context registers.
 */
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
