package com.zalmeza.android.fpjs_pro_internal

/**
 * A block that returns null and one that throws give the same result.
 */
object SafeCall {
    /**
     * Runs the block and returns its value, or null when it throws.
     */
    @JvmStatic
    fun run(block: () -> Any?): Any? = try {
        block()
    } catch (e: Throwable) {
        null
    }
}
