/*
 * Provides the bridge with exactly one native module, an OaidModule built on the React application
 * context it is given.
 */
package com.lorvirex.oaid;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class OaidPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new OaidModule(reactContext));
    }
}
