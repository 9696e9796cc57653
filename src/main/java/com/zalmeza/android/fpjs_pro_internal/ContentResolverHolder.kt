/*
 * Holds a ContentResolver as a public Java field and is open so subclasses such as
 * ContentSettingsSource can share it.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver

open class ContentResolverHolder(@JvmField val contentResolver: ContentResolver)
