/*
 * Native module named TimeZone that reports the device's current offset from UTC to JavaScript.
 */
package com.lorvirex.timezone;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;

import java.util.TimeZone;

@ReactModule(name = TimeZoneModule.NAME)
public class TimeZoneModule extends ReactContextBaseJavaModule {
    public static final String NAME = "TimeZone";

    public TimeZoneModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getTimeZoneOffset(Promise promise) {
        // The offset is taken at the current instant, so it includes any daylight-saving shift and
        // is given in milliseconds. For example, UTC+3 gives 10800000 and UTC-5 gives -18000000.
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        WritableNativeMap map = new WritableNativeMap();
        map.putInt("offset", offset);
        promise.resolve(map);
    }
}
