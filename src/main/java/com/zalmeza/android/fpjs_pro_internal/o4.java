/*
 * Exposes this ExtraParams subclass only through its shared instance c.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class o4 extends ExtraParams {
    public static final o4 c = new o4();
}
