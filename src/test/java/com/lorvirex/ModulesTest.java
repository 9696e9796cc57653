/*
 * Drives each native module the way JavaScript would, through the instance manager's
 * callNativeMethod, and checks what its promise settles to. Robolectric shadows set the state each
 * module reads: installed packages, permissions, location providers and fixes, a geocoder, started
 * activities and component states, plus a local HTTP server for downloads. call() is used where
 * one settle is simply awaited. Tests that must advance the clock or feed an activity result pass
 * their own PromiseImpl and idle the main looper themselves.
 */
package com.lorvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.WritableMap;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
  private final Application application = RuntimeEnvironment.getApplication();
  /**
   * The instance manager the application's host created; every module call in these tests goes
   * through it.
   */
  private final ReactInstanceManager host =
      ((ReactApplication) application).getReactNativeHost().getReactInstanceManager();

  /** Calls the module's method as JavaScript does and waits until its promise settles. */
  private PromiseImpl call(String module, String method, Object... args) throws Exception {
    PromiseImpl promise = new PromiseImpl();
    // The promise is appended after the module's own arguments, where React Native passes it; for
    // args ("3.44.0") the array becomes ("3.44.0", promise).
    Object[] withPromise = Arrays.copyOf(args, args.length + 1);
    withPromise[args.length] = promise;
    host.callNativeMethod(module, method, withPromise);
    // Up to 100 rounds, each idling the main looper and then calling await(50), stop early once
    // the promise settles; an unsettled promise is still returned, so the caller's asserts fail on
    // its value.
    for (int i = 0; i < 100 && !promise.isSettled(); i++) {
      ShadowLooper.idleMainLooper();
      promise.await(50);
    }
    return promise;
  }

  /**
   * The PackageInfo carries only a package name, with no signatures or components.
   */
  private void install(String packageName) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    shadowOf(application.getPackageManager()).installPackage(info);
  }

  @Test
  public void scannerFollowsWhetherSberIsInstalled() throws Exception {
    assertEquals(false, call("Scanner", "isSberInstalled").getValue());
    // Installing after the first call flips the next answer, so the check runs on each call rather
    // than once at start.
    install("ru.sberbankmobile");
    assertEquals(true, call("Scanner", "isSberInstalled").getValue());
  }

  @Test
  public void timeZoneGivesTheDefaultZonesOffset() throws Exception {
    // On any date one of the two observes daylight saving time, which the offset includes.
    for (String id : new String[] {"Europe/Madrid", "Australia/Sydney"}) {
      TimeZone zone = TimeZone.getTimeZone(id);
      // The expected offset follows the default zone set here and includes any daylight saving
      // shift, e.g. 3600000 ms for Madrid in winter (UTC+1) and 7200000 ms in summer (UTC+2).
      TimeZone.setDefault(zone);
      assertEquals(Collections.singletonMap("offset", zone.getOffset(System.currentTimeMillis())),
          call("TimeZone", "getTimeZoneOffset").getValue());
    }
  }

  @Test
  public void locationProvidersAndSettings() throws Exception {
    LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    // With the network provider off the answer is false, and turning on just that provider makes
    // it true.
    shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    assertEquals(false, call("Location", "isProvidersAvailable").getValue());
    shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    assertEquals(true, call("Location", "isProvidersAvailable").getValue());

    // openLocationSettings takes no promise; its only visible effect is the next activity the
    // application starts.
    host.callNativeMethod("Location", "openLocationSettings");
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
        shadowOf(application).getNextStartedActivity().getAction());
  }

  @Test
  public void getLocationAnswersAFixOrTimesOutOrNeedsPermission() throws Exception {
    // Robolectric grants no permissions unless asked, so this first request is rejected.
    PromiseImpl denied = call("Location", "getLocation");
    assertEquals("MISSED_PERMISSIONS", denied.getMessage());

    shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    // Own promises are used from here on because the timeout needs the clock advanced by 5000 ms
    // at once, which call() never does.
    PromiseImpl timedOut = new PromiseImpl();
    host.callNativeMethod("Location", "getLocation", timedOut);
    // With no fix reported, idling 5000 ms lets the module's timeout fire, so that timeout is at
    // most five seconds.
    ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
    assertEquals("LOCATION_REQ_TIMEOUT", timedOut.getMessage());

    PromiseImpl located = new PromiseImpl();
    host.callNativeMethod("Location", "getLocation", located);
    // The fix is simulated only after the request is pending, so the listener that getLocation
    // registered receives it.
    Location fix = new Location(LocationManager.NETWORK_PROVIDER);
    fix.setLatitude(40.4168);
    fix.setLongitude(-3.7038);
    shadowOf(locationManager).simulateLocation(fix);
    ShadowLooper.idleMainLooper();
    // The resolved value is a map whose latitude and longitude doubles equal the simulated fix
    // exactly.
    Map<?, ?> coordinates = (Map<?, ?>) located.getValue();
    assertEquals(40.4168, coordinates.get("latitude"));
    assertEquals(-3.7038, coordinates.get("longitude"));

    // After a delivered fix, a new request with no fresh fix still times out, so an earlier fix is
    // not answered again.
    PromiseImpl later = new PromiseImpl();
    host.callNativeMethod("Location", "getLocation", later);
    ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
    assertEquals("LOCATION_REQ_TIMEOUT", later.getMessage());

    // Overlapping requests each settle and leave no listener behind.
    PromiseImpl first = new PromiseImpl();
    PromiseImpl second = new PromiseImpl();
    host.callNativeMethod("Location", "getLocation", first);
    host.callNativeMethod("Location", "getLocation", second);
    shadowOf(locationManager).simulateLocation(fix);
    // Idling past the timeout after the fix lets any leftover timer run, yet both promises still
    // hold the fix.
    ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
    assertEquals(coordinates, first.getValue());
    assertEquals(coordinates, second.getValue());
    assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
  }

  /** A geocoder that finds the addresses a test gives it, as a device's geocoding service would. */
  @Implements(Geocoder.class)
  public static class ShadowFoundGeocoder {
    /**
     * Static so a test can set it before the module builds its Geocoder; the empty default makes
     * the geocoder find nothing.
     */
    static List<Address> addresses = Collections.emptyList();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      // Ignores the coordinates and maxResults and returns whatever list the test set.
      return addresses;
    }
  }

  @Test
  @Config(shadows = ShadowFoundGeocoder.class)
  public void getCountryCodeGeocodesTheCoordinates() throws Exception {
    // A map holding latitude but no longitude is rejected with BAD_PARAMETERS.
    WritableMap coordinates = Arguments.createMap();
    coordinates.putDouble("latitude", 40.4168);
    assertEquals("BAD_PARAMETERS", call("Location", "getCountryCode", coordinates).getMessage());

    coordinates.putDouble("longitude", -3.7038);
    assertEquals("EMPTY_ADDRESS_LIST", call("Location", "getCountryCode", coordinates).getMessage());

    // The found address's country code is what resolves the promise; the locale only builds the
    // Address.
    Address address = new Address(Locale.getDefault());
    address.setCountryCode("ES");
    ShadowFoundGeocoder.addresses = Collections.singletonList(address);
    assertEquals("ES", call("Location", "getCountryCode", coordinates).getValue());
  }

  @Test
  public void updaterDownloadsWithCookiesAndInstallsTheSavedFile() throws Exception {
    // No archive for 3.44.0 is saved yet, so install rejects.
    PromiseImpl missing = call("Updater", "install", "3.44.0");
    assertEquals("ERROR_CODE", missing.getCode());

    // Saved archives are named example-app-<version>.apk in the app's external Downloads folder; a
    // three-byte stale file is placed first, so a good download must replace it.
    File saved = new File(application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "example-app-3.44.0.apk");
    Files.write(saved.toPath(), new byte[] {'o', 'l', 'd'});
    File update = File.createTempFile("update", ".apk");
    // The Signature that ShadowApkVerifier.signAppArchive gives for update becomes the app's own,
    // so update shares the app's signer while foreign, signed below, does not.
    shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
        .signatures = new Signature[] {ShadowApkVerifier.signAppArchive(update)};
    byte[] apk = Files.readAllBytes(update.toPath());
    // served is swapped between downloads so one server can hand out the matching archive and then
    // a foreign one; cookie keeps the last Cookie header received.
    AtomicReference<byte[]> served = new AtomicReference<>(apk);
    AtomicReference<String> cookie = new AtomicReference<>();
    // Port 0 takes any free port, read back into the URL below; backlog 0 means the system
    // default.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/app.apk", exchange -> {
      cookie.set(exchange.getRequestHeaders().getFirst("Cookie"));
      exchange.sendResponseHeaders(200, served.get().length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(served.get());
      }
    });
    server.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    File foreign = File.createTempFile("foreign", ".apk");
    ShadowApkVerifier.signAppArchive(foreign);
    try {
      assertEquals("SUCCESS_CODE", call("Updater", "download", url, "3.44.0", "session=abc").getValue());
      // The cookie argument reaches the server with a semicolon appended: session=abc is sent as
      // session=abc;.
      assertEquals("session=abc;", cookie.get());
      // An archive that another key signed is not kept.
      served.set(Files.readAllBytes(foreign.toPath()));
      assertEquals("ERROR_CODE", call("Updater", "download", url, "3.46.0", "").getCode());
      // Nothing is left under the refused version's name in the Downloads folder.
      assertFalse(new File(saved.getParentFile(), "example-app-3.46.0.apk").exists());
    } finally {
      // Stopping in finally frees the port even when an assert fails; delay 0 stops at once.
      server.stop(0);
    }
    // The earlier good download replaced the three-byte stale file with the served archive, byte
    // for byte.
    assertTrue(Arrays.equals(apk, Files.readAllBytes(saved.toPath())));
    // With the server stopped the 3.45.0 download cannot connect and rejects with ERROR_CODE.
    assertEquals("ERROR_CODE", call("Updater", "download", url, "3.45.0", "").getCode());

    assertEquals("SUCCESS_CODE", call("Updater", "install", "3.44.0").getValue());
    // The installer is started as a view of the saved archive's package MIME type.
    Intent installer = shadowOf(application).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, installer.getAction());
    assertEquals("application/vnd.android.package-archive", installer.getType());
    // The archive is handed over as a content URI, not a file path.
    assertEquals("content", installer.getData().getScheme());

    // A saved file that changed since its download is not handed to the installer.
    Files.write(saved.toPath(), Files.readAllBytes(foreign.toPath()));
    assertEquals("ERROR_CODE", call("Updater", "install", "3.44.0").getCode());
    // The earlier installer intent was already taken, so null means the refused install started
    // nothing.
    assertNull(shadowOf(application).getNextStartedActivity());
  }

  @Test
  public void accountPickerResolvesThePickedNameOrRejects() throws Exception {
    // No MainActivity has been built yet, so the picker rejects at once.
    assertEquals("E_ACTIVITY_DOES_NOT_EXIST", call("Account", "showPicker").getCode());

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    PromiseImpl picked = new PromiseImpl();
    host.callNativeMethod("Account", "showPicker", picked);
    // The chooser is started for a result from the activity, and receiveResult feeds that activity
    // the picked account name as the result intent's extra.
    Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
        new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com"));
    assertEquals("user@example.com", picked.getValue());

    PromiseImpl cancelled = new PromiseImpl();
    host.callNativeMethod("Account", "showPicker", cancelled);
    chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
    // A cancelled result with no data rejects with E_PICKER_CANCELLED rather than resolving null.
    shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
    assertEquals("E_PICKER_CANCELLED", cancelled.getCode());
  }

  @Test
  public void playServicesAndAdvertisingIdsFollowTheServicesPackages() throws Exception {
    assertEquals(false, call("CheckPlayServices", "hasPlayServices").getValue());
    // Each module rejects with its own code: ERROR for the advertising ID, Error for OAID.
    assertEquals("ERROR", call("AaidModule", "getAdTrackingInfo").getCode());
    assertEquals("Error", call("OaidModule", "getInfo").getCode());

    // Installing the two bare services package names is enough to flip all three answers.
    install("com.google.android.gms");
    install("com.huawei.hwid");
    assertEquals(true, call("CheckPlayServices", "hasPlayServices").getValue());
    Map<?, ?> aaid = (Map<?, ?>) call("AaidModule", "getAdTrackingInfo").getValue();
    assertNotNull(aaid.get("aaid"));
    assertEquals(false, aaid.get("isLimitAdTrackingEnabled"));
    // A second call gives the same aaid, so the identifier stays fixed across calls.
    assertEquals(aaid.get("aaid"), ((Map<?, ?>) call("AaidModule", "getAdTrackingInfo").getValue()).get("aaid"));
    Map<?, ?> oaid = (Map<?, ?>) call("OaidModule", "getInfo").getValue();
    assertNotNull(oaid.get("oaid"));
    assertEquals(false, oaid.get("isLimitAdTrackingEnabled"));
  }

  @Test
  public void changeIconSwitchesTheLauncherAlias() throws Exception {
    PackageManager packageManager = application.getPackageManager();
    // Each icon is an activity alias named MainActivity plus the icon's name; switching enables
    // one alias and disables the other.
    ComponentName defaultAlias = new ComponentName(application, "com.lorvirex.MainActivityDefault");
    ComponentName darkAlias = new ComponentName(application, "com.lorvirex.MainActivityDark");
    // Default is reported before any change.
    assertEquals("Default", call("ChangeIcon", "getIcon").getValue());

    assertEquals("Dark", call("ChangeIcon", "changeIcon", "Dark").getValue());
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(darkAlias));
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(defaultAlias));
    assertEquals("Dark", call("ChangeIcon", "getIcon").getValue());

    // A null name and an unknown name get distinct codes, and neither changes the current icon.
    assertEquals("EMPTY_ICON_STRING", call("ChangeIcon", "changeIcon", (Object) null).getCode());
    assertEquals("ICON_INVALID", call("ChangeIcon", "changeIcon", "Gold").getCode());
    assertEquals("Dark", call("ChangeIcon", "getIcon").getValue());

    // resetIcon answers Default and enables the Default alias again.
    assertEquals("Default", call("ChangeIcon", "resetIcon").getValue());
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(defaultAlias));
    assertEquals("Default", call("ChangeIcon", "getIcon").getValue());
    // getIcon resolves rather than rejects, so its code stays null.
    assertNull(call("ChangeIcon", "getIcon").getCode());
    // Only enabled is ruled out for Dark: it may be disabled or back in its default state.
    assertFalse(packageManager.getComponentEnabledSetting(darkAlias) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
  }
}
