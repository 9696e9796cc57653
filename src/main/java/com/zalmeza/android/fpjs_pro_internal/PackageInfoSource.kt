package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager

/**
 * Besides this method, FingerprintRequest needs the source to be a PackageSignatureProvider.
 */
interface PackageInfoSource {
    fun getFirstInstallTime(packageName: String): InstallTimeInfo?
}

/**
 * The package source for a package manager: a PackageSignatureProvider.
 */
fun PackageInfoSource(packageManager: PackageManager): PackageInfoSource =
    PackageSignatureProvider(packageManager)
