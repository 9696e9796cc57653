// Stand-in for the device-fingerprint library that the SDK embeds: written from the SDK's calls.
package com.zalmeza.android.fingerprint.info_providers

/**
 * /proc/cpuinfo as key/value pairs: the lines outside any processor block, and each processor's.
 */
data class CpuInfo(
    val commonInfo: List<Pair<String, String>>,
    val perProcessorInfo: List<List<Pair<String, String>>>
) {
    companion object {
        val EMPTY = CpuInfo(emptyList(), emptyList())
    }
}
