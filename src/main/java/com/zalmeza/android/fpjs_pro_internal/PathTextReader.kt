package com.zalmeza.android.fpjs_pro_internal

import java.io.File

/**
 * On Android the parts ["a", "b"] give the path "a/b", read as UTF-8.
 */
internal object PathTextReader {

    /**
     * Reads the text of the file at the given parts joined into one path. A read error comes back
     * as ErrResult.
     */
    @JvmStatic
    fun read(path: List<String>): FingerprintResult<String> =
        ResultUtils.mapOrError { File(path.joinToString(File.separator)).readText() }
}
