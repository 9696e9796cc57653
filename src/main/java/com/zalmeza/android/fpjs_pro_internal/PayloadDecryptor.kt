/*
 * Validates and unpacks a framed payload, then decrypts its data section with a key taken from the
 * payload itself. decryptPayload checks the header, locates the key and data, calls decryptData
 * and wraps the plaintext together with the header flag in a DecryptedPayload. Failures from a bad
 * header through to a cipher error come back as ErrResult instead of being thrown.
 */
package com.zalmeza.android.fpjs_pro_internal

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object PayloadDecryptor {

    /**
     * Payload layout:
     *
     * ```
     * |--4 bytes--|--LEN bytes--|--16 bytes--|--rest--|
     * |--header---|---skipped---|----key-----|--data--|
     * ```
     *
     * header[0] = B (any byte),
     * header[1] = B + 3,
     * header[2] = B + 12 or B + 11 (B + 12 sets the flag passed along with the decrypted data),
     * header[3] = (LEN + B) & 0xFF, with LEN <= 127
     */
    @JvmStatic
    fun decryptPayload(bytes: ByteArray): FingerprintResult<Any?> {
        val outcome: FingerprintResult<Any?> = try {
            // Each require throws IllegalArgumentException, which the catch below turns into
            // ErrResult.
            require(bytes.size >= 4)

            // All header arithmetic is unsigned and wrapped to a byte. For example, B = 250 gives
            // check byte 253 and markers 5 (B + 11) and 6 (B + 12).
            val base = bytes[0].toUByte().toUInt()
            val checkByte = (base + 3u).toUByte()
            val disabledMarker = (base + 11u).toUByte()
            val enabledMarker = (base + 12u).toUByte()
            require(bytes[1].toUByte() == checkByte)
            require(listOf(enabledMarker, disabledMarker).contains(bytes[2].toUByte()))

            // LEN is recovered by subtracting B modulo 256, so B = 250 and header[3] = 4 give LEN
            // = 10. A wrapped difference above 127 is rejected.
            val prefixLength = (bytes[3].toUByte().toUInt() - base).toUByte().toUInt()
            require(prefixLength <= 127u)

            // With LEN = 10 the key spans indices 14..29 and data starts at 30. The check then
            // needs at least 31 bytes, so data always holds at least one byte.
            val secretStartIndex = prefixLength.toInt() + 4
            val secretEndIndex = secretStartIndex + 16 - 1 // inclusive
            require(bytes.lastIndex > secretEndIndex)

            val secret = bytes.copyOfRange(
                fromIndex = secretStartIndex,
                toIndex = secretEndIndex + 1 // +1 - exclusive
            )
            val data = bytes
                .copyOfRange(
                    fromIndex = secretEndIndex + 1,
                    toIndex = bytes.lastIndex + 1 // +1 - exclusive
                )

            // A decryption failure is passed through as ErrResult. Success carries the plaintext
            // plus whether header[2] was the B + 12 marker.
            val decrypted = decryptData(data, secret)
            SuccessResult(
                when (decrypted) {
                    is SuccessResult -> SuccessResult(
                        DecryptedPayload(decrypted.value as ByteArray, bytes[2].toUByte() == enabledMarker)
                    )
                    is ErrResult -> decrypted
                }
            )
        } catch (e: Throwable) {
            ErrResult(e)
        }

        // outcome nests the real result inside a SuccessResult so the catch can share its type,
        // and unwrapping it here gives callers a single level.
        return when (outcome) {
            is SuccessResult -> outcome.value as FingerprintResult<Any?>
            is ErrResult -> outcome
        }
    }

    @JvmStatic
    fun decryptData(encrypted: ByteArray, secret: ByteArray): FingerprintResult<Any?> =
        try {
            // The IV is sixteen zero bytes, and the key is the 16-byte slice cut out by
            // decryptPayload.
            val spec = SecretKeySpec(secret, KeyAlgorithmName.value())
            val iv = IvParameterSpec(List(16) { 0.toByte() }.toByteArray())
            // PrimaryCipherTransformation is tried first. The fallback Cipher is created before
            // getValueOr runs, so a failure creating it lands in the outer catch even when the
            // primary succeeded.
            val preferredCipher: FingerprintResult<Cipher> = try {
                SuccessResult(Cipher.getInstance(PrimaryCipherTransformation.value()))
            } catch (e: Throwable) {
                ErrResult(e)
            }
            val cipher = ResultUtils.getValueOr(preferredCipher, Cipher.getInstance(FallbackCipherTransformation.value()))
            cipher.init(Cipher.DECRYPT_MODE, spec, iv)
            // Failures from init or doFinal come back as ErrResult.
            SuccessResult(cipher.doFinal(encrypted))
        } catch (e: Throwable) {
            ErrResult(e)
        }
}
