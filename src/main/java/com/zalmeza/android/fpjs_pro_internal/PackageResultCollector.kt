/*
 * Turns each package into a PackageEntry, in input order, pairing its name with signatures and
 * first install time from the owner's package info source.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.info_providers.PackageInfo
import com.zalmeza.android.fingerprint.tools.executeSafe

class PackageResultCollector(
    private val packages: List<PackageInfo>,
    private val owner: FingerprintRequest
) : () -> List<PackageEntry> {
    override fun invoke(): List<PackageEntry> {
        return packages.map {
            val signatureProvider = owner.packageInfoSource as PackageSignatureProvider
            // The given fallback is an empty CertificateInfo, used by executeSafe in place of the
            // lookup result.
            val pkgSignature = executeSafe(
                { signatureProvider.getPackageSignatures(it.packageName) },
                CertificateInfo(emptyList(), emptyList())
            )
            val firstInstallTime = signatureProvider.getFirstInstallTime(it.packageName)
            PackageEntry(it.packageName, pkgSignature, firstInstallTime)
        }
    }
}
