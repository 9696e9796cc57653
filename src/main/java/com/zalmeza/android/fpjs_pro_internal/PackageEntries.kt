package com.zalmeza.android.fpjs_pro_internal

/**
 * The collected packages, as g1 turns them into maps.
 */
class PackageEntries(@JvmField val packages: List<PackageEntry>)
