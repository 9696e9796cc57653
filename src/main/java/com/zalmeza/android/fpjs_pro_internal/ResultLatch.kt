package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.CountDownLatch

/**
 * Carries the fingerprinter's answer from its listener to the thread waiting on the latch.
 */
class ResultLatch(@JvmField val latch: CountDownLatch) {
    /**
     * Volatile, so the waiting thread sees a value set on another thread.
     */
    @Volatile
    var result: String? = null
}
