package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver

/**
 * The content resolver that the content provider id is queried through.
 */
class ContentSettingsSource(contentResolver: ContentResolver) : ContentResolverHolder(contentResolver)
