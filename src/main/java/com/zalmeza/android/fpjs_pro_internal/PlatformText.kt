package com.zalmeza.android.fpjs_pro_internal

/**
 * Reads the platform's kernel version.
 */
object PlatformText {
    /**
     * A missing os.version property throws inside the block, giving ErrResult.
     */
    @JvmStatic
    fun read(): FingerprintResult<String> = ResultUtils.mapOrError { System.getProperty("os.version")!! }
}
