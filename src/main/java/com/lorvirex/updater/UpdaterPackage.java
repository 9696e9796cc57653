/*
 * Provides the bridge with exactly one native module, an UpdaterModule built on the React
 * application context it is given.
 */
package com.lorvirex.updater;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class UpdaterPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new UpdaterModule(reactContext));
    }
}
