package com.zalmeza.android.fpjs_pro_internal

/**
 * Handed to the request senders and the client; nothing is logged through it yet.
 */
class ErrorLogger
