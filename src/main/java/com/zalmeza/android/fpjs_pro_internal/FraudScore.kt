package com.zalmeza.android.fpjs_pro_internal

/**
 * The config answer's status; only an accepted one is cached.
 */
sealed class FraudScore

open class AcceptedStatus : FraudScore()

object MatchingFraudScore : AcceptedStatus()

/**
 * Each use is a new instance, so test for it with is, not identity.
 */
class DefaultFraudScore : FraudScore()
