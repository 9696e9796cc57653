/*
 * Creates a UrlCall for a caller-supplied URL, passing n2.c.a() first.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class GivenUrlCall extends UrlCall {
    public GivenUrlCall(String url, UrlCallback callback) {
        super(n2.c.a(), url, callback);
    }
}
