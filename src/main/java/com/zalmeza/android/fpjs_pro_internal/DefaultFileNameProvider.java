package com.zalmeza.android.fpjs_pro_internal;

/**
 * Shared name provider singleton, also used by FingerprintCollector as a signal key.
 */
public final class DefaultFileNameProvider extends ExtraParams {
    public static final DefaultFileNameProvider INSTANCE = new DefaultFileNameProvider();

    public DefaultFileNameProvider() {
        super(0);
    }
}
