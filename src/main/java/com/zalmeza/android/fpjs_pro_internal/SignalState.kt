package com.zalmeza.android.fpjs_pro_internal

/**
 * Sent with every entry: 0 when the signal is present, -1 when it is absent.
 */
sealed class SignalState(val code: Int)

/**
 * Both states are stateless singletons, so they can be compared by identity.
 */
object PresentState : SignalState(0)

object AbsentState : SignalState(-1)
