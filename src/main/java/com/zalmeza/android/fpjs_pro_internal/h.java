package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;

import java.io.File;

public final class h implements m0 {
    /**
     * The file name is computed once per class load.
     */
    public static final String b = g4.c.a();
    public final String a;

    public h(Context context) {
        File cacheDir = context.getCacheDir();
        String absolutePath = cacheDir.getAbsolutePath();
        // Resolves to a path inside the app's cache directory.
        this.a = absolutePath + "/" + b;
    }
}
