/*
 * Exposes this ExtraParams subclass only through its shared instance c.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class t3 extends ExtraParams {
    public static final t3 c = new t3();
}
