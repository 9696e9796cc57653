/*
 * Splits per-core CPU metric pairs into those every core reports identically and the rest, and
 * returns them beside the common kernel info.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fingerprint.info_providers.CpuInfo

object CpuInfoMapper : (CpuInfo) -> Map<String, Any> {
    override fun invoke(info: CpuInfo): Map<String, Any> {
        val kernel = info.commonInfo
        val cores = info.perProcessorInfo.size
        // metrics reported identically by every core
        val commonMetrics = info.perProcessorInfo
            .flatten()
            .groupBy { it }
            .filterValues { it.size == cores }
            .keys
        // Filtering is by key, so a core's pair is dropped if any common pair shares its key, even
        // when the values differ.
        val commonMetricsKeys: Set<String> = commonMetrics.map { it.first }.toSet()
        val perCoreInfo = info.perProcessorInfo.map { core ->
            core.filter { it.first !in commonMetricsKeys }
        }
        return mapOf(
            CpuCommonInfoKey.value() to kernel.toMap(),
            CpuSharedInfoKey.value() to commonMetrics.toMap(),
            CpuPerProcessorInfoKey.value() to perCoreInfo.map { it.toMap() }
        )
    }
}
