/*
 * Stores a delivered fingerprint and counts the latch down, ignoring any delivery once the count
 * has reached zero.
 */
package com.zalmeza.android.fpjs_pro_internal

class ResultLatchSetter(private val state: ResultLatch) : (String) -> Unit {
    override fun invoke(fingerprint: String) {
        state.apply {
            if (latch.count != 0L) {
                result = fingerprint
                latch.countDown()
            }
        }
    }
}
