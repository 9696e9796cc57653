package com.zalmeza.android.fpjs_pro_internal;

/**
 * Marker of the decompressor role that DeflateCompressor fills.
 */
public interface Decompressor {
}
