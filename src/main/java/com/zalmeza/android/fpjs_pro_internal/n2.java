/*
 * Exposes this ExtraParams subclass only through its shared instance c.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class n2 extends ExtraParams {
    public static final n2 c = new n2();
}
