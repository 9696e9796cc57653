package com.zalmeza.android.fpjs_pro_internal

/**
 * The collected packages, as PackageEntryMaps turns them into maps.
 */
class PackageEntries(@JvmField val packages: List<PackageEntry>)
