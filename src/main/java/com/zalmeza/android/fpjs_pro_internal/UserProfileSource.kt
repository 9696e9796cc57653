/*
 * Returns a UserProfileInfo; each implementation decides how it is read.
 */
package com.zalmeza.android.fpjs_pro_internal

interface UserProfileSource {
    fun getUserProfileInfo(): UserProfileInfo
}
