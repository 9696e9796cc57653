/*
 * Derives a device identifier from a DRM property. It opens a MediaDrm for a fixed scheme UUID,
 * reads the deviceUniqueId bytes, hashes them and renders the digest as text through
 * ByteFormatter.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.media.MediaDrm
import android.os.Build
import java.security.MessageDigest
import java.util.UUID

class MediaDrmDeviceId {

    companion object {
        @JvmStatic
        fun computeDeviceId(instance: MediaDrmDeviceId): String {
            // Widevine
            val widevineUUID = UUID(
                -1301668207276963122L,
                -6645017420763422227L
            )

            val md = MediaDrm(widevineUUID)
            // The MediaDrm is freed in finally whether or not the property read throws, and a
            // failed read still propagates. close() exists from API 28, and older versions only
            // have release().
            val widevineId = try {
                md.getPropertyByteArray("deviceUniqueId")
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    md.close()
                } else {
                    @Suppress("DEPRECATION")
                    md.release()
                }
            }

            // The digest algorithm name comes from HashAlgorithmNames. Each digest byte is
            // formatted and the pieces are joined with no separator.
            val messageDigest = MessageDigest.getInstance(HashAlgorithmNames.value())
            messageDigest.update(widevineId)
            val hash = messageDigest.digest()

            return hash.joinToString(
                separator = "",
                transform = ByteFormatter
            )
        }
    }
}
