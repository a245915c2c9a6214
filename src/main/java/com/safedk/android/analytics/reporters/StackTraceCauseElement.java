/*
 * Pairs one stack trace element with the name of the SDK package it belongs to, plus an index that
 * callers can set later for ad crash reporting. The one-argument constructor labels the element
 * with the fixed name "application".
 */
package com.safedk.android.analytics.reporters;

public class StackTraceCauseElement {
    private StackTraceElement element;
    private String sdkPackageName;
    /**
     * Neither constructor sets this field, so it reads 0 until setStacktraceIndexForAdCrash is
     * called.
     */
    private int stacktraceIndexForAdCrash;

    /**
     * @param element
     * @param sdkPackageName the SDK package name that contains this stack trace element
     */
    public StackTraceCauseElement(StackTraceElement element, String sdkPackageName) {
        this.element = element;
        this.sdkPackageName = sdkPackageName;
    }

    /**
     * Constructor for application class
     * @param element
     */
    public StackTraceCauseElement(StackTraceElement element) {
        this.element = element;
        this.sdkPackageName = "application";
    }

    public StackTraceElement getElement() {
        return element;
    }

    public String getSdkPackageName() {
        return sdkPackageName;
    }

    public int getStacktraceIndexForAdCrash() {
        return stacktraceIndexForAdCrash;
    }

    public void setStacktraceIndexForAdCrash(int stacktraceIndexForAdCrash) {
        this.stacktraceIndexForAdCrash = stacktraceIndexForAdCrash;
    }
}
