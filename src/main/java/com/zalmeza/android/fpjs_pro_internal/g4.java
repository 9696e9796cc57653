/*
 * Exposes this ExtraParams subclass only through its shared instance c.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class g4 extends ExtraParams {
    public static final g4 c = new g4();
}
