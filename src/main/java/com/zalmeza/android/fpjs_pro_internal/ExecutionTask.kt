/*
 * Reads sensor values through the owner's sensor provider, used as a SensorReader, with two empty
 * lists given to executeSafe as the fallback.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.tools.executeSafe

import kotlin.collections.emptyList

class ExecutionTask(private val owner: FingerprintRequest) : () -> DualValues {
    override fun invoke(): DualValues {
        val sensorReader = owner.sensorProvider as SensorReader
        return executeSafe(
            { sensorReader.getSensorReadings() },
            DualValues(emptyList(), emptyList())
        )
    }
}
