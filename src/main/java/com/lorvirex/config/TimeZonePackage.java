/*
 * Provides the bridge with exactly one native module, a TimeZoneModule from the timezone package,
 * built on the React application context it is given.
 */
package com.lorvirex.config;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lorvirex.timezone.TimeZoneModule;

import java.util.Collections;
import java.util.List;

public class TimeZonePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new TimeZoneModule(reactContext));
    }
}
