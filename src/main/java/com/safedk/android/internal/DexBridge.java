package com.safedk.android.internal;

import com.safedk.android.analytics.StartTimeStats;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The bridge that instrumented code calls around every SDK method: whether the SDK is enabled,
 * the start of its time measure, and the empty value returned in place of a disabled call.
 */
public class DexBridge {
    private static volatile Set<String> disabledSdks = Collections.emptySet();

    public static boolean isSDKEnabled(String sdk) {
        return !disabledSdks.contains(sdk);
    }

    /** Takes the SDKs that SafeDK's settings disable. */
    public static void setDisabledSdks(Collection<String> sdks) {
        disabledSdks = Collections.unmodifiableSet(new HashSet<String>(sdks));
    }

    /** Takes "sdk|methodKey" and starts the method's measure when the SDK is enabled. */
    public static boolean startMeasureIfSDKEnabled(String sdkAndMethod) {
        int separator = sdkAndMethod.indexOf('|');
        String sdk = sdkAndMethod.substring(0, separator);
        if (!isSDKEnabled(sdk)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdk, sdkAndMethod.substring(separator + 1));
        return true;
    }

    /** The empty value of a JVM type descriptor such as "Ljava/lang/String;" or "[I". */
    public static Object generateEmptyObject(String descriptor) {
        try {
            if (descriptor.startsWith("[")) {
                return Array.newInstance(Class.forName(descriptor.replace('/', '.')).getComponentType(), 0);
            }
            if ("Ljava/lang/String;".equals(descriptor)) {
                return "";
            }
            String className = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
            return Class.forName(className).getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
