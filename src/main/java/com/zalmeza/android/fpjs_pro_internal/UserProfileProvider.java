/*
 * Reads the number of user profiles, the managed-profile flag and the system-user flag from
 * UserManager. If any call throws, all three values come back null.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Build;
import android.os.UserManager;

public final class UserProfileProvider implements UserProfileSource {
    public final UserManager userManager;

    public UserProfileProvider(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public final UserProfileInfo getUserProfileInfo() {
        try {
            int size = userManager.getUserProfiles().size();
            // isManagedProfile() is called only on API 30 (R) and higher; below that the flag
            // stays null, which the collector reports as absent.
            Boolean isManagedProfile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Boolean.valueOf(userManager.isManagedProfile()) : null;
            Boolean isSystemUser = userManager.isSystemUser();
            return new UserProfileInfo(size, isManagedProfile, isSystemUser);
        } catch (Throwable unused) {
            // One failure discards all three values, even ones already read, for example when the
            // system-user call throws after the count succeeded.
            return new UserProfileInfo(null, null, null);
        }
    }
}
