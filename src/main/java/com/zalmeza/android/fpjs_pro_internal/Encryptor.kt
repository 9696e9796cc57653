package com.zalmeza.android.fpjs_pro_internal

/**
 * Implementations may throw from decrypt; DefaultResponseParser catches it.
 */
interface Encryptor {
    /**
     * The framed body, or null to send the plain one.
     */
    fun encrypt(data: ByteArray): ByteArray?

    fun decrypt(data: ByteArray): ByteArray
}
