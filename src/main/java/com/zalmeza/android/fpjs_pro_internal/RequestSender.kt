/*
 * Sends one request over HTTPS and returns the response body as bytes. It builds a JSON body from
 * the request payload, encrypts it when an encryptor is present, applies the request's headers and
 * method, then reads either the success or the error stream. With an encryptor, the response is
 * decrypted as well, so the same encryptor must be able to read what the server sends back.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

internal class RequestSender(
    private val logger: ErrorLogger,
    private val encryptor: Encryptor?
) : RequestPerformer {

    fun execute(request: Request): Response {
        val bodyJsonObject = JSONObject(request.toPayload())

        var bodyData = bodyJsonObject.toString().toByteArray(Charsets.UTF_8)

        if (encryptor != null) {
            val encrypted = encryptor.encrypt(bodyData)
            // If encryption yields null, the plain JSON body is sent instead.
            if (encrypted != null) {
                bodyData = encrypted
            }
        }

        val connection = URL(request.buildUrl()).openConnection() as HttpsURLConnection

        request.getHeaders().keys.forEach {
            connection.setRequestProperty(it, request.getHeaders()[it])
        }

        // The body is written only for POST; for GET the built body is left unused.
        if (request.getHttpMethod() == HttpMethodGet) {
            connection.requestMethod = HttpMethodNames.get.value()
        } else if (request.getHttpMethod() == HttpMethodPost) {
            connection.requestMethod = PostMethodName.post.value()
            connection.doOutput = true
            val outputStream = DataOutputStream(connection.outputStream)
            outputStream.write(bodyData)
            outputStream.flush()
        }

        val stream: InputStream
        val isError: Boolean

        // Any status other than 200 counts as an error; the error stream is read when the
        // connection has one, otherwise the normal input stream.
        if (connection.responseCode != HttpsURLConnection.HTTP_OK) {
            isError = true
            stream = connection.errorStream ?: connection.inputStream
        } else {
            isError = false
            stream = DataInputStream(connection.inputStream)
        }

        // use closes the stream after reading, even if decryption throws.
        return stream.use {
            val responseBytes = it.readBytes()
            encryptor?.let {
                val decryptedBytes = it.decrypt(responseBytes)

                if (decryptedBytes.isEmpty() && isError) {
                    // An error body that decrypts to nothing is passed on unchanged
                    return@use Response(responseBytes)
                }

                return@use Response(decryptedBytes)
            }
            return@use Response(responseBytes)
        }
    }
}
