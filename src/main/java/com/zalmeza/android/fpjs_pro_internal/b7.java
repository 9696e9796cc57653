package com.zalmeza.android.fpjs_pro_internal;

/**
 * Base of a and g: a call under a name, to a URL, answered through a callback.
 */
public abstract class b7 {
    public final String a;
    public final String b;
    public final a7 c;

    public b7(String name, String url, a7 callback) {
        this.a = name;
        this.b = url;
        this.c = callback;
    }
}
