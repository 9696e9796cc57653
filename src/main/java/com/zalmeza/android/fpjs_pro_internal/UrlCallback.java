package com.zalmeza.android.fpjs_pro_internal;

/**
 * Marker of the callback that a UrlCall answers through.
 */
public interface UrlCallback {
}
