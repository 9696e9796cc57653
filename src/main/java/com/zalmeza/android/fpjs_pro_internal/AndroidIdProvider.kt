package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings

/**
 * Reads the Android ID through the shared content resolver. The result may be null on some
 * devices.
 */
class AndroidIdProvider(
    private val resolver: ResolverHolder
): () -> String {

    override fun invoke(): String {
        return Settings.Secure.getString(resolver.contentResolver, "android_id")
    }
}
