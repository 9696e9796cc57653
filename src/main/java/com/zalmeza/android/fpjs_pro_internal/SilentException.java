package com.zalmeza.android.fpjs_pro_internal;

/**
 * Carries no message or cause, so it can be told apart only by its type or identity.
 */
public final class SilentException extends Exception {
    /**
     * Single shared instance, reused wherever this exception is raised.
     */
    public static final SilentException SILENT = new SilentException();

    // Shared instance; no stack trace is captured
    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
