package com.zalmeza.android.fpjs_pro_internal

/**
 * One payload entry: its key, its value and whether the signal was present.
 */
open class SignalEntry(val key: String, val value: Any?, val status: SignalState)
