package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.provider.Settings

/**
 * Reads through the inherited resolver on every call; this class caches nothing.
 */
class SystemSettingsSource(contentResolver: ContentResolver) : ContentResolverHolder(contentResolver) {
    /**
     * The screen-off timeout from the system settings, or null when it is not set.
     */
    fun read(): String? = Settings.System.getString(contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)
}
