/*
 * Collects the signing certificates of one package and reduces them to a CertificateInfo made of
 * the issuer names and signature algorithm names.
 */
package com.zalmeza.android.fpjs_pro_internal

class CertificateInfoLambda(
    @JvmField val packageSignatureProvider: PackageSignatureProvider,
    @JvmField val packageName: String
) : () -> CertificateInfo {

    override fun invoke(): CertificateInfo {
        val certificates =
            PackageSignatureProvider.getSigningCertificates(packageSignatureProvider, packageName)
        // Both lists are mapped from the same certificate list, so index i in each refers to the
        // same certificate, and an empty list gives two empty lists.
        return CertificateInfo(
            issuerName = certificates.map { it.issuerDN.name },
            algorithm = certificates.map { it.sigAlgName }
        )
    }
}
