// Stand-in for the device-fingerprint library that the SDK embeds: written from the SDK's calls.
package com.zalmeza.android.fingerprint

import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import java.security.MessageDigest

/**
 * Computes a device fingerprint: a SHA-256 over the device signals' values.
 */
class Fingerprinter(private val signalsProvider: FingerprintingSignalsProvider) {

    enum class Version { V_1 }

    fun getFingerprint(version: Version, stabilityLevel: StabilityLevel, listener: (String) -> Unit) {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(version.name.toByteArray())
        signalsProvider.getAllSignals().forEach { digest.update(it?.value.toString().toByteArray()) }
        listener(digest.digest().joinToString("") { "%02x".format(it) })
    }
}
