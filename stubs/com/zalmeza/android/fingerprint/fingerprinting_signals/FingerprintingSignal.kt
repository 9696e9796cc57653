// Stand-in for the device-fingerprint library that the SDK embeds: written from the SDK's calls.
package com.zalmeza.android.fingerprint.fingerprinting_signals

import com.zalmeza.android.fingerprint.info_providers.CameraInfo
import com.zalmeza.android.fingerprint.info_providers.InputDeviceData
import com.zalmeza.android.fingerprint.info_providers.SensorData

/**
 * One device signal and its value.
 */
open class FingerprintingSignal<T>(val value: T)

class ManufacturerNameSignal(value: String) : FingerprintingSignal<String>(value)

class SensorsSignal(value: List<SensorData>) : FingerprintingSignal<List<SensorData>>(value)

class InputDevicesV2Signal(value: List<InputDeviceData>) : FingerprintingSignal<List<InputDeviceData>>(value)

class CameraListSignal(value: List<CameraInfo>) : FingerprintingSignal<List<CameraInfo>>(value)
