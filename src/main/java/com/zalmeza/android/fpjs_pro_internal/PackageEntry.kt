/*
 * An installed package with its certificate details and an optional install time; a null time
 * leaves out that map entry.
 */
package com.zalmeza.android.fpjs_pro_internal

class PackageEntry(
    @JvmField val packageName: String,
    @JvmField val certificateInfo: CertificateInfo,
    @JvmField val installTime: InstallTimeInfo?
)
