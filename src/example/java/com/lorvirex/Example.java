/*
 * Boots the app's Application and launcher activity under Robolectric, then drives the React
 * Native bridge directly. The bridge's ReactInstanceManager is stored in host, and each native
 * method is called by module and method name. Methods called through call get a PromiseImpl
 * appended as their last argument, and the promise is printed after the main looper has been
 * pumped. Other calls get no promise or get one made by hand. The SDK client is pointed at a local
 * IdentificationServer that is started before the request and stopped afterwards. main runs the
 * class through JUnitCore and exits with 0 only when no test failed.
 */
package com.lorvirex;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.WritableMap;
import com.huawei.appgallery.serviceverifykit.d.d.b;
import com.zalmeza.android.fpjs_pro.Configuration;
import com.zalmeza.android.fpjs_pro.ZalmeZa;
import com.zalmeza.android.fpjs_pro.ZalmeZaFactory;
import com.zalmeza.server.IdentificationServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Starts the app under Robolectric as Android would, then does what the JavaScript side does: it
 * looks the native modules up by name and prints what each call returns. It also asks the SDK's
 * stand-in server for this device's visitor id, and logs through the vendor kit's helper. Not a
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
  /**
   * Stays null until run assigns it. call relies on it being set first.
   */
  private ReactInstanceManager host;

  /**
   * Each failure's stack trace goes to stderr, and the exit status reports the overall outcome.
   */
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(Example.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Calls the module's method as JavaScript does and prints how its promise settled. */
  private PromiseImpl call(String module, String method, Object... args) throws Exception {
    PromiseImpl promise = new PromiseImpl();
    // React passes a Promise as a method's last parameter, so the arguments are copied into an
    // array one slot longer with the promise last. For example, getCountryCode(coordinates)
    // becomes [coordinates, promise].
    Object[] withPromise = java.util.Arrays.copyOf(args, args.length + 1);
    withPromise[args.length] = promise;
    host.callNativeMethod(module, method, withPromise);
    // Runs at most 50 rounds, stopping early once the promise settles. Each round runs work that
    // modules posted to the main thread, then waits on the promise. The promise is printed
    // whatever state it ends in.
    for (int i = 0; i < 50 && !promise.isSettled(); i++) {
      ShadowLooper.idleMainLooper();
      promise.await(100);
    }
    System.out.println(module + "." + method + ": " + promise);
    return promise;
  }

  @Test
  public void run() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    // Prints the superclass, since the running instance is the subclass Robolectric creates in
    // place of the app's class.
    System.out.println("Application: " + application.getClass().getSuperclass().getName());
    Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    System.out.println("Launcher: " + launch.getComponent().getClassName());
    // setup runs the activity through its creation callbacks, so the splash fragment has been
    // added by the time the first check runs.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

    // host must be set here, before any call to call.
    host = ((ReactApplication) application).getReactNativeHost().getReactInstanceManager();
    System.out.println("Modules: " + host.getNativeModules().keySet());
    System.out.println("Splash shown: " + isSplashShown(activity));
    // Called without a promise. Idling the main looper lets work posted there finish before the
    // second splash check.
    host.callNativeMethod("SplashRemover", "hideSplash");
    ShadowLooper.idleMainLooper();
    System.out.println("Splash shown after SplashRemover.hideSplash: " + isSplashShown(activity));

    call("Scanner", "isSberInstalled");
    call("TimeZone", "getTimeZoneOffset");
    call("Location", "isProvidersAvailable");
    // This call takes no promise, so the result is read from the activity it started instead.
    host.callNativeMethod("Location", "openLocationSettings");
    System.out.println("Location.openLocationSettings started: "
        + shadowOf(application).getNextStartedActivity().getAction());
    call("Location", "getLocation");
    WritableMap coordinates = Arguments.createMap();
    coordinates.putDouble("latitude", 40.4168);
    coordinates.putDouble("longitude", -3.7038);
    call("Location", "getCountryCode", coordinates);

    // The update is signed with the same key as the installed app, as a release would be.
    File apk = File.createTempFile("example-download", ".apk");
    // The temporary file gets a freshly signed copy of the app's resource archive. The installed
    // package's signature list is set to that one key, so the archive and the installed app
    // compare as signed alike.
    shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
        .signatures = new Signature[] {ShadowApkVerifier.signAppArchive(apk)};
    call("Updater", "download", apk.toURI().toString(), "3.44.0", "");
    call("Updater", "install", "3.44.0");
    System.out.println("Updater.install started: " + shadowOf(application).getNextStartedActivity());

    // The promise is made by hand because it settles only after the chooser's result is delivered
    // below. call's looper loop would wait for an answer that has not been given yet.
    PromiseImpl picker = new PromiseImpl();
    host.callNativeMethod("Account", "showPicker", picker);
    // The chooser's intent is needed again to deliver a matching result to the activity.
    Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
    System.out.println("Account.showPicker started: " + chooser.getComponent());
    // The chooser answers with the account the user picked.
    shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
        new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com"));
    System.out.println("Account.showPicker: " + picker);

    call("CheckPlayServices", "hasPlayServices");
    call("AaidModule", "getAdTrackingInfo");
    call("OaidModule", "getInfo");
    call("ChangeIcon", "getIcon");
    call("ChangeIcon", "changeIcon", "Dark");
    call("ChangeIcon", "getIcon");
    call("ChangeIcon", "resetIcon");

    // The server starts before the client is created and is stopped in finally, even when the wait
    // times out or throws.
    IdentificationServer server = new IdentificationServer("example-key", IdentificationServer.sensorsOnConfig());
    server.start();
    try {
      ZalmeZa client = new ZalmeZaFactory(application)
          .createInstance(new Configuration("example-key", server.getEndpointUrl()));
      // Both listeners complete the same future, so get returns either the response or the Error.
      // get throws after 60 seconds if neither listener has fired.
      CompletableFuture<Object> answer = new CompletableFuture<>();
      client.getVisitorId(response -> {
        answer.complete(response);
        // The Kotlin listener types return Unit, so Java lambdas must return Unit.INSTANCE.
        return Unit.INSTANCE;
      }, error -> {
        answer.complete(error);
        return Unit.INSTANCE;
      });
      System.out.println("SDK getVisitorId: " + answer.get(60, TimeUnit.SECONDS));
    } finally {
      server.stop();
    }

    // Routes Android log output to stdout so the next line's message is printed.
    ShadowLog.stream = System.out;
    b.b.b("Example", "logged at info through the vendor kit's helper");
  }

  /**
   * Returns false when no fragment is tagged "splash", which is the case once it has been removed.
   * It also returns false when the fragment's view is missing or not attached to a window.
   */
  private static boolean isSplashShown(MainActivity activity) {
    Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("splash");
    return splash != null && splash.getView() != null && splash.getView().isAttachedToWindow();
  }
}
