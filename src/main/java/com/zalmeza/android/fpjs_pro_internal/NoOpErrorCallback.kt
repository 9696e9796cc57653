/*
 * Error callback that ignores every error, usable wherever an (Error) -> Unit is required but no
 * handling is needed.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error

object NoOpErrorCallback : (Error) -> Unit {
    override fun invoke(error: Error) {
        // Do nothing
    }
}
