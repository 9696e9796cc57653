/*
 * Boots the real application under Robolectric and checks two start-up results: the React Native
 * host registers exactly ten named native modules, and MainActivity shows a splash fragment that
 * goes away once the SplashRemover module's hideSplash runs. host() reaches the instance manager
 * through the ReactApplication interface, so both tests use the host that the application itself
 * built.
 */
package com.lorvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

  private static ReactInstanceManager host() {
    return ((ReactApplication) RuntimeEnvironment.getApplication())
        .getReactNativeHost().getReactInstanceManager();
  }

  @Test
  public void startRegistersEveryModuleUnderItsName() {
    Application application = RuntimeEnvironment.getApplication();
    assertTrue(application instanceof MainApplication);
    assertTrue(SoLoader.isInitialized());
    // Comparing sets ignores order but demands exactly these ten names, so adding, dropping or
    // renaming a module means changing this list.
    assertEquals(new HashSet<>(Arrays.asList("Scanner", "ChangeIcon", "Location", "TimeZone",
            "Updater", "Account", "SplashRemover", "CheckPlayServices", "OaidModule", "AaidModule")),
        host().getNativeModules().keySet());
  }

  @Test
  public void mainActivityShowsSplashUntilSplashRemoverHidesIt() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("splash");
    assertTrue(splash instanceof MainActivityFragment);
    assertTrue(splash.getView().isAttachedToWindow());

    // Called without arguments, as JavaScript would call a method that returns nothing.
    host().callNativeMethod("SplashRemover", "hideSplash");
    // Work that hideSplash queued on the main looper runs only when the looper is idled, so the
    // fragment is checked afterwards.
    ShadowLooper.idleMainLooper();
    assertFalse(splash.isAdded());
    // The view may already be gone, so it is checked for null before asking whether it is still
    // attached.
    assertFalse(splash.getView() != null && splash.getView().isAttachedToWindow());
  }
}
