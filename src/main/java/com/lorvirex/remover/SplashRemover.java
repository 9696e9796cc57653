package com.lorvirex.remover;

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
        if (getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) getCurrentActivity()).runOnUiThread(
                    () -> ((MainActivity) getCurrentActivity()).removeSpinner());
        }
    }

    @Override
    public String getName() {
        return "SplashRemover";
    }
}
