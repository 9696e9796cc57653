/*
 * Names the call h2.c.a() and reads urlSource's URL once.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class SourcedUrlCall extends UrlCall {
    public SourcedUrlCall(UrlSource urlSource, UrlCallback callback) {
        super(h2.c.a(), urlSource.url(), callback);
    }
}
