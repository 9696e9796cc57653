/*
 * Gives JavaScript, through getName's Location, a one-shot position lookup from the network
 * provider, a check that the provider is enabled, a shortcut to the location settings screen, and
 * reverse geocoding to a country code. getLocation subscribes a fresh listener, resolves with the
 * first fix and unsubscribes. A delayed task rejects the promise if no fix has arrived within
 * LOCATION_TIMEOUT. Failures reject with code LOCATION_MODULE_ERROR and one of the constant
 * strings, or the exception text, as the message.
 */
package com.lorvirex.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

@ReactModule(name = "Config")
public class LocationModule extends ReactContextBaseJavaModule {
  private static final String LOCATION_MODULE_ERROR = "LOCATION_MODULE_ERROR";
  private static final String UNAVAILABLE_LOCATION = "UNAVAILABLE_LOCATION";
  private static final String MISSED_PERMISSIONS = "MISSED_PERMISSIONS";
  private static final String BAD_PARAMETERS = "BAD_PARAMETERS";
  private static final String EMPTY_ADDRESS_LIST = "EMPTY_ADDRESS_LIST";
  private static final String UNAVAILABLE_COUNTRY_CODE = "UNAVAILABLE_COUNTRY_CODE";
  private static final String LOCATION_REQ_TIMEOUT = "LOCATION_REQ_TIMEOUT";
  /**
   * Only the network provider is used, so GPS is never requested and fixes come from cell and
   * Wi-Fi positioning.
   */
  private static final String LOCATION_PROVIDER = LocationManager.NETWORK_PROVIDER;
  /**
   * A zero minimum time means updates are not throttled by time. Only the first update matters
   * anyway, because the listener unsubscribes after it.
   */
  private static final Long MIN_TIME_BW_UPDATES = 0L; // milliseconds
  private static final Float MIN_DISTANCE_CHANGE_FOR_UPDATES = 100.0F; // meters
  private static final int LOCATION_TIMEOUT = 5000; // milliseconds

  public static final String NAME = "Location";

  public LocationModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  private static WritableNativeMap convertLocation(Location loc) {
    WritableNativeMap map = new WritableNativeMap();
    map.putDouble("latitude", loc.getLatitude());
    map.putDouble("longitude", loc.getLongitude());
    return map;
  }

  private LocationManager getLocationManager() {
    return (LocationManager) getReactApplicationContext().getSystemService(Context.LOCATION_SERVICE);
  }

  @ReactMethod
  public void isProvidersAvailable(Promise promise) {
    // Reports only whether the network provider is switched on, not whether permission is granted
    // or a fix is available.
    promise.resolve(getLocationManager().isProviderEnabled(LOCATION_PROVIDER));
  }

  @ReactMethod
  public void openLocationSettings() {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    // This flag is required because the activity is started from the application context, which
    // has no task of its own.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    getReactApplicationContext().startActivity(intent);
  }

  @ReactMethod
  public void getLocation(Promise promise) {
    LocationManager locationManager = getLocationManager();
    // Only ACCESS_FINE_LOCATION is checked, so an app holding only coarse location is rejected
    // with MISSED_PERMISSIONS.
    boolean hasAccessFineLocationPermission = ContextCompat.checkSelfPermission(getReactApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    if (hasAccessFineLocationPermission) {
      // Each request has its own listener and flag, so overlapping calls don't replace each
      // other's. The flag is set by the location callback; while it is unset, the timeout rejects
      // the promise.
      AtomicReference<MobileLocationListener> mobileLocationListener = new AtomicReference<>();
      AtomicBoolean handlerCalled = new AtomicBoolean(false);
      mobileLocationListener.set(new MobileLocationListener((location) -> {
        handlerCalled.set(true);

        Log.d("[LocationFinder]", "Location: " + location);

        if (location == null) {
          promise.reject(LOCATION_MODULE_ERROR, UNAVAILABLE_LOCATION);
        } else {
          promise.resolve(convertLocation(location));
        }

        locationManager.removeUpdates(mobileLocationListener.get());
        return null;
      }));

      locationManager.requestLocationUpdates(LOCATION_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, mobileLocationListener.get());

      // A Handler created without arguments binds to the looper of the thread running getLocation,
      // so that thread must have one.
      new Handler().postDelayed(() -> {
        // If a fix arrived first, the flag is set and this task does nothing. For example, with a
        // fix at 1200 ms, the task running at 5000 ms finds handlerCalled true.
        if (!handlerCalled.get()) {
          Log.d("[LocationFinder]", "Location request timeout!");
          promise.reject(LOCATION_MODULE_ERROR, LOCATION_REQ_TIMEOUT);
          locationManager.removeUpdates(mobileLocationListener.get());
        }
      }, LOCATION_TIMEOUT);
    } else {
      promise.reject(LOCATION_MODULE_ERROR, MISSED_PERMISSIONS);
    }
  }

  @ReactMethod
  public void getCountryCode(ReadableMap location, Promise promise) {
    try {
      if (!location.hasKey("latitude") || !location.hasKey("longitude")) {
        promise.reject(LOCATION_MODULE_ERROR, BAD_PARAMETERS);
        return;
      }

      double latitude = location.getDouble("latitude");
      double longitude = location.getDouble("longitude");

      Geocoder geocoder = new Geocoder(getReactApplicationContext());
      // Asks for at most one address. getFromLocation can block on network I/O and throws
      // IOException when the service is unavailable, and the catch turns that into a rejection.
      List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

      if (addresses == null || addresses.isEmpty()) {
        promise.reject(LOCATION_MODULE_ERROR, EMPTY_ADDRESS_LIST);
        return;
      }

      // Only the first result is used. Its country code is a two-letter ISO 3166 code such as ES,
      // or null when it is unknown.
      String countryCode = addresses.get(0).getCountryCode();

      if (countryCode == null) {
        promise.reject(LOCATION_MODULE_ERROR, UNAVAILABLE_COUNTRY_CODE);
        return;
      }
      promise.resolve(countryCode);
    } catch (Exception ex) {
      Log.d("CountryCode", ex.toString());
      promise.reject(LOCATION_MODULE_ERROR, ex.toString());
    }
  }

  /**
   * Adapts LocationListener to a single callback. The empty provider methods satisfy the interface
   * on platform versions where those methods have no default.
   */
  private static class MobileLocationListener implements LocationListener {
    private final Function<Location, Void> callback;

    public MobileLocationListener(Function<Location, Void> callback) {
      this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
      this.callback.apply((location));
    }

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }

    /**
     * The batched form passes each location to the callback in order, so the callback can run more
     * than once for one batch.
     */
    public void onLocationChanged(List<Location> locations) {
      locations.forEach(this.callback::apply);
    }
  }
}
