/*
 * Turns one sensor's data into a map of its sensor name and vendor name, using the same vendor key
 * as the input device mapper.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.info_providers.SensorData

object SensorInfoMapper : (SensorData) -> Map<String, Any?> {
    override fun invoke(data: SensorData): Map<String, Any?> {
        return mapOf(
            SensorKeys.sensorName.value() to data.sensorName,
            VendorKeys.vendorName.value() to data.vendorName
        )
    }
}
