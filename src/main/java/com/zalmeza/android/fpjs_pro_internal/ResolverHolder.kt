package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver

/**
 * The content resolver that the Android id is read through.
 */
class ResolverHolder(contentResolver: ContentResolver) : ContentResolverHolder(contentResolver)
