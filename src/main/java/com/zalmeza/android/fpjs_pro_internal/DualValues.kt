package com.zalmeza.android.fpjs_pro_internal

/**
 * The readings of the two sampled sensors, each a list of three-axis readings.
 */
class DualValues(@JvmField val first: List<Any?>, @JvmField val second: List<Any?>)
