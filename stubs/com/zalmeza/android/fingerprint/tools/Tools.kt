// Stand-in for the device-fingerprint library that the SDK embeds: written from the SDK's calls.
package com.zalmeza.android.fingerprint.tools

/**
 * Runs the code, answering the default value when it throws.
 */
fun <T> executeSafe(code: () -> T, defaultValue: T): T = try {
    code()
} catch (e: Throwable) {
    defaultValue
}
