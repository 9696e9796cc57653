package com.zalmeza.android.fpjs_pro_internal

/**
 * Marker of the config cache's location, a CacheFileLocator.
 */
interface CacheStorage
