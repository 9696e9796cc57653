/*
 * Turns one input device's data into a map of its vendor and name, using the same name key as the
 * camera mapper.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.info_providers.InputDeviceData

object InputDeviceInfoMapper: (InputDeviceData) -> Map<String, Any?> {
    override fun invoke(deviceData: InputDeviceData): Map<String, Any?> {
        return mapOf(
            VendorKeys.vendorName.value() to deviceData.vendor,
            NameKeys.name.value() to deviceData.name
        )
    }
}
