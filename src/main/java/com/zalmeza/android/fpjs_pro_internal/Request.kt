package com.zalmeza.android.fpjs_pro_internal

/**
 * RequestTask hands each Request to the sender's execute, blocking the calling thread.
 */
interface Request {
    fun buildUrl(): String

    fun toPayload(): Map<String, Any>

    /**
     * The HTTP method, HttpMethodGet or HttpMethodPost.
     */
    fun getHttpMethod(): BaseResponse

    fun getHeaders(): Map<String, String>
}
