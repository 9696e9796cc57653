package com.zalmeza.android.fpjs_pro_internal

/**
 * A server answer's body; null when the request failed.
 */
class Response(@JvmField val body: ByteArray?)
