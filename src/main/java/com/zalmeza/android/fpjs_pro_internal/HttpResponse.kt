package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import org.json.JSONObject

/**
 * The identification answer: data is null when the server could not be reached; otherwise the
 * body holds either the visitor id or the server's error, each with the request id.
 */
class HttpResponse(body: ByteArray?, extendedFormat: Boolean, extras: ResponseExtras) {
    @JvmField
    val data: ByteArray? = body
    var error: Error? = null
        private set
    var result: ZalmeZaProResponse? = null
        private set

    init {
        // Any parse failure, a null body included, is swallowed and leaves both error and result
        // null.
        runCatching {
            val json = JSONObject(String(body!!, Charsets.UTF_8))
            val requestId = json.getString(RequestIdKey.value())
            val serverError = json.optJSONObject(ErrorKey.value())
            // An error object takes precedence, so result stays null even when a visitor id is
            // also present; a missing message gives an empty string.
            if (serverError != null) {
                error = Error(requestId, serverError.optString(ErrorMessageKey.value()))
            } else {
                result = ZalmeZaProResponse(requestId, json.getString(VisitorIdKey.value()))
            }
        }
    }
}
