package com.zalmeza.android.fpjs_pro_internal

/**
 * Marker of the request's sensor source, a SensorReader.
 */
interface SensorProvider
