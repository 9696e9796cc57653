/*
 * Holds every dependency of a fingerprint request and builds a new FingerprintRequest from them
 * each time build is called. The config passed on is loadedConfig when it has been set, and
 * otherwise the constructor's defaultConfig. A fresh SensorReader is made on each build around the
 * same sensor manager with that config. So a loadedConfig assigned between builds reaches both the
 * next request and its sensor reader. All other dependencies are passed through unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fingerprint.Fingerprinter;
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider;

public final class ClientFactory {
    public final ResolverHolder resolverHolder;
    public final ContentSettingsSource contentSettingsSource;
    public final BuildInfoSource buildInfoSource;
    public final PackageInfoSource packageInfoSource;
    public final SensorReader sensorReader;
    public final UserProfileSource userProfileSource;
    public final String packageName;
    public final FingerprintingSignalsProvider signalsProvider;
    public final Fingerprinter fingerprinter;
    public final TimestampReader timestampReader;
    public final SystemSettingsSource systemSettingsSource;
    public final FileContentSource fileContentSource;
    public final MediaDrmDeviceId mediaDrmDeviceId;
    public final Fingerprinter.Version fingerprinterVersion;
    public final ClientConfig defaultConfig;
    /**
     * The only field that is neither final nor set by the constructor. It stays null until outside
     * code assigns it, and only build reads it.
     */
    public ClientConfig loadedConfig;

    public ClientFactory(ResolverHolder resolverHolder, ContentSettingsSource contentSettingsSource, BuildInfoSource buildInfoSource, PackageInfoSource packageInfoSource, SensorReader sensorReader, UserProfileSource userProfileSource, String packageName,
            FingerprintingSignalsProvider signalsProvider, Fingerprinter fingerprinter, TimestampReader timestampReader, SystemSettingsSource systemSettingsSource,
            FileContentSource fileContentSource, MediaDrmDeviceId mediaDrmDeviceId, Fingerprinter.Version fingerprinterVersion, ClientConfig defaultConfig) {
        this.resolverHolder = resolverHolder;
        this.contentSettingsSource = contentSettingsSource;
        this.buildInfoSource = buildInfoSource;
        this.packageInfoSource = packageInfoSource;
        this.sensorReader = sensorReader;
        this.userProfileSource = userProfileSource;
        this.packageName = packageName;
        this.signalsProvider = signalsProvider;
        this.fingerprinter = fingerprinter;
        this.timestampReader = timestampReader;
        this.systemSettingsSource = systemSettingsSource;
        this.fileContentSource = fileContentSource;
        this.mediaDrmDeviceId = mediaDrmDeviceId;
        this.fingerprinterVersion = fingerprinterVersion;
        this.defaultConfig = defaultConfig;
    }

    /**
     * Builds a new FingerprintRequest from the stored dependencies on every call.
     */
    public final FingerprintRequest build() {
        // The mutable field loadedConfig, when set, takes precedence over the constructor's
        // defaultConfig.
        ClientConfig config = this.loadedConfig;
        if (config == null) {
            config = this.defaultConfig;
        }

        // The sensor reader uses the chosen config, and only when both loadedConfig and
        // defaultConfig are null does it use the sensor reader's own config.
        SensorReader configuredSensorReader = new SensorReader(this.sensorReader.sensorManager,
                config != null ? config : this.sensorReader.clientConfig);

        // The argument order differs from the constructor's: fingerprinter comes before
        // signalsProvider here. The config passed on is the chosen one, which is null when both
        // loadedConfig and defaultConfig are null, even though the sensor reader then falls back
        // to its own config.
        return new FingerprintRequest(this.resolverHolder, this.contentSettingsSource, this.buildInfoSource, this.packageInfoSource, configuredSensorReader, this.userProfileSource, this.packageName,
                this.fingerprinter, this.signalsProvider, config, this.timestampReader, this.systemSettingsSource, this.fileContentSource, this.mediaDrmDeviceId, this.fingerprinterVersion);
    }
}
