package com.zalmeza.android.fpjs_pro_internal;

public final class g extends b7 {
    public g(String url, a7 callback) {
        // The first superclass argument is computed at construction time.
        super(n2.c.a(), url, callback);
    }
}
