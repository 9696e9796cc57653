/*
 * Asks the owner's fingerprinter for a fingerprint of the owner's version at OPTIMAL stability,
 * handing the result to a ResultLatchSetter for the given latch.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class FingerprintRequester(private val owner: FingerprintRequest) : (ResultLatch) -> Unit  {
    override fun invoke(state: ResultLatch) {
        owner.fingerprinter.getFingerprint(
            owner.fingerprinterVersion,
            StabilityLevel.OPTIMAL,
            listener = ResultLatchSetter(state)
        )
    }
}
