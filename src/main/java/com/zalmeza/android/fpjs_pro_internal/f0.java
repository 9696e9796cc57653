package com.zalmeza.android.fpjs_pro_internal;

/**
 * Immutable pairing of a source and a target.
 */
public final class f0 {
    public final y0 a;
    public final h0 b;

    public f0(y0 source, h0 target) {
        this.a = source;
        this.b = target;
    }
}
