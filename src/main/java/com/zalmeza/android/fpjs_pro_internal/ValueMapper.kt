package com.zalmeza.android.fpjs_pro_internal

/**
 * Passes a signal's value on unchanged.
 */
object ValueMapper : (Any?) -> Any? {
    /**
     * Identity mapping: null passes through as null, and values are not copied.
     */
    override fun invoke(value: Any?): Any? = value
}
