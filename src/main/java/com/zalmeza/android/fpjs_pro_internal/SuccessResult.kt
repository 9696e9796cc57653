/*
 * Success variant of FingerprintResult holding one value, compared and hashed by that value alone.
 */
package com.zalmeza.android.fpjs_pro_internal

class SuccessResult<out T>(@JvmField val value: T) : FingerprintResult<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, which matches equals treating two null-holding results as
        // equal.
        return value?.hashCode() ?: 0
    }

    override fun toString(): String = "Success($value)"
}
