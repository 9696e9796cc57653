/*
 * Stores the path of a subdirectory named DIRECTORY_NAME under the context's cache directory. For
 * a cache directory /x/cache, the path is "/x/cache/" followed by DIRECTORY_NAME. Only the string
 * is kept, and nothing is created on disk.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;

import java.io.File;

public final class CacheFileLocator implements CacheStorage {
    /**
     * The cache subdirectory's name is computed once per class load.
     */
    public static final String DIRECTORY_NAME = g4.c.a();
    public final String path;

    public CacheFileLocator(Context context) {
        File cacheDir = context.getCacheDir();
        String absolutePath = cacheDir.getAbsolutePath();
        this.path = absolutePath + "/" + DIRECTORY_NAME;
    }
}
