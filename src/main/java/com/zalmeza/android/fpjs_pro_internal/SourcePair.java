package com.zalmeza.android.fpjs_pro_internal;

/**
 * Immutable pairing of a source and a target.
 */
public final class SourcePair {
    public final Configuration source;
    public final ProductUrlBuilder target;

    public SourcePair(Configuration source, ProductUrlBuilder target) {
        this.source = source;
        this.target = target;
    }
}
