/*
 * Samples the accelerometer and the gyroscope, each for a short window, as the client config
 * directs, and returns both lists as DualValues. Each sample registers a SensorSamplingListener
 * with a latch sized to the event cap. It waits until the latch opens or the timeout passes, then
 * unregisters. The two sensors run one after the other on the calling thread, so one call can
 * block for up to timeout1 plus timeout2 milliseconds.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class SensorReader implements SensorProvider {
    public final SensorManager sensorManager;
    public final ClientConfig clientConfig;

    public SensorReader(SensorManager sensorManager, ClientConfig clientConfig) {
        this.sensorManager = sensorManager;
        this.clientConfig = clientConfig;
    }

    /**
     * Samples the two sensors that the client config enables: the accelerometer with the first
     * group's event cap, timeout and sampling period, the gyroscope with the second group's.
     */
    public final DualValues getSensorReadings() {
        List first = this.clientConfig.getFlag1()
                ? sample(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), this.clientConfig.getCount1(), this.clientConfig.getTimeout1(), this.clientConfig.getCount2())
                : CollectionsKt.emptyList();
        List second = this.clientConfig.getFlag2()
                ? sample(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), this.clientConfig.getCount3(), this.clientConfig.getTimeout2(), this.clientConfig.getCount4())
                : CollectionsKt.emptyList();
        return new DualValues(first, second);
    }

    public static final List sample(SensorReader reader, Sensor sensor, int limit, long timeout, int samplingPeriod) {
        // A device without the sensor gives an empty list rather than an error.
        if (sensor == null) {
            return CollectionsKt.emptyList();
        }
        // The wait ends when the latch reaches zero or after timeout milliseconds; a limit of 0
        // returns at once, and a negative limit makes CountDownLatch throw
        // IllegalArgumentException.
        CountDownLatch latch = new CountDownLatch(limit);
        LinkedList values = new LinkedList();
        SensorSamplingListener listener = new SensorSamplingListener(latch, values);
        reader.sensorManager.registerListener(listener, sensor, samplingPeriod);

        try {
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Keeps the interrupt visible to the caller; the readings so far are still returned.
            Thread.currentThread().interrupt();
        }

        // Unregistering happens after both a full latch and a timeout, so the listener does not
        // stay registered with the sensor manager.
        reader.sensorManager.unregisterListener(listener);
        return values;
    }
}
