// Stand-in for the device-fingerprint library that the SDK embeds: written from the SDK's calls.
package com.zalmeza.android.fingerprint.fingerprinting_signals

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.view.InputDevice
import com.zalmeza.android.fingerprint.info_providers.CameraInfo
import com.zalmeza.android.fingerprint.info_providers.CpuInfo
import com.zalmeza.android.fingerprint.info_providers.InputDeviceData
import com.zalmeza.android.fingerprint.info_providers.SensorData
import com.zalmeza.android.fingerprint.tools.executeSafe
import java.io.File

/**
 * Reads the device signals from the Android APIs; a signal that cannot be read is null.
 */
class FingerprintingSignalsProvider(private val context: Context) {

    private fun <T> read(block: () -> T): T? = executeSafe(block, null)

    fun getManufacturerNameSignal() = read { ManufacturerNameSignal(Build.MANUFACTURER) }

    fun getModelNameSignal() = read { FingerprintingSignal(Build.MODEL) }

    fun getTotalRamSignal() = read {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        FingerprintingSignal(memoryInfo.totalMem)
    }

    fun getTotalInternalStorageSpaceSignal() = read {
        FingerprintingSignal(StatFs(Environment.getDataDirectory().path).totalBytes)
    }

    fun getProcCpuInfoV2Signal() = read { FingerprintingSignal(readCpuInfo()) }

    fun getSensorsSignal() = read {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        SensorsSignal(sensorManager.getSensorList(Sensor.TYPE_ALL).map { SensorData(it.name, it.vendor) })
    }

    fun getInputDevicesV2Signal() = read {
        InputDevicesV2Signal(InputDevice.getDeviceIds().toList().mapNotNull { InputDevice.getDevice(it) }
            .map { InputDeviceData(it.name, it.vendorId.toString()) })
    }

    fun getBatteryHealthSignal() = read {
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
        FingerprintingSignal(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN).toString())
    }

    /**
     * The full charge in microampere-hours, from the present charge and its percentage.
     */
    fun getBatteryFullCapacitySignal() = read {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val charge = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        val percent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        FingerprintingSignal(if (charge > 0 && percent > 0) (charge.toLong() * 100 / percent).toString() else "")
    }

    fun getCameraListSignal() = read {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        CameraListSignal(cameraManager.cameraIdList.map { id ->
            val characteristics = cameraManager.getCameraCharacteristics(id)
            CameraInfo(
                id,
                characteristics.get(CameraCharacteristics.LENS_FACING).toString(),
                characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).toString()
            )
        })
    }

    fun getGlesVersionSignal() = read {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        FingerprintingSignal(activityManager.deviceConfigurationInfo.glEsVersion)
    }

    fun getAbiTypeSignal() = read { FingerprintingSignal(Build.SUPPORTED_ABIS.first()) }

    fun getCoresCountSignal() = read { FingerprintingSignal(Runtime.getRuntime().availableProcessors()) }

    /**
     * Every signal, in a fixed order, for the fingerprint.
     */
    fun getAllSignals(): List<FingerprintingSignal<*>?> = listOf(
        getManufacturerNameSignal(), getModelNameSignal(), getTotalRamSignal(),
        getTotalInternalStorageSpaceSignal(), getProcCpuInfoV2Signal(), getSensorsSignal(),
        getInputDevicesV2Signal(), getBatteryHealthSignal(), getBatteryFullCapacitySignal(),
        getCameraListSignal(), getGlesVersionSignal(), getAbiTypeSignal(), getCoresCountSignal()
    )

    private fun readCpuInfo(): CpuInfo {
        val common = mutableListOf<Pair<String, String>>()
        val processors = mutableListOf<MutableList<Pair<String, String>>>()
        var current: MutableList<Pair<String, String>>? = null
        File("/proc/cpuinfo").readLines().forEach { line ->
            val parts = line.split(':', limit = 2)
            if (parts.size < 2) {
                current = null
                return@forEach
            }
            val pair = parts[0].trim() to parts[1].trim()
            if (pair.first == "processor") {
                current = mutableListOf<Pair<String, String>>().also { processors.add(it) }
            }
            current?.add(pair) ?: common.add(pair)
        }
        return if (common.isEmpty() && processors.isEmpty()) CpuInfo.EMPTY else CpuInfo(common, processors)
    }
}
