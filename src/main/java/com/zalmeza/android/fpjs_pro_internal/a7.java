package com.zalmeza.android.fpjs_pro_internal;

/**
 * Marker of the callback that a b7 call answers through.
 */
public interface a7 {
}
