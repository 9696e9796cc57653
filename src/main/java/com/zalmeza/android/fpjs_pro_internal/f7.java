package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.SensorManager;

import com.zalmeza.android.fingerprint.Fingerprinter;
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider;

public final class f7 {
    public final c a;
    public final w0 b;
    public final t1 c;
    public final r6 d;
    public final w7 e;
    public final j8 f;
    public final String g;
    public final FingerprintingSignalsProvider h;
    public final Fingerprinter i;
    public final o0 j;
    public final n8 k;
    public final f l;
    public final h8 m;
    public final Fingerprinter.Version n;
    public final q o;
    public q p;

    public f7(c appInfo, w0 storage, t1 timer, r6 network, w7 sensorSource, j8 bridge, String appId,
            FingerprintingSignalsProvider signalsProvider, Fingerprinter fingerprinter, o0 dataSource, n8 clock,
            f fileReader, h8 limits, Fingerprinter.Version version, q fallback) {
        this.a = appInfo;
        this.b = storage;
        this.c = timer;
        this.d = network;
        this.e = sensorSource;
        this.f = bridge;
        this.g = appId;
        this.h = signalsProvider;
        this.i = fingerprinter;
        this.j = dataSource;
        this.k = clock;
        this.l = fileReader;
        this.m = limits;
        this.n = version;
        this.o = fallback;
    }

    /**
     * Builds a new p7 from the stored dependencies on every call.
     */
    public final p7 a() {
        c appInfo = this.a;
        w0 storage = this.b;
        t1 timer = this.c;
        r6 network = this.d;

        w7 sensorSource = this.e;
        // The mutable field p, when set, takes precedence over the constructor fallback o.
        q overrideConfig = this.p;
        if (overrideConfig == null) {
            overrideConfig = this.o;
        }

        SensorManager manager = sensorSource.a;
        // The sensor reader uses the chosen override, and only when both p and o are null does it
        // use the sensor source's own scheduler.
        q fallbackConfig = overrideConfig != null ? overrideConfig : sensorSource.b;
        b8 sensorReader = new b8(manager, fallbackConfig);

        j8 bridge = this.f;
        String appId = this.g;
        Fingerprinter fingerprinter = this.i;
        FingerprintingSignalsProvider signalsProvider = this.h;
        // The result's scheduler is the same override when present; otherwise it is o, which at
        // that point is also null.
        q scheduler = overrideConfig != null ? overrideConfig : this.o;
        o0 dataSource = this.j;
        n8 clock = this.k;
        f fileReader = this.l;
        h8 limits = this.m;
        Fingerprinter.Version version = this.n;

        // The argument order differs from the fields: the fingerprinter comes before the signals
        // provider.
        return new p7(appInfo, storage, timer, network, sensorReader, bridge, appId,
                fingerprinter, signalsProvider, scheduler, dataSource, clock, fileReader, limits, version);
    }
}
