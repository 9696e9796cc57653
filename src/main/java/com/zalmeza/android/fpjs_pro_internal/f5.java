/*
 * Exposes this ExtraParams subclass only through its shared instance c.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class f5 extends ExtraParams {
    public static final f5 c = new f5();
}
