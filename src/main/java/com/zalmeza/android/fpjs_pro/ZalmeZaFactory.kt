package com.zalmeza.android.fpjs_pro

import android.content.Context
import com.zalmeza.android.fpjs_pro_internal.BuildInfoSource
import com.zalmeza.android.fpjs_pro_internal.CacheFileLocator
import com.zalmeza.android.fpjs_pro_internal.CachedVisitorLoader
import com.zalmeza.android.fpjs_pro_internal.ClientFactory
import com.zalmeza.android.fpjs_pro_internal.ContentSettingsSource
import com.zalmeza.android.fpjs_pro_internal.ContextDelegate
import com.zalmeza.android.fpjs_pro_internal.DefaultResponseParser
import com.zalmeza.android.fpjs_pro_internal.FileContentSource
import com.zalmeza.android.fpjs_pro_internal.FingerprintCollector
import com.zalmeza.android.fpjs_pro_internal.ZalmeZaClient
import com.zalmeza.android.fpjs_pro_internal.KeyProvider
import com.zalmeza.android.fpjs_pro_internal.MediaDrmDeviceId
import com.zalmeza.android.fpjs_pro_internal.PackageInfoSource
import com.zalmeza.android.fpjs_pro_internal.ParamsHolder
import com.zalmeza.android.fpjs_pro_internal.PayloadCodec
import com.zalmeza.android.fpjs_pro_internal.ProductUrlBuilder
import com.zalmeza.android.fpjs_pro_internal.RequestSender
import com.zalmeza.android.fpjs_pro_internal.ResolverHolder
import com.zalmeza.android.fpjs_pro_internal.SensorReader
import com.zalmeza.android.fpjs_pro_internal.SourcePair
import com.zalmeza.android.fpjs_pro_internal.SystemSettingsSource
import com.zalmeza.android.fpjs_pro_internal.TimestampParser
import com.zalmeza.android.fpjs_pro_internal.TimestampReader
import com.zalmeza.android.fpjs_pro_internal.UserProfileProvider

/**
 * Builds client instances that share one application-scoped context, so the SDK does not hold on
 * to an Activity.
 */
class ZalmeZaFactory(
    applicationContext: Context
) {

    // Falls back to the given context when its application context cannot be obtained
    private val contextDelegate = ContextDelegate(
        runCatching { applicationContext.applicationContext!! }.getOrDefault(applicationContext)
    )

    /**
     * Builds a new client graph on every call. Only the default client config, taken from
     * ParamsHolder's companion, is shared between instances.
     */
    fun createInstance(configuration: Configuration): ZalmeZa {
        val context = contextDelegate.context
        val endpointUrl = configuration.endpointUrl
        val apiKey = configuration.apiKey
        val extendedResponseFormat = configuration.extendedResponseFormat
        val integrationInfo = configuration.integrationInfo
        val paramsHolder = ParamsHolder(context, endpointUrl, apiKey, extendedResponseFormat, integrationInfo)

        val packageName = paramsHolder.packageName
        val errorLogger = paramsHolder.errorLogger
        val compressor = paramsHolder.compressor
        // The compressor fills both roles of the codec. This codec is what encrypts identification
        // requests and decrypts their responses.
        val payloadCodec = PayloadCodec(compressor, compressor, true)
        val identificationSender = RequestSender(errorLogger, payloadCodec)
        // The version string here must match the one given to ProductUrlBuilder, so both
        // requests report the same SDK version.
        val fingerprintCollector = FingerprintCollector(
            identificationSender,
            endpointUrl,
            apiKey,
            "2.3.2",
            packageName,
            extendedResponseFormat,
            integrationInfo
        )

        val contentResolver = paramsHolder.contentResolver
        val resolverHolder = ResolverHolder(contentResolver)
        val contentSettingsSource = ContentSettingsSource(contentResolver)
        val buildInfoSource = BuildInfoSource()
        val fingerprinter = paramsHolder.fingerprinter
        val timestampReader = TimestampReader(TimestampParser())
        val systemSettingsSource = SystemSettingsSource(contentResolver)
        val fileContentSource = FileContentSource()
        val mediaDrmDeviceId = MediaDrmDeviceId()
        val packageInfoSource = PackageInfoSource(paramsHolder.packageManager)
        // The default client config: SensorReader samples by it, and CachedVisitorLoader falls
        // back to it while no config is cached.
        val defaultConfig = ParamsHolder.defaultConfig
        val sensorReader = SensorReader(paramsHolder.sensorManager, defaultConfig)
        val signalsProvider = paramsHolder.signalsProvider
        val userProfileProvider = UserProfileProvider(paramsHolder.userManager)
        val fingerprinterVersion = paramsHolder.fingerprinterVersion
        val clientFactory = ClientFactory(
            resolverHolder,
            contentSettingsSource,
            buildInfoSource,
            packageInfoSource,
            sensorReader,
            userProfileProvider,
            packageName,
            signalsProvider,
            fingerprinter,
            timestampReader,
            systemSettingsSource,
            fileContentSource,
            mediaDrmDeviceId,
            fingerprinterVersion,
            defaultConfig
        )

        // The config sender gets no encryptor, so config requests go out plain; the answers are
        // decrypted by the parser's KeyProvider.
        val configSender = RequestSender(errorLogger, null)
        val configUrlBuilder =
            ProductUrlBuilder(paramsHolder.serviceUrl, apiKey, "2.3.2", paramsHolder.bucketRange)
        val configSource = SourcePair(configSender, configUrlBuilder)
        val cacheFileLocator = CacheFileLocator(context)
        val responseParser = DefaultResponseParser(KeyProvider(paramsHolder.compressor))
        val cachedVisitorLoader = CachedVisitorLoader(
            configSource,
            cacheFileLocator,
            responseParser,
            defaultConfig,
            paramsHolder.cacheFileName
        )

        return ZalmeZaClient(
            fingerprintCollector,
            clientFactory,
            cachedVisitorLoader,
            paramsHolder.errorLogger
        )
    }
}
