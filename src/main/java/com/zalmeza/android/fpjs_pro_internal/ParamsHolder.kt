package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.os.UserManager
import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider

/**
 * What one client is built from: the app's identity and system services, and the settings taken
 * from the caller's configuration.
 */
class ParamsHolder(
    context: Context,
    endpointUrl: String,
    apiKey: String,
    extendedResponseFormat: Boolean,
    integrationInfo: List<Pair<String, String>>
) {
    val packageName: String = context.packageName
    val errorLogger = ErrorLogger()
    val compressor = DeflateCompressor()
    val contentResolver: ContentResolver = context.contentResolver
    val packageManager: PackageManager = context.packageManager
    /**
     * The as casts throw when a service is missing, so construction fails instead of holding null.
     */
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
    val signalsProvider = FingerprintingSignalsProvider(context)
    val fingerprinter = Fingerprinter(signalsProvider)
    val fingerprinterVersion = Fingerprinter.Version.V_1

    // The config is served beside the identification endpoint, under the bucket and the API key.
    val serviceUrl: String = endpointUrl.trimEnd('/') + "/%d/%s"
    /**
     * Buckets run from 1 to 10 inclusive. trimEnd drops every trailing slash, so endpoint "a//"
     * gives "a/%d/%s", and bucket 3 with key "k" then gives "a/3/k".
     */
    val bucketRange = 1..10

    // The name of the config cache file.
    val cacheFileName: ExtraParams = DefaultFileNameProvider.INSTANCE

    companion object {
        // The default client config, until the server's is cached: both sensor groups off.
        val defaultConfig = ClientConfig(
            baseModel = PrimaryBaseModel,
            flag1 = false,
            timeout1 = 1000L,
            count1 = 10,
            count2 = SensorManager.SENSOR_DELAY_GAME,
            flag2 = false,
            timeout2 = 1000L,
            count3 = 10,
            count4 = SensorManager.SENSOR_DELAY_GAME
        )
    }
}
