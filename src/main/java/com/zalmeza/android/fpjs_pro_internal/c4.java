/*
 * Exposes this ExtraParams subclass only through its shared instance c.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class c4 extends ExtraParams {
    public static final c4 c = new c4();
}
