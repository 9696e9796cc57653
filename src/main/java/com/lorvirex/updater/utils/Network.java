/*
 * Fetches a URL fully into memory as a byte array for the updater, optionally sending a cookie
 * header.
 */
package com.lorvirex.updater.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Network {
    public static byte[] downloadFile(String url, String cookies) {
        byte[] file = null;
        try {
            URL apiUrl = new URL(url);
            URLConnection urlConnection = apiUrl.openConnection();
            // A non-empty cookie string is sent as a single Cookie header with a semicolon
            // appended; an empty string sends no header.
            if (cookies.length() > 0) {
                urlConnection.setRequestProperty("Cookie", cookies + ";");
            }
            // Connecting and each blocking read may wait up to five seconds before the resulting
            // IOException ends the download.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.connect();

            try (InputStream inputStream = urlConnection.getInputStream(); ) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int bytesRead;
                byte[] bytes = new byte[1024];
                // Copies the body in 1024-byte chunks until end of stream, holding the whole
                // response in memory. Any IOException returns null instead of the bytes read so
                // far.
                while ((bytesRead = inputStream.read(bytes, 0, bytes.length)) != -1) {
                    byteArrayOutputStream.write(bytes, 0, bytesRead);
                }
                file = byteArrayOutputStream.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Updater", "Failed to download APK file", e);
            return null;
        }
        return file;
    }
}
