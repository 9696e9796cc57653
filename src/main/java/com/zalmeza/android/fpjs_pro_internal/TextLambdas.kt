package com.zalmeza.android.fpjs_pro_internal

// The request's three text signals.

/**
 * The fingerprint that the fingerprinter computed for this device.
 */
class PrimaryTextLambda(private val owner: FingerprintRequest) : () -> String? {
    override fun invoke(): String? = owner.fingerprint()
}

/**
 * Reads the build info again on each invocation.
 */
class SecondaryTextLambda(private val owner: FingerprintRequest) : () -> String? {
    override fun invoke(): String? = owner.buildInfoSource.read()
}

/**
 * The screen-off timeout setting as text, or null when it is unset.
 */
class TertiaryTextLambda(private val owner: FingerprintRequest) : () -> String? {
    override fun invoke(): String? = owner.systemSettingsSource.read()
}
