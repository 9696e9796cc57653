package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;

public abstract class ResultUtils {
    /**
     * Returns null for an ErrResult; it throws only for an unknown subtype.
     */
    public static final Object getValueOrNull(FingerprintResult fingerprintResult) {
        Object value;
        if (fingerprintResult instanceof SuccessResult) {
            value = ((SuccessResult) fingerprintResult).value;
        } else {
            if (!(fingerprintResult instanceof ErrResult)) {
                throw new NoWhenBranchMatchedException();
            }
            value = null;
        }
        return value;
    }

    /**
     * Returns the fallback for an ErrResult.
     */
    public static final Object getValueOr(FingerprintResult fingerprintResult, Object bArr) {
        if (fingerprintResult instanceof SuccessResult) {
            bArr = ((SuccessResult) fingerprintResult).value;
        } else if (!(fingerprintResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        return bArr;
    }
}
