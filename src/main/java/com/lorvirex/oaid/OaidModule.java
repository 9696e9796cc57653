/*
 * Exposes the device's advertising identifier from the Huawei HMS identifier library to JavaScript
 * as a native module named OaidModule. getInfo reads the id and the limit-ad-tracking flag on a
 * new background thread, then resolves the promise from that thread with a map, or rejects it with
 * the thrown exception.
 */
package com.lorvirex.oaid;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

public class OaidModule extends ReactContextBaseJavaModule {
    public OaidModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "OaidModule";
    }

    @ReactMethod
    public void getInfo(Promise promise) {
        final Context context = getReactApplicationContext();
        // The advertising id lookup blocks, so it runs off the bridge thread
        new Thread(() -> {
            try {
                // Any exception from this point on skips building the map and goes to the catch,
                // so the caller gets a rejection carrying the original exception instead of a
                // partial result.
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                String oaid = info.getId();
                boolean isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
                WritableMap result = Arguments.createMap();
                result.putString("oaid", oaid);
                result.putBoolean("isLimitAdTrackingEnabled", isLimitAdTrackingEnabled);
                promise.resolve(result);
            } catch (Exception err) {
                promise.reject("Error", err);
            }
        }).start();
    }
}
