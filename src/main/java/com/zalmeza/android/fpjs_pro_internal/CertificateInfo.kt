/*
 * Holds two lists, issuer names and algorithms, as public Java fields.
 */
package com.zalmeza.android.fpjs_pro_internal

class CertificateInfo(@JvmField val issuerName: List<String>, @JvmField val algorithm: List<String>)
