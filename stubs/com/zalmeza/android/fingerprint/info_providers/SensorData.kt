// Stand-in for the device-fingerprint library that the SDK embeds: written from the SDK's calls.
package com.zalmeza.android.fingerprint.info_providers

data class SensorData(val sensorName: String, val vendorName: String)
