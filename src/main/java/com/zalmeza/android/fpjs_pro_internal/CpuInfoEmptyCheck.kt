/*
 * Reports whether the given CPU info equals the CpuInfo.EMPTY marker, compared by equality rather
 * than by reference.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.info_providers.CpuInfo

object CpuInfoEmptyCheck: (CpuInfo) -> Boolean {
    override fun invoke(cpuInfo: CpuInfo): Boolean {
        return cpuInfo == CpuInfo.EMPTY
    }
}
