/*
 * Downloads an update APK for an API version and later hands it to the installer, exposing both
 * steps to JavaScript. download runs on its own thread: it deletes any earlier file of the same
 * name, fetches the bytes through Network, writes them with Storage, and keeps them only if their
 * package name and signatures match the running app. install must be called with the same
 * apiVersion as the download, since both derive the same file name. It rechecks the file before
 * starting installation.
 */
package com.lorvirex.updater;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lorvirex.updater.utils.Activity;
import com.lorvirex.updater.utils.Network;
import com.lorvirex.updater.utils.Storage;

import java.io.File;

public class UpdaterModule extends ReactContextBaseJavaModule {
    public UpdaterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    final String TAG = "Updater";

    /**
     * Both download and install build the file name here, so apiVersion "2.1" maps to
     * example-app-2.1.apk in the app's downloads directory.
     */
    private String getFileName(String apiVersion) {
        return "example-app-" + apiVersion + ".apk";
    }

    @Override
    public String getName() {
        return "Updater";
    }

    @ReactMethod
    public void download(String url, String apiVersion, String cookies, Promise promise) {
        new Thread(() -> {
            String fileName = getFileName(apiVersion);
            // An older copy is deleted first, so when the removal succeeds, a failed download
            // leaves no earlier bytes under this name. The outcome of the removal is only logged.
            if (Storage.isExistsFile(getReactApplicationContext(), fileName)) {
                Log.d(TAG, "File " + fileName + " exist, try to remove");
                Log.d(
                        TAG,
                        "File "
                                + fileName
                                + " removed "
                                + Storage.removeFile(getReactApplicationContext(), fileName));
            }
            Log.d(TAG, "Start download '" + fileName + "'");
            byte[] file = Network.downloadFile(url, cookies);

            // Network returns null on any IOException, so this branch covers connection, timeout
            // and read failures alike.
            if (file == null) {
                Log.d(TAG, "APK is not installed, download failed");
                promise.reject("ERROR_CODE", "APK is not installed, download failed");
            } else {
                Log.d(TAG, "APK download finished: " + file.length);
                try {
                    Storage.writeFile(getReactApplicationContext(), file, fileName);
                    // A file that fails the check is deleted before the rejection, so only a
                    // matching APK stays on disk for install.
                    if (!Storage.isSignedLikeApp(getReactApplicationContext(), fileName)) {
                        Storage.removeFile(getReactApplicationContext(), fileName);
                        promise.reject("ERROR_CODE", "APK is not signed like this app");
                        return;
                    }
                    Log.d(TAG, "APK saved to filesystem");
                    promise.resolve("SUCCESS_CODE");
                } catch (Exception err) {
                    err.printStackTrace();
                    promise.reject("ERROR_CODE", "Write to disk error");
                }
            }
        })
                .start();
    }

    @ReactMethod
    public final void install(String apiVersion, Promise promise) {
        String fileName = getFileName(apiVersion);
        File file = Storage.readFile(getReactApplicationContext(), fileName);
        Log.d(TAG, "APK in filesystem: '" + file.exists() + "'");
        if (!file.exists()) {
            promise.reject("ERROR_CODE", "APK is not exist");
            return;
        }
        // Checked again here, since the file may have changed since it was downloaded.
        if (!Storage.isSignedLikeApp(getReactApplicationContext(), fileName)) {
            promise.reject("ERROR_CODE", "APK is not signed like this app");
            return;
        }

        Activity.installAPK(getReactApplicationContext(), file);
        Log.d(TAG, "APK install task started");
        promise.resolve("SUCCESS_CODE");
    }
}
