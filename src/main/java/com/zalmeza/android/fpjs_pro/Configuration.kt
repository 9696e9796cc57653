package com.zalmeza.android.fpjs_pro

/**
 * The client's settings: the API key, the server's endpoint, whether answers use the extended
 * format, and name/version pairs of the integrations the SDK runs in.
 */
class Configuration @JvmOverloads constructor(
    val apiKey: String,
    val endpointUrl: String,
    val extendedResponseFormat: Boolean = false,
    val integrationInfo: List<Pair<String, String>> = emptyList()
)
