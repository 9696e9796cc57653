/*
 * Failure result carrying the thrown error; being FingerprintResult<Nothing>, it fits any result
 * type.
 */
package com.zalmeza.android.fpjs_pro_internal

data class ErrResult(@JvmField val error: Throwable): FingerprintResult<Nothing>() {
    override fun toString(): String = "Err($error)"
}
