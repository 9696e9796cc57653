/*
 * Turns one camera's info into a map of its name, type and orientation under shared key names, so
 * each camera can be sent as generic key-value data.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.info_providers.CameraInfo

object CameraInfoMapper : (CameraInfo) -> Map<String, Any?> {
    override fun invoke(info: CameraInfo): Map<String, Any?> {
        return mapOf(
            NameKeys.name.value() to info.cameraName,
            CameraTypeKeys.type.value() to info.cameraType,
            CameraOrientationKeys.orientation.value() to info.cameraOrientation
        )
    }
}
