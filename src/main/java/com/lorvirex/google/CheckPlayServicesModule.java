/*
 * Tells JavaScript, through the module named CheckPlayServices, whether Google Play services can
 * be used on the device. The answer is always a boolean and the promise is never rejected.
 */
package com.lorvirex.google;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class CheckPlayServicesModule extends ReactContextBaseJavaModule {
  private final ReactApplicationContext reactContext;
  public CheckPlayServicesModule(ReactApplicationContext reactContext) {
      super(reactContext);
      this.reactContext = reactContext;
  }

  @Override
  public String getName() {
      return "CheckPlayServices";
  }

  @ReactMethod
  public void hasPlayServices(Promise promise) {
      ReactApplicationContext reactContex = getReactApplicationContext();
      int googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(reactContex);
      // Only ConnectionResult.SUCCESS counts. Any other status, including ones the user could
      // resolve by updating or enabling Play services, resolves false.
      if (googlePlayServicesAvailable == ConnectionResult.SUCCESS) {
          promise.resolve(true);
      } else {
          promise.resolve(false);
      }
  }
}
