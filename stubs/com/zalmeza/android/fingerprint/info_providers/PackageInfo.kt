// Stand-in for the device-fingerprint library that the SDK embeds: written from the SDK's calls.
package com.zalmeza.android.fingerprint.info_providers

data class PackageInfo(val packageName: String)
