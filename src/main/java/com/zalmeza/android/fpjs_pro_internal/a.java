package com.zalmeza.android.fpjs_pro_internal;

public final class a extends b7 {
    public a(c8 listener, a7 callback) {
        // Both the first constructor argument and the URL are computed at construction time.
        super(h2.c.a(), listener.a(), callback);
    }
}
