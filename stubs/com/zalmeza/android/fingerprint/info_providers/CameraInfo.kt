// Stand-in for the device-fingerprint library that the SDK embeds: written from the SDK's calls.
package com.zalmeza.android.fingerprint.info_providers

data class CameraInfo(val cameraName: String, val cameraType: String, val cameraOrientation: String)
