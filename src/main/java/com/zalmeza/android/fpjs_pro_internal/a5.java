/*
 * Exposes this ExtraParams subclass only through its shared instance c.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class a5 extends ExtraParams {
    public static final a5 c = new a5();
}
