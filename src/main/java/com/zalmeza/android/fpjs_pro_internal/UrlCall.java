package com.zalmeza.android.fpjs_pro_internal;

/**
 * Base of SourcedUrlCall and GivenUrlCall: a call under a name, to a URL, answered through a
 * callback.
 */
public abstract class UrlCall {
    /**
     * All three are fixed at construction, so a call never changes its URL or callback.
     */
    public final String name;
    public final String url;
    public final UrlCallback callback;

    public UrlCall(String name, String url, UrlCallback callback) {
        this.name = name;
        this.url = url;
        this.callback = callback;
    }
}
