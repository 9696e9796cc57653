/*
 * Builds a URL by formatting urlFormat with a hash bucket of the token drawn from range, then the
 * token itself, and appending the SDK version parameter.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri

import kotlin.ranges.IntRange

class ProductUrlBuilder(
    private val urlFormat: String,
    private val token: String,
    private val version: String,
    private val range: IntRange
) {
    fun buildUrl(): String {
        val cdnHash = HashBucketing.hashToRange(range, token)
        val baseUri = Uri.parse(String.format(urlFormat, cdnHash, token))
        return baseUri.buildUpon()
            .appendQueryParameter(VersionParamKey.value(), SdkName.value() + "/" + version)
            .build()
            .toString()
    }
}
