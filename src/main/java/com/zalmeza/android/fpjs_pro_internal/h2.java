/*
 * Its shared instance c names every SourcedUrlCall through a().
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class h2 extends ExtraParams {
    public static final h2 c = new h2();
}
