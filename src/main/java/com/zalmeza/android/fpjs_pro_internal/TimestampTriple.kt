package com.zalmeza.android.fpjs_pro_internal

/**
 * The three counters that TimestampReader reads from one record, in file order.
 */
class TimestampTriple(@JvmField val first: Long, @JvmField val second: Long, @JvmField val third: Long)
