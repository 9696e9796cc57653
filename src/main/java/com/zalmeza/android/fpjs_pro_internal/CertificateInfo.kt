package com.zalmeza.android.fpjs_pro_internal

class CertificateInfo(@JvmField val publicKey: List<String>, @JvmField val algorithm: List<String>)
