/*
 * Wraps a package's first install time, which PackageEntryMaps writes as the fourth map entry.
 */
package com.zalmeza.android.fpjs_pro_internal

class InstallTimeInfo(@JvmField val firstInstallTime: Long)
