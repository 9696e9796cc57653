/*
 * File helpers for the updater that keep each APK in the app-specific external downloads
 * directory, plus a check that a saved APK belongs to this app. readFile only builds the path.
 * isExistsFile, removeFile and isSignedLikeApp go through it, and writeFile resolves names in the
 * same directory, so a name written by one helper is found by the others.
 */
package com.lorvirex.updater.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class Storage {
    public static File readFile(Context context, String fileName) {
        // No file is created or opened here; the returned File may not exist, so callers check
        // exists() themselves.
        File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(downloadsDir, fileName);
    }

    public static void writeFile(Context context, byte[] bytes, String fileName) throws IOException {
        final File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadsDir, fileName);
        Log.d("Updater", "File " + file.getAbsolutePath() + " created");
        // FileOutputStream replaces any existing content. The exception is rethrown after logging
        // so the caller can reject its promise.
        try (FileOutputStream fos = new FileOutputStream(file); ) {
            fos.write(bytes);
            Log.d("Updater", "Content " + bytes.length + " writed");
        } catch (Exception err) {
            err.printStackTrace();
            Log.d("Updater", "Exception! ");
            throw err;
        }
    }

    public static boolean isExistsFile(Context context, String fileName) {
        File file = readFile(context, fileName);
        return file.exists();
    }

    /**
     * Whether the saved file is an APK of this app, signed with the same certificates as the
     * installed app. The platform verifies the archive's signature while reading it.
     */
    public static boolean isSignedLikeApp(Context context, String fileName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo apk = packageManager.getPackageArchiveInfo(
                readFile(context, fileName).getPath(), PackageManager.GET_SIGNATURES);
        try {
            Signature[] own = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // The two signature arrays must hold equal certificates in the same order and count. A
            // null archive result, a different package name, or a missing or empty signature list
            // each give false.
            return apk != null && context.getPackageName().equals(apk.packageName)
                    && apk.signatures != null && apk.signatures.length > 0
                    && Arrays.equals(apk.signatures, own);
        } catch (PackageManager.NameNotFoundException err) {
            // Reached if the running package cannot be found under its own name, which also gives
            // false.
            return false;
        }
    }

    public static boolean removeFile(Context context, String fileName) {
        File file = readFile(context, fileName);
        // delete returns false when the file is absent or cannot be removed, without throwing in
        // either case.
        return file.delete();
    }
}
