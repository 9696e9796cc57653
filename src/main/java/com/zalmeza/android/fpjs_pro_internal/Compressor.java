package com.zalmeza.android.fpjs_pro_internal;

/**
 * Marker of the compressor role that DeflateCompressor fills.
 */
public interface Compressor {
}
