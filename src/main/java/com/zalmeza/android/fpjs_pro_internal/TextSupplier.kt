/*
 * Returns the ID of the JVM's default time zone, read on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.TimeZone

object TextSupplier : () -> String {
    override fun invoke(): String {
        return TimeZone.getDefault().id
    }
}
