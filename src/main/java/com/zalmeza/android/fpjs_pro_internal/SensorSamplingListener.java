/*
 * Records sensor events into a list supplied by the caller and counts down a shared latch on every
 * event, so a waiting thread can stop after a set number of callbacks.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;

public final class SensorSamplingListener implements SensorEventListener {
    public final CountDownLatch latch;
    /**
     * Raw list shared with the creator; each entry is a three-element list of Float.
     */
    public final LinkedList readings;

    public SensorSamplingListener(CountDownLatch latch, LinkedList readings) {
        this.latch = latch;
        this.readings = readings;
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        // Counting down before the null check means events without values still advance the latch.
        this.latch.countDown();
        float[] values = event != null ? event.values : null;
        if (values == null) {
            return;
        }
        // Keeps the first three axis values of each reading
        this.readings.add(CollectionsKt.listOf(Float.valueOf(values[0]), Float.valueOf(values[1]), Float.valueOf(values[2])));
    }
}
