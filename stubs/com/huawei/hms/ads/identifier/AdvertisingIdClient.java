// Stand-in for Huawei's advertising-id client (OAID): with HMS Core's package installed it answers
// an id kept per device (made once, then stored); without it, it throws.
package com.huawei.hms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
  public static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

  public static Info getAdvertisingIdInfo(Context context) throws IOException {
    try {
      context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
    } catch (PackageManager.NameNotFoundException e) {
      throw new IOException("HMS Core not available");
    }
    SharedPreferences prefs =
        context.getSharedPreferences("com.huawei.hms.ads.identifier", Context.MODE_PRIVATE);
    String id = prefs.getString("oaid", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      prefs.edit().putString("oaid", id).commit();
    }
    return new Info(id, prefs.getBoolean("limitAdTracking", false));
  }

  public static final class Info {
    private final String mId;
    private final boolean mLimitAdTrackingEnabled;

    public Info(String id, boolean limitAdTrackingEnabled) {
      mId = id;
      mLimitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getId() {
      return mId;
    }

    public boolean isLimitAdTrackingEnabled() {
      return mLimitAdTrackingEnabled;
    }
  }
}
