/*
 * Provides the bridge with exactly one native module, a CheckPlayServicesModule built on the React
 * application context it is given.
 */
package com.lorvirex.google;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class CheckPlayServicesPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new CheckPlayServicesModule(reactContext));
    }
}
