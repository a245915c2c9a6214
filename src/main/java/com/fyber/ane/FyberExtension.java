package com.fyber.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The Fyber extension's initializer: the AIR runtime creates the extension's context through it.
 */
public class FyberExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String extId) {
        return new FyberContext();
    }

    @Override
    public void dispose() {
    }
}
