/*
 * Provides the bridge with exactly one native module, an AaidModule built on the React application
 * context it is given.
 */
package com.lorvirex.aaid;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class AaidPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new AaidModule(reactContext));
    }
}
