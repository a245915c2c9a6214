/*
 * Records install referrer data from broadcasts. When the action is
 * com.android.vending.INSTALL_REFERRER, it reads the "referrer" extra and saves it in the default
 * SharedPreferences, keyed by the package name of the intent's target component. Broadcasts with
 * other actions are logged and ignored. Each Intent read goes through a static helper that logs
 * the call before reading.
 */
package com.seltevel.ane.AirSelteVel;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class TutoBroadcastReceiver
    extends BroadcastReceiver
{
    public TutoBroadcastReceiver()
    {
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent);
 
        // Stops here so that only broadcasts that carry an action are logged and compared.
        if (action == null)
            return;

        Log.w("TutoBroadcastReceiver action", action);
        
        if (TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER"))
        {
            try
            {
                // getComponent returns null for an intent without an explicit component. In that
                // case getPackageName throws, the catch below logs it, and nothing is stored.
                String _app_package = safedk_Intent_getComponent_915b5744a6fceadf82691a04cbcfc509(intent).getPackageName();
                String _referrer = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(intent, "referrer");
             
                
                Log.w("TutoBroadcastReceiver _referrer", _referrer);
                Log.w("TutoBroadcastReceiver _app_package", _app_package);
                
                final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // Because the key is the package name, a later referrer for the same package
                // overwrites the earlier one. apply writes to disk asynchronously, so onReceive
                // does not wait for the write to finish.
                sharedPreferences.edit().putString(_app_package, _referrer).apply();
            }
            catch(Exception e)
            {
                Log.w("TutoBroadcastReceiver", "Exception");
                e.printStackTrace();
            }
        }
    }

    // SafeDK-instrumented Intent accessors; a null intent yields an empty object
    public static String safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getAction()Ljava/lang/String;");
        if (intent == null)
        {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getAction();
    }

    public static ComponentName safedk_Intent_getComponent_915b5744a6fceadf82691a04cbcfc509(Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getComponent()Landroid/content/ComponentName;");
        if (intent == null)
        {
            return (ComponentName) DexBridge.generateEmptyObject("Landroid/content/ComponentName;");
        }
        return intent.getComponent();
    }

    public static String safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(Intent intent, String name)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
        if (intent == null)
        {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        // Returns null when the intent has no extra under that name.
        return intent.getStringExtra(name);
    }
}
