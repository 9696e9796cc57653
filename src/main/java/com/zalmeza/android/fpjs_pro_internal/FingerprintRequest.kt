/*
 * Holds the sources for one identification request and gathers its three slow results lazily:
 * sensor readings, installed packages, and the fingerprint string. concurrentResults runs all
 * three through ParallelExecutor on first access. The accessors then pick results by position 0, 1
 * and 2, so that order must match the argument order of runAllConcurrently. A failed result
 * becomes an empty or absent value rather than a throw.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider
import com.zalmeza.android.fingerprint.info_providers.PackageInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The sources of one identification request, as ClientFactory.build() joins them.
 */
class FingerprintRequest(
    @JvmField val resolverHolder: ResolverHolder,
    @JvmField val contentResolverHolder: ContentResolverHolder,
    @JvmField val buildInfoSource: BuildInfoSource,
    @JvmField val packageInfoSource: PackageInfoSource,
    @JvmField val sensorProvider: SensorProvider,
    @JvmField val userProfileSource: UserProfileSource,
    @JvmField val packageName: String,
    @JvmField val fingerprinter: Fingerprinter,
    @JvmField val signalsProvider: FingerprintingSignalsProvider,
    @JvmField val clientConfig: ClientConfig?,
    @JvmField val timestampReader: TimestampReader,
    @JvmField val systemSettingsSource: SystemSettingsSource,
    @JvmField val textSource: FileContentSource,
    @JvmField val mediaDrmDeviceId: MediaDrmDeviceId,
    @JvmField val fingerprinterVersion: Fingerprinter.Version
) {
    // The sensor sampling, the package list and the fingerprint are the slow parts, so they run
    // together on the shared pool, once, when the first of them is needed.
    private val concurrentResults: List<FingerprintResult<Any?>> by lazy {
        // installedPackages() runs on the thread that first reads concurrentResults, before the
        // tasks start; if it throws, the lazy is left unset and is tried again on the next read.
        ParallelExecutor.runAllConcurrently(
            ExecutionTask(this),
            PackageResultCollector(installedPackages(), this),
            ::awaitFingerprint
        )
    }

    @JvmField
    val dualValues: Lazy<DualValues> = lazy {
        // A failed or null sampling gives two empty lists, so dualValues never holds null.
        ResultUtils.getValueOrNull(concurrentResults[0]) as DualValues?
            ?: DualValues(emptyList(), emptyList())
    }

    /**
     * The installed packages with their signing certificates and install times.
     */
    fun additionalSignal(): SignalEntry {
        @Suppress("UNCHECKED_CAST")
        val packages = ResultUtils.getValueOrNull(concurrentResults[1]) as List<PackageEntry>?
        return if (packages.isNullOrEmpty()) {
            SignalEntry(SignalKeys.getTwelfthKey(), null, AbsentState)
        } else {
            SignalEntry(SignalKeys.getTwelfthKey(), PackageEntryMaps.toMaps(PackageEntries(packages)), PresentState)
        }
    }

    fun fingerprint(): String? = ResultUtils.getValueOrNull(concurrentResults[2]) as String?

    fun userProfileInfo(): UserProfileInfo = userProfileSource.getUserProfileInfo()

    /**
     * The cast requires the PackageSignatureProvider that the PackageInfoSource factory builds;
     * any other implementation throws ClassCastException here.
     */
    private fun installedPackages(): List<PackageInfo> =
        (packageInfoSource as PackageSignatureProvider).packageManager.getInstalledPackages(0)
            .map { PackageInfo(it.packageName) }

    private fun awaitFingerprint(): String? {
        val state = ResultLatch(CountDownLatch(1))
        FingerprintRequester(this)(state)
        // Waits at most five seconds; on timeout the result stays null unless the listener has
        // already set it.
        state.latch.await(FINGERPRINT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return state.result
    }

    private companion object {
        const val FINGERPRINT_TIMEOUT_MS = 5000L
    }
}
