/*
 * Maps a string to a number in a given range by summing the bytes of its digest and taking the
 * remainder by the range's size; when the require fails on an empty range, getValueOr is given
 * range.first as the value to return.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.security.MessageDigest

internal abstract class HashBucketing {
    companion object {
        fun hashToRange(range: IntRange, message: String): Int {
            return ResultUtils.getValueOr(
                ResultUtils.mapOrError {
                    require(range.isEmpty().not())
                    val digester = MessageDigest.getInstance(HashAlgorithmNames.digest.value())
                    val messageHash = digester.digest(message.toByteArray()).sum()
                    // The byte sum can be negative, and floorMod keeps the remainder in 0 until
                    // size: a sum of -7 over 10..13 gives remainder 1, so 11.
                    val remainder = Math.floorMod(messageHash, if (range.isEmpty()) 0 else range.last - range.first + 1)
                    range.first + remainder
                }, range.first
            )
        }
    }
}
