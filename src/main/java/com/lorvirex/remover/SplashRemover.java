/*
 * Lets JavaScript remove the splash spinner of MainActivity once the app is ready, through a
 * native module named SplashRemover.
 */
package com.lorvirex.remover;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lorvirex.MainActivity;

public class SplashRemover extends ReactContextBaseJavaModule {
    public SplashRemover(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void hideSplash() {
        // The activity is taken once, so the posted runnable acts on the one that was checked.
        Activity activity = getCurrentActivity();
        // If there is no current activity, or it is some other activity, the call does nothing.
        // The removal is posted to the UI thread and skipped if the activity was destroyed before
        // the runnable runs.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).runOnUiThread(() -> {
                if (!activity.isDestroyed()) {
                    ((MainActivity) activity).removeSpinner();
                }
            });
        }
    }

    @Override
    public String getName() {
        return "SplashRemover";
    }
}
