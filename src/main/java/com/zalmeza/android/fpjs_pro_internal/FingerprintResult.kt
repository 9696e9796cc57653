package com.zalmeza.android.fpjs_pro_internal

/**
 * Base of SuccessResult and ErrResult. It is sealed, so a when over a result is exhaustive, and
 * covariant, so one ErrResult fits a result of any type.
 */
sealed class FingerprintResult<out T>
