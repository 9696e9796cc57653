package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.SensorManager;

import com.zalmeza.android.fingerprint.Fingerprinter;
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider;

public final class ClientFactory {
    public final ResolverHolder a;
    public final ContentSettingsSource b;
    public final BuildInfoSource c;
    public final PackageInfoSource d;
    public final SensorReader e;
    public final UserProfileSource f;
    public final String g;
    public final FingerprintingSignalsProvider h;
    public final Fingerprinter i;
    public final TimestampReader j;
    public final SystemSettingsSource k;
    public final FileContentSource l;
    public final MediaDrmDeviceId m;
    public final Fingerprinter.Version n;
    public final ClientConfig o;
    public ClientConfig sensorOverride;

    public ClientFactory(ResolverHolder appInfo, ContentSettingsSource storage, BuildInfoSource timer, PackageInfoSource network, SensorReader sensorSource, UserProfileSource bridge, String appId,
            FingerprintingSignalsProvider signalsProvider, Fingerprinter fingerprinter, TimestampReader dataSource, SystemSettingsSource clock,
            FileContentSource fileReader, MediaDrmDeviceId limits, Fingerprinter.Version version, ClientConfig fallback) {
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
     * Builds a new FingerprintRequest from the stored dependencies on every call.
     */
    public final FingerprintRequest build() {
        ResolverHolder appInfo = this.a;
        ContentSettingsSource storage = this.b;
        BuildInfoSource timer = this.c;
        PackageInfoSource network = this.d;

        SensorReader sensorSource = this.e;
        // The mutable field sensorOverride, when set, takes precedence over the constructor fallback o.
        ClientConfig overrideConfig = this.sensorOverride;
        if (overrideConfig == null) {
            overrideConfig = this.o;
        }

        SensorManager manager = sensorSource.sensorManager;
        // The sensor reader uses the chosen override, and only when both sensorOverride and o are
        // null does it use the sensor source's own config.
        ClientConfig fallbackConfig = overrideConfig != null ? overrideConfig : sensorSource.clientConfig;
        SensorReader sensorReader = new SensorReader(manager, fallbackConfig);

        UserProfileSource bridge = this.f;
        String appId = this.g;
        Fingerprinter fingerprinter = this.i;
        FingerprintingSignalsProvider signalsProvider = this.h;
        // The result's scheduler is the same override when present; otherwise it is o, which at
        // that point is also null.
        ClientConfig scheduler = overrideConfig != null ? overrideConfig : this.o;
        TimestampReader dataSource = this.j;
        SystemSettingsSource clock = this.k;
        FileContentSource fileReader = this.l;
        MediaDrmDeviceId limits = this.m;
        Fingerprinter.Version version = this.n;

        // The argument order differs from the fields: the fingerprinter comes before the signals
        // provider.
        return new FingerprintRequest(appInfo, storage, timer, network, sensorReader, bridge, appId,
                fingerprinter, signalsProvider, scheduler, dataSource, clock, fileReader, limits, version);
    }
}
