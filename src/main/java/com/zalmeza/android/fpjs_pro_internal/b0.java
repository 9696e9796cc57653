package com.zalmeza.android.fpjs_pro_internal;

/**
 * Marker of a compressor role that c0 fills.
 */
public interface b0 {
}
