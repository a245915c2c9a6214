package com.seltevel.ane.AirSelteVel;

final public class BuildConfig {
    public final static boolean DEBUG = true;
}
