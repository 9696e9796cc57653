package com.lorvirex;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android would, then does what the JavaScript side does: it
 * looks the native modules up by name and prints what each call returns. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(Example.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    System.out.println("Application: " + context.getClass().getSuperclass().getName());
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    System.out.println("Launcher: " + launch.getComponent().getClassName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

    ReactInstanceManager host =
        ((ReactApplication) context).getReactNativeHost().getReactInstanceManager();
    System.out.println("Modules: " + host.getNativeModules().keySet());
    System.out.println("Splash shown: " + isSplashShown(activity));
    host.callNativeMethod("SplashRemover", "hideSplash");
    ShadowLooper.idleMainLooper();
    System.out.println("Splash shown after SplashRemover.hideSplash: " + isSplashShown(activity));
  }

  private static boolean isSplashShown(MainActivity activity) {
    Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("splash");
    return splash != null && splash.getView() != null && splash.getView().isAttachedToWindow();
  }
}
