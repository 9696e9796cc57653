package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.tools.executeSafe

import kotlin.collections.emptyList

class ExecutionTask(private val owner: FingerprintRequest) : () -> SensorReadings {
    override fun invoke(): SensorReadings {
        // Sensor read failures give empty reading lists rather than an exception.
        val sensorReader = owner.sensorProvider as SensorReader
        return executeSafe(
            { sensorReader.getSensorReadings() },
            SensorReadings(emptyList(), emptyList())
        )
    }
}
