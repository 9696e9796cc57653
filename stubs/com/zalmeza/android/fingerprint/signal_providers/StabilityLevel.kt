// Stand-in for the device-fingerprint library that the SDK embeds: written from the SDK's calls.
package com.zalmeza.android.fingerprint.signal_providers

enum class StabilityLevel { OPTIMAL }
