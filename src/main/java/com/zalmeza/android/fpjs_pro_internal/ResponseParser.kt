/*
 * Turns a config body into a FingerprintResult, using the cached config for any value the body
 * lacks.
 */
package com.zalmeza.android.fpjs_pro_internal

interface ResponseParser {
    fun parseResponse(responseBody: ByteArray, cachedConfig: ClientConfig): FingerprintResult<Any?>
}
