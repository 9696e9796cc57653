/*
 * Helpers for FingerprintResult, which is handled as either SuccessResult or ErrResult. Two of
 * them unwrap a result, and one builds a result from a block. Any other subtype, or a null result,
 * makes the unwrappers throw NoWhenBranchMatchedException.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public abstract class ResultUtils {
    /**
     * Returns null for an ErrResult, so a caller cannot tell an error from a success that holds
     * null.
     */
    public static final <T> T getValueOrNull(FingerprintResult<? extends T> fingerprintResult) {
        T value;
        if (fingerprintResult instanceof SuccessResult) {
            value = ((SuccessResult<? extends T>) fingerprintResult).value;
        } else {
            if (!(fingerprintResult instanceof ErrResult)) {
                throw new NoWhenBranchMatchedException();
            }
            value = null;
        }
        return value;
    }

    /**
     * The fallback is used only for an ErrResult; a SuccessResult holding null returns null, not
     * the fallback.
     */
    public static final <T> T getValueOr(FingerprintResult<? extends T> fingerprintResult, T fallback) {
        if (fingerprintResult instanceof SuccessResult) {
            fallback = ((SuccessResult<? extends T>) fingerprintResult).value;
        } else if (!(fingerprintResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        return fallback;
    }

    /**
     * Runs the block and wraps its value, or whatever it throws, as a result.
     */
    public static final <T> FingerprintResult<T> mapOrError(Function0<? extends T> block) {
        // Catches Throwable, so Errors thrown by the block also become an ErrResult.
        try {
            return new SuccessResult<>(block.invoke());
        } catch (Throwable e) {
            return new ErrResult(e);
        }
    }
}
