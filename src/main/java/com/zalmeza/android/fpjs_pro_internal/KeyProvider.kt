package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

/**
 * Reads the config payloads: PayloadDecryptor decrypts them, and data flagged as compressed is
 * raw deflate, as the codec's compressor writes it.
 */
class KeyProvider(@JvmField val compressor: DeflateCompressor) : Encryptor {

    // Config requests are sent plain.
    override fun encrypt(data: ByteArray): ByteArray? = null

    override fun decrypt(data: ByteArray): ByteArray {
        // A decrypt failure is rethrown, so callers see it as an exception.
        val payload = when (val decrypted = PayloadDecryptor.decryptPayload(data)) {
            is SuccessResult -> decrypted.value as DecryptedPayload
            is ErrResult -> throw decrypted.error
        }
        if (!payload.compressed) {
            return payload.data
        }
        // Inflater(true) reads raw deflate with no zlib header; a corrupt stream throws from
        // readBytes.
        return InflaterInputStream(ByteArrayInputStream(payload.data), Inflater(true)).use { it.readBytes() }
    }
}
