package com.zalmeza.android.fpjs_pro_internal;

/**
 * The config's request sender and the builder of its URL.
 */
public final class SourcePair {
    /**
     * Both are set once at construction, and the pair holds no other state.
     */
    public final Configuration sender;
    public final ProductUrlBuilder urlBuilder;

    public SourcePair(Configuration sender, ProductUrlBuilder urlBuilder) {
        this.sender = sender;
        this.urlBuilder = urlBuilder;
    }
}
