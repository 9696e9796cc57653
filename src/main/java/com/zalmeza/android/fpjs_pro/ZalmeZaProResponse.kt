package com.zalmeza.android.fpjs_pro

/**
 * The server's answer: the visitor id of this device and the id of the request.
 */
data class ZalmeZaProResponse(val requestId: String, val visitorId: String)
