/*
 * Runs one identification request and reports the outcome through the onSuccess or onError
 * callback. It loads config into the client's shared factory, builds a request from that factory,
 * and sends it through the collector with the tags and linked ID. Errors found in the response are
 * logged before onError is called, while thrown exceptions are reported without logging.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.Log
import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import com.zalmeza.android.fpjs_pro.NetworkError
import com.zalmeza.android.fpjs_pro.UnknownError

class FingerprintRequestTask(
    @JvmField val client: ZalmeZaClient,
    @JvmField val tags: Map<String, Any>,
    @JvmField val linkedId: String,
    @JvmField val onError: (Error) -> Unit,
    @JvmField val onSuccess: (ZalmeZaProResponse) -> Unit,
) : Runnable {

    override fun run() {
        try {
            val clientFactory = client.clientFactory
            // Set before build() below, so the request is built with the freshly loaded config.
            clientFactory.loadedConfig = client.cachedLoader.loadConfig()

            val collectResponse: HttpResponse =
                client.collector.collect(clientFactory.build(), tags, linkedId)

            val data = collectResponse.data
            // A response with no data is treated as a network failure, whatever error or result it
            // carries.
            if (data == null) {
                val networkError = NetworkError()
                logError(networkError)
                onError(networkError)
                return
            }

            val error = collectResponse.error
            val result = collectResponse.result
            // Success needs both a null error and a result. An error wins even if a result is
            // present, and a missing result with no error becomes UnknownError.
            if (error == null && result != null) {
                onSuccess(result)
            } else {
                val responseError = error ?: UnknownError()
                logError(responseError)
                onError(responseError)
            }
        } catch (e: Throwable) {
            // Any throwable ends here, including one raised inside onSuccess or onError, and is
            // reported as UnknownError with its toString as the description.
            onError(UnknownError(description = e.toString()))
        }
    }

    /**
     * Writes the description and request ID at error level under the tag ZalmeZa, prefixed with
     * the client class's canonical name.
     */
    private fun logError(error: Error) {
        val message = "Error: ${error.description} Request ID: ${error.requestId}"
        (ZalmeZaClient::class.java.canonicalName + ": " + message)
            .split(*charArrayOf())
            .forEach { Log.e("ZalmeZa", it) }
    }
}
