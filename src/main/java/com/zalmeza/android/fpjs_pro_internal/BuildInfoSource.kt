/*
 * read returns Build.FINGERPRINT as it stands at each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

class BuildInfoSource {
    /**
     * The build's fingerprint.
     */
    fun read(): String? = Build.FINGERPRINT
}
