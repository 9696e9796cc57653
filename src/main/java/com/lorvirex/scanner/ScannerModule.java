/*
 * Native module named Scanner that tells JavaScript whether one other app, identified by a fixed
 * package name, is installed on the device.
 */
package com.lorvirex.scanner;

import android.content.pm.PackageManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = ScannerModule.NAME)
public class ScannerModule extends ReactContextBaseJavaModule {
    public static final String NAME = "Scanner";

    public ScannerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void isSberInstalled(Promise promise) {
        PackageManager manager = this.getReactApplicationContext().getPackageManager();
        try {
            // The lookup throws NameNotFoundException when the package is absent. That case
            // resolves the promise with false instead of rejecting it, and a successful lookup
            // resolves it with true.
            manager.getApplicationInfo("ru.sberbankmobile", 0);
            promise.resolve(true);
        } catch (PackageManager.NameNotFoundException e) {
            promise.resolve(false);
        }
    }
}
