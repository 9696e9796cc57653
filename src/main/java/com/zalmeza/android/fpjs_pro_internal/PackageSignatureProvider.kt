/*
 * Reads package metadata from PackageManager: a package's signing certificates, parsed to
 * X509Certificate, and its first install time. Certificate lookup picks its API by SDK level, and
 * getPackageSignatures reduces the certificates to a CertificateInfo through
 * CertificateInfoLambda.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class PackageSignatureProvider(@JvmField val packageManager: PackageManager) : PackageInfoSource {

    companion object {

        @JvmStatic
        fun getSigningCertificates(
            provider: PackageSignatureProvider,
            packageName: String
        ): List<X509Certificate> {
            // Below API 28 the GET_SIGNATURES flag is used, and a null signatures array there
            // throws. On API 28 and later a missing signingInfo gives an empty list. An unknown
            // package throws NameNotFoundException in either branch.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val signatures = provider.packageManager.getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES
                ).signatures

                signatures!!.mapNotNull(::toCertificate)
            } else {
                val signingInfo = provider.packageManager.getPackageInfo(
                    packageName, PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo

                // On API 28 and later only apkContentsSigners is read, not the signing history.
                signingInfo?.apkContentsSigners?.mapNotNull(::toCertificate)
            } ?: listOf()
        }

        /**
         * Each signature's raw bytes are parsed by a CertificateFactory of type
         * CertificateTypeName. A parse failure or a non-X509 result throws out of
         * getSigningCertificates.
         */
        private fun toCertificate(signature: Signature) =
            signature
                .toByteArray()
                .inputStream()
                .let { inp ->
                    CertificateFactory.getInstance(CertificateTypeName.value())
                        .generateCertificate(inp) as X509Certificate
                }
    }

    fun getPackageSignatures(packageName: String): CertificateInfo =
        CertificateInfoLambda(this, packageName)()

    /**
     * Returns null on any failure, including an unknown package, instead of throwing.
     */
    override fun getFirstInstallTime(packageName: String): InstallTimeInfo? {
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                ?.let { info -> InstallTimeInfo(info.firstInstallTime) }
        } catch (t: Throwable) {
            null
        }
    }
}
