/*
 * Wraps MediaDrmDeviceId.computeDeviceId as a no-argument function, and exceptions from it
 * propagate to the caller.
 */
package com.zalmeza.android.fpjs_pro_internal

class DrmDeviceIdLambda(
    @JvmField val drmHelper: MediaDrmDeviceId
) : () -> String {

    override fun invoke(): String {
        return MediaDrmDeviceId.computeDeviceId(drmHelper)
    }
}
