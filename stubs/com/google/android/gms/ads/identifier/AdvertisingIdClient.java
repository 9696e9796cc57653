// Stand-in for Google Play services' AdvertisingIdClient: with the services' package installed it
// answers an advertising id kept per device (made once, then stored); without it, it throws.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

  /**
   * Unlike Play services, this stub does not throw IllegalStateException when called on the main
   * thread.
   */
  public static Info getAdvertisingIdInfo(Context context) throws IOException {
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        != ConnectionResult.SUCCESS) {
      // Play services throws GooglePlayServicesNotAvailableException here; this stub throws
      // IOException.
      throw new IOException("Google Play services not available");
    }
    SharedPreferences prefs =
        context.getSharedPreferences("com.google.android.gms.ads.identifier", Context.MODE_PRIVATE);
    String id = prefs.getString("id", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      prefs.edit().putString("id", id).commit();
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
