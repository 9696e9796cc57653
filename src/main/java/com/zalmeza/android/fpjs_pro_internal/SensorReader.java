package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class SensorReader implements SensorProvider {
    public final SensorManager a;
    public final ClientConfig b;

    public SensorReader(SensorManager sensorManager, ClientConfig scheduler) {
        this.a = sensorManager;
        this.b = scheduler;
    }

    /**
     * Samples the two sensors that the client config enables: the accelerometer with the first
     * group's event cap, timeout and sampling period, the gyroscope with the second group's.
     */
    public final DualValues getSensorReadings() {
        List first = this.b.getFlag1()
                ? a(this, this.a.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), this.b.getCount1(), this.b.getTimeout1(), this.b.getCount2())
                : CollectionsKt.emptyList();
        List second = this.b.getFlag2()
                ? a(this, this.a.getDefaultSensor(Sensor.TYPE_GYROSCOPE), this.b.getCount3(), this.b.getTimeout2(), this.b.getCount4())
                : CollectionsKt.emptyList();
        return new DualValues(first, second);
    }

    /**
     * Returns an empty list when the sensor is absent, without registering anything.
     */
    public static final List a(SensorReader reader, Sensor sensor, int limit, long timeout, int limits) {
        if (sensor == null) {
            return CollectionsKt.emptyList();
        }
        // The latch size caps how many events are awaited before returning early.
        CountDownLatch latch = new CountDownLatch(limit);
        LinkedList values = new LinkedList();
        a8 listener = new a8(latch, values);
        reader.a.registerListener(listener, sensor, limits);

        try {
            // Waits until limit events arrive or the timeout in milliseconds passes, whichever is
            // first.
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Keeps the interrupt visible to the caller; the readings so far are still returned.
            Thread.currentThread().interrupt();
        }

        // Unregisters even after interruption, so the listener never outlives this call.
        reader.a.unregisterListener(listener);
        return values;
    }
}
