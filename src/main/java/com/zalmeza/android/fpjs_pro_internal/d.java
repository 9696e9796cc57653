package com.zalmeza.android.fpjs_pro_internal;

/**
 * Immutable holder for a single string.
 */
public final class d {
    public final String a;

    public d(String text) {
        this.a = text;
    }

    public final String a() {
        return this.a;
    }
}
