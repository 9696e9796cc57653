/*
 * Formats one byte as text through String.format with its receiver string as the pattern, for use
 * as a joinToString transform.
 */
package com.zalmeza.android.fpjs_pro_internal

object ByteFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence = "".format(value)
}
