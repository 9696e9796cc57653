package com.zalmeza.android.fpjs_pro_internal;

/**
 * Gives the URL of a SourcedUrlCall.
 */
public interface UrlSource {
    /**
     * Called by SourcedUrlCall inside its constructor, once per call.
     */
    String url();
}
