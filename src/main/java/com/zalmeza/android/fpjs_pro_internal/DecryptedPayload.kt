package com.zalmeza.android.fpjs_pro_internal

/**
 * A decrypted config payload; compressed is the header's flag that the data is raw deflate.
 */
class DecryptedPayload(@JvmField val data: ByteArray, @JvmField val compressed: Boolean)
