package com.zalmeza.android.fpjs_pro_internal

class AltResultLatchSetter(private val state: ResultLatch) : (String) -> Unit {
    override fun invoke(it: String) {
        state.apply {
            // Only the first value counts; later calls after the latch opens do nothing.
            if (latch.count != 0L) {
                result = it
                latch.countDown()
            }
        }
    }
}
