/*
 * Carries a user count and two profile flags, each possibly null.
 */
package com.zalmeza.android.fpjs_pro_internal

class UserProfileInfo(
    @JvmField val userCount: Int?,
    @JvmField val managedProfile: Boolean?,
    @JvmField val systemUser: Boolean?
)
