package com.lorvirex.updater.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public final class Storage {
    public static File readFile(Context context, String fileName) {
        File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(downloadsDir, fileName);
    }

    public static void writeFile(Context context, byte[] bytes, String fileName) {
        final File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadsDir, fileName);
        Log.d("Updater", "File " + file.getAbsolutePath() + " created");
        try (FileOutputStream fos = new FileOutputStream(file); ) {
            fos.write(bytes);
            Log.d("Updater", "Content " + bytes.length + " writed");
        } catch (Exception err) {
            err.printStackTrace();
            Log.d("Updater", "Exception! ");
        }
    }

    public static boolean isExistsFile(Context context, String fileName) {
        File file = readFile(context, fileName);
        return file.exists();
    }

    public static boolean removeFile(Context context, String fileName) {
        File file = readFile(context, fileName);
        return file.delete();
    }
}
