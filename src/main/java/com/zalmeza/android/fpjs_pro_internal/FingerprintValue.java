/*
 * Marker interface with no members.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface FingerprintValue {
}
