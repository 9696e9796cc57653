package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings

/**
 * Reads the Android ID through the shared content resolver. Some devices have none; it then
 * reads as empty.
 */
class AndroidIdProvider(
    private val resolver: ResolverHolder
): () -> String {

    override fun invoke(): String {
        return Settings.Secure.getString(resolver.contentResolver, "android_id") ?: ""
    }
}
