/*
 * Exposes an Adobe AIR native function that reads a string from its first ActionScript argument
 * and passes it to SABumperPage.overrideName. The read goes through a wrapper that logs the call,
 * asks DexBridge whether the com.adobe SDK is enabled, and times getAsString with StartTimeStats.
 * Checked FRE exceptions from the read are printed and leave the name null, so no override
 * happens. Whenever the function returns, it returns null to AIR.
 */
package tv.superawesome.plugins.publisher.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import tv.superawesome.lib.sabumperpage.SABumperPage;

public class SAAIRBumperPage {
    
    public static class SuperAwesomeAIRBumperOverrideName implements FREFunction {
        
        @Override
        public FREObject call(FREContext freContext, FREObject[] args) {
            
            // Stays null if the read throws, which skips the override below.
            String overrideName = null;
            
            try {
                // the wrapped call hides its checked exceptions; these keep the catch below valid
                if (false) {
                    throw (FRETypeMismatchException) null;
                }
                if (false) {
                    throw (FREInvalidObjectException) null;
                }
                if (false) {
                    throw (FREWrongThreadException) null;
                }
                // args is indexed directly, so an empty array throws
                // ArrayIndexOutOfBoundsException, which this catch does not handle.
                overrideName = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[0]);
            } catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
                e.printStackTrace();
            }
            
            if (overrideName != null){
                SABumperPage.overrideName(overrideName);
            }
            
            return null;
        }
        
        /**
         * When the com.adobe SDK is disabled, this returns DexBridge's generated empty String
         * without reading target.
         */
        public static String safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(FREObject target) {
            try {
                Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
                if (!DexBridge.isSDKEnabled("com.adobe")) {
                    return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
                }
                StartTimeStats instance = StartTimeStats.getInstance();
                // Timing brackets only the target call; if getAsString throws, stopMeasure is
                // skipped.
                instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
                String asString = target.getAsString();
                instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
                return asString;
            } catch (Throwable undeclared$) {
                // Checked FRE exceptions land here too and are rethrown unchanged, so the caller's
                // catch still matches them.
                throw rethrow$(undeclared$);
            }
        }
        
        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast to T is erased and not checked, so the original throwable propagates as is.
            throw (T) thrown;
        }
    }
}
