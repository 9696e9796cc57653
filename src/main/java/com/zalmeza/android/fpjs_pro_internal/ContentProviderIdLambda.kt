/*
 * Queries a content provider for one row and turns its second column, read as a decimal long, into
 * a hex string, or returns null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri

class ContentProviderIdLambda(@JvmField val resolver: ContentResolverHolder) : () -> String? {
    override fun invoke(): String? {
        val uri = Uri.parse(ContentProviderUri.value())
        val sel = arrayOf(ContentProviderSelectionArg.value())

        try {
            val cursor = resolver.contentResolver.query(
                uri,
                null,
                null,
                sel,
                null
            )

            return cursor?.let {
                var result: String? = null
                // Only the first row is read, and it needs column index 1. With no rows, fewer
                // columns or a non-numeric value the result stays null. For example, "255" gives
                // "ff" and "-1" gives "ffffffffffffffff".
                if (it.moveToFirst() && it.columnCount >= 2) {
                    try {
                        val value = java.lang.Long.parseLong(it.getString(1))
                        result = java.lang.Long.toHexString(value)
                    } catch (ignore: NumberFormatException) {
                    }
                }

                it.close()
                result
            }
        } catch (e: Exception) {
            // Any failure of the query, including a provider that cannot be resolved, yields null
            // rather than an exception.
            return null
        }
    }
}
