package com.zalmeza.android.fpjs_pro_internal;

/**
 * Base of SuccessResult and ErrResult.
 */
public abstract class FingerprintResult {
    public FingerprintResult() {
    }

    public FingerprintResult(int i) {
        this();
    }
}
