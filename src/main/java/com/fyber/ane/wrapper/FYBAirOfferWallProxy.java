/*
 * Sits between the AIR extension and the offer wall: it starts FYBAirOfferWallActivity for a
 * result, passing on its own launch extras, then turns the returned result code into an
 * OFW_SUCCESS or OFW_FAILURE status event for the AIR side. The request code is
 * FYBFormats.OFFER_WALL's integer value, and onActivityResult reports only for that code. After
 * reporting, it asks FYBAirProviderWrapper to purge its wrapper activity, then finishes itself, so
 * the proxy lasts for a single offer wall visit.
 */
package com.fyber.ane.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.fyber.ane.FyberContext;
import com.fyber.ane.enums.FYBFormats;
import com.fyber.ane.enums.FYBStatusEvents;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.FyberCameraBridge;
import com.safedk.android.utils.Logger;

public class FYBAirOfferWallProxy extends Activity {
    public static final String TAG = "FYBAirOfferWallProxy";

    /**
     * Only logs and times construction; the measure started through DexBridge is stopped before
     * the constructor returns.
     */
    public FYBAirOfferWallProxy() {
        super();
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirOfferWallProxy;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirOfferWallProxy;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.fyber|Lcom/fyber/ane/wrapper/FYBAirOfferWallProxy;-><init>()V");
        instance.stopMeasure("Lcom/fyber/ane/wrapper/FYBAirOfferWallProxy;-><init>()V");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirOfferWallProxy;->onCreate(Landroid/os/Bundle;)V");
        // When the SDK is disabled the proxy closes right away
        if (!DexBridge.isSDKEnabled("com.fyber")) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fyber",
                "Lcom/fyber/ane/wrapper/FYBAirOfferWallProxy;->onCreate(Landroid/os/Bundle;)V");
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, FYBAirOfferWallActivity.class);
        // The new intent gets every extra from the intent that started the proxy, so parameters
        // given to the proxy reach the offer wall. The helper's return value is not needed because
        // Intent.putExtras changes the target in place.
        safedk_Intent_putExtras_0f8aaff0467087bf7ff6aa58283e560e(intent, getIntent());
        // The request code set here is the one onActivityResult checks; with any other code the
        // result would send no status event.
        safedk_FYBAirOfferWallProxy_startActivityForResult_52b2c110ab7579eba4472827de85e578(this, intent,
                FYBFormats.OFFER_WALL.getIntegerValue());
        instance.stopMeasure("Lcom/fyber/ane/wrapper/FYBAirOfferWallProxy;->onCreate(Landroid/os/Bundle;)V");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result codes above -20 count as success and the rest as failure: RESULT_OK (-1) gives
        // OFW_SUCCESS, while -25 gives OFW_FAILURE.
        if (requestCode == FYBFormats.OFFER_WALL.getIntegerValue()) {
            // RESULT_CANCELED, the back button, is still reported as success.
            if (resultCode == RESULT_CANCELED) {
                FyberContext.Instance.dispatchStatusEventAsync(FYBFormats.OFFER_WALL.toString(), FYBStatusEvents.OFW_SUCCESS.toString());
                FyberLogger.i(TAG, "Offer Wall closed with back button.");
            } else if (resultCode > -20) {
                FyberContext.Instance.dispatchStatusEventAsync(FYBFormats.OFFER_WALL.toString(), FYBStatusEvents.OFW_SUCCESS.toString());
                FyberLogger.i(TAG, "Offer Wall completed with success.");
            } else {
                FyberContext.Instance.dispatchStatusEventAsync(FYBFormats.OFFER_WALL.toString(), FYBStatusEvents.OFW_FAILURE.toString());
                FyberLogger.i(TAG, "Offer Wall completed with an error.");
            }

            FyberLogger.d(TAG, "Result code : " + resultCode);
            FYBAirProviderWrapper.INSTANCE.purgeWrapperActivity();
        }

        // finish() runs for every request code, so the proxy closes after any result.
        finish();
    }

    public static void safedk_FYBAirOfferWallProxy_startActivityForResult_52b2c110ab7579eba4472827de85e578(Activity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/fyber/ane/wrapper/FYBAirOfferWallProxy;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent returns without launching anything; otherwise the intent goes to
        // BrandSafetyUtils.detectAdClick before FyberCameraBridge starts it with the given request
        // code.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent);
        FyberCameraBridge.activityStartActivityForResult(activity, intent, requestCode);
    }

    public static Intent safedk_Intent_putExtras_0f8aaff0467087bf7ff6aa58283e560e(Intent target, Intent source) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtras(Landroid/content/Intent;)Landroid/content/Intent;");
        // With a null target no extras are copied and DexBridge.generateEmptyObject supplies the
        // return value; otherwise the target itself comes back with source's extras merged in.
        if (target == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return target.putExtras(source);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DexBridge.isSDKEnabled("com.fyber");
        // Touches go to DetectTouchUtils first, and super's result is returned unchanged.
        DetectTouchUtils.activityOnTouch(me);
        return super.dispatchTouchEvent(me);
    }
}
