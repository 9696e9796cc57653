/*
 * Exposes a JavaScript call, through the module name AaidModule, that reads the Google advertising
 * ID and the limit-ad-tracking flag. It resolves a map with the keys aaid and
 * isLimitAdTrackingEnabled.
 */
package com.lorvirex.aaid;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AaidModule extends ReactContextBaseJavaModule {

    AaidModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AaidModule";
    }

    @ReactMethod
    public void getAdTrackingInfo(final Promise promise) {
        // getAdvertisingIdInfo blocks and must not run on the main thread, so each request gets
        // its own new thread, and the promise is settled from that thread.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getReactApplicationContext());
                String adId = adInfo.getId();
                boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                WritableMap params = Arguments.createMap();
                params.putString("aaid", adId);
                params.putBoolean("isLimitAdTrackingEnabled", isLAT);
                promise.resolve(params);
            } catch (Exception e) {
                // Any exception from the lookup rejects with code ERROR and carries the exception.
                promise.reject("ERROR", e);
            }
        }).start();
    }
}
