/*
 * Turns an encrypted config answer into a ParsedResponse. The decryptor's bytes are read as UTF-8
 * JSON, and a top-level status string becomes a FraudScore. The settings under the config object
 * are merged field by field over the cached ClientConfig. Any throw, from decryption or from JSON
 * parsing, comes back as ErrResult instead of escaping. The private readers give null for a
 * missing or mistyped value, and that null is what makes the merge keep the cached field.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject

class DefaultResponseParser(@JvmField val decryptor: Encryptor) : ResponseParser {

    override fun parseResponse(responseBody: ByteArray, cachedConfig: ClientConfig):
        FingerprintResult<Any?> {
        // A decryption failure is caught here so the when below has one shape to branch on; a
        // failed decrypt is returned unchanged as the ErrResult.
        val decrypted: FingerprintResult<Any?> = try {
            SuccessResult(decryptor.decrypt(responseBody))
        } catch (e: Throwable) {
            ErrResult(e)
        }

        return when (decrypted) {
            is SuccessResult -> try {
                val text = String(decrypted.value as ByteArray, Charsets.UTF_8)
                val json = JSONObject(text)
                val fraudScore = parseFraudScore(json)
                // optJSONObject gives null when the config object is absent or not an object, so
                // every setting below is null and the whole cached config is kept.
                val meta = json.optJSONObject(ConfigObjectKey.value())
                val baseModel = meta?.let { parseBaseModel(it) }
                val flag1 = meta?.let { getBoolOrNull(Flag1Key.value(), it) }
                val timeout1 = meta?.let { getLongOrNull(Timeout1Key.value(), it) }
                val count1 = meta?.let { JsonUtils.getIntOrNull(Count1Key.value(), it) }
                val count2 = meta?.let { JsonUtils.getIntOrNull(Count2Key.value(), it) }
                val flag2 = meta?.let { getBoolOrNull(Flag2Key.value(), it) }
                val timeout2 = meta?.let { getLongOrNull(Timeout2Key.value(), it) }
                val count3 = meta?.let { JsonUtils.getIntOrNull(Count3Key.value(), it) }
                val count4 = meta?.let { JsonUtils.getIntOrNull(Count4Key.value(), it) }

                // Values missing from the response keep the cached configuration
                val clientConfig = ClientConfig(
                    baseModel = baseModel ?: cachedConfig.baseModel,
                    flag1 = flag1 ?: cachedConfig.flag1,
                    timeout1 = timeout1 ?: cachedConfig.timeout1,
                    count1 = count1 ?: cachedConfig.count1,
                    count2 = count2 ?: cachedConfig.count2,
                    flag2 = flag2 ?: cachedConfig.flag2,
                    timeout2 = timeout2 ?: cachedConfig.timeout2,
                    count3 = count3 ?: cachedConfig.count3,
                    count4 = count4 ?: cachedConfig.count4
                )
                SuccessResult(ParsedResponse(clientConfig, fraudScore))
            } catch (e: Throwable) {
                ErrResult(e)
            }
            is ErrResult -> decrypted
        }
    }

    private fun parseBaseModel(meta: JSONObject): BaseModel? {
        val key = BaseModelKey.value()
        val raw = runCatching { meta.getString(key) }.getOrNull() ?: return null
        // The response text is lower-cased before matching, so any letter case of a holder's name
        // matches; an unknown word gives null and keeps the cached base model.
        return when (raw.lowercase()) {
            PrimaryBaseModelValue.value() -> PrimaryBaseModel
            SecondaryBaseModelValue.value() -> SecondaryBaseModel
            TertiaryBaseModelValue.value() -> TertiaryBaseModel
            else -> null
        }
    }

    private fun parseFraudScore(json: JSONObject): FraudScore {
        val key = FraudScoreKey.value()
        val raw = runCatching { json.getString(key) }.getOrNull()
        // A missing key or any word but the matching one gives a new DefaultFraudScore, which is
        // not an AcceptedStatus.
        return if (raw?.lowercase() == FraudScoreMatchValue.value()) MatchingFraudScore else DefaultFraudScore()
    }

    private fun getBoolOrNull(
        key: String,
        data: JSONObject
    ): Boolean? {
        return runCatching { data.getBoolean(key) }.getOrNull()
    }

    private fun getLongOrNull(
        key: String,
        data: JSONObject
    ): Long? {
        return runCatching { data.getLong(key) }.getOrNull()
    }
}
