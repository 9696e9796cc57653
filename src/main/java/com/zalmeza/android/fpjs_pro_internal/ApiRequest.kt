/*
 * Describes one POST call: buildUrl adds an SDK version parameter and the query pairs to the base
 * URL, getHeaders returns one fixed header, and toPayload gathers the constructor values into a
 * body map. Optional values either go in with a status code or are left out, and extra signal
 * entries are added last.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri

import org.json.JSONObject

class ApiRequest(
    private val url: String,
    private val clientId: String,
    private val sessionId: String,
    private val referrer: String?,
    private val locale: String?,
    private val timezone: String,
    private val extraItems: List<SignalEntry>,
    private val extraParams: Map<String, Any>,
    private val version: String,
    private val platform: String,
    private val debug: Boolean,
    private val queryPairs: List<Pair<String, String>>,
    private val extraInfo: String
) : Request {

    /**
     * Built once per instance, so every getHeaders call returns the same single-entry map.
     */
    private val headers: Map<String, String> = mapOf(
        RequestHeaderName.value() to RequestHeaderValue.value()
    )

    override fun buildUrl(): String {
        val baseUri = Uri.parse(url)
        return baseUri.buildUpon()
            .appendQueryParameter(VersionParamKey.value(), SdkName.value() + "/" + version)
            .also {
                // Each pair reuses the same parameter key, giving repeated parameters in list
                // order; [("a","1"),("b","2")] yields two values "a/1" and "b/2", encoded by the
                // Uri builder.
                queryPairs.forEach { pair -> it.appendQueryParameter(QueryPairParamKey.value(), pair.first + "/" + pair.second) }
            }
            .build().toString()
    }

    override fun toPayload(): Map<String, Any> {
        // Keys put later replace earlier ones, so an extra item whose key matches a fixed entry
        // overwrites it.
        return buildMap {
            put(SignalKeys.sdkInfo, mapOf(
                VendorKeys.value() to mapOf(
                    SignalKeys.timezone to timezone,
                    SignalKeys.sdkName to SdkName.value()
                ),
                SensorKeys.value() to 0
            ))
            put(SignalKeys.session, mapOf(
                VendorKeys.value() to sessionId,
                SensorKeys.value() to 0
            ))
            // A null or empty referrer gets status -1 and no value; otherwise it gets status 0
            // with the referrer, and locale follows the same rule.
            if (referrer.isNullOrEmpty()) {
                put(SignalKeys.referrer, mapOf(
                    SensorKeys.value() to -1
                ))
            } else {
                put(
                    SignalKeys.referrer, mapOf(
                        SensorKeys.value() to 0,
                        VendorKeys.value() to referrer
                    )
                )
            }
            if (locale.isNullOrEmpty()) {
                put(SignalKeys.locale, mapOf(
                    SensorKeys.value() to -1
                ))
            } else {
                put(SignalKeys.locale, mapOf(
                    SensorKeys.value() to 0,
                    VendorKeys.value() to locale
                ))
            }
            put(SignalKeys.clientId, clientId)
            put(SignalKeys.platform, platform)
            if (debug) put(SignalKeys.debug, 1)
            if (extraInfo.isNotEmpty()) put(SignalKeys.extraInfo, extraInfo)
            if (extraParams.isNotEmpty()) put(SignalKeys.extraParams, extraParams)
            extraItems.forEach {
                // listOfNotNull drops the value pair when the item has none, so the object then
                // holds only the status code; unlike the other entries, this one is a JSONObject.
                put(it.key, JSONObject(listOfNotNull(
                    SensorKeys.value() to it.status.code,
                    it.value?.let { value -> VendorKeys.value() to value }
                ).toMap()))
            }
        }
    }

    override fun getHttpMethod(): BaseResponse {
        return HttpMethodPost
    }

    override fun getHeaders(): Map<String, String> {
        return headers
    }
}
