package com.zalmeza.android.fpjs_pro_internal;

public final class e extends Exception {
    /**
     * Single shared instance, reused wherever this exception is raised.
     */
    public static final e a = new e();

    // Shared instance; no stack trace is captured
    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
