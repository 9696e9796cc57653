package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class b8 implements v7 {
    public final SensorManager a;
    public final q b;

    public b8(SensorManager sensorManager, q scheduler) {
        this.a = sensorManager;
        this.b = scheduler;
    }

    /**
     * Returns an empty list when the sensor is absent, without registering anything.
     */
    public static final List a(b8 reader, Sensor sensor, int limit, long timeout, int limits) {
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
            // do nothing
        }

        // Unregisters even after interruption, so the listener never outlives this call.
        reader.a.unregisterListener(listener);
        return values;
    }
}
