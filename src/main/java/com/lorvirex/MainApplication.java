/*
 * Starts the React Native runtime for the app. The anonymous DefaultReactNativeHost takes its
 * developer-support, New Architecture and Hermes switches from BuildConfig, names the JavaScript
 * entry module, and builds the native package list. onCreate initialises SoLoader before anything
 * loads native code, then registers the orientation lifecycle callbacks. It loads the New
 * Architecture entry point only when that flag is on, and finally passes the host's instance
 * manager to the Flipper initializer.
 */
package com.lorvirex;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.lorvirex.aaid.AaidPackage;
import com.lorvirex.account.AccountPackage;
import com.lorvirex.config.ConfigPackage;
import com.lorvirex.config.TimeZonePackage;
import com.lorvirex.google.CheckPlayServicesPackage;
import com.lorvirex.location.LocationPackage;
import com.lorvirex.oaid.OaidPackage;
import com.lorvirex.remover.SplashRemoverPackage;
import com.lorvirex.scanner.ScannerPackage;
import com.lorvirex.updater.UpdaterPackage;

import java.util.List;

import org.wonday.orientation.OrientationActivityLifecycle;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Created together with the application and returned by getReactNativeHost, so every caller
   * shares one host and one instance manager.
   */
  private final ReactNativeHost mReactNativeHost =
      new DefaultReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          packages.add(new ScannerPackage());
          packages.add(new ConfigPackage());
          packages.add(new LocationPackage());
          packages.add(new TimeZonePackage());
          packages.add(new UpdaterPackage());
          packages.add(new AccountPackage());
          packages.add(new SplashRemoverPackage());
          packages.add(new CheckPlayServicesPackage());
          packages.add(new OaidPackage());
          packages.add(new AaidPackage());
          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          // Names the JavaScript entry module that the bundle starts from.
          return "index";
        }

        @Override
        protected boolean isNewArchEnabled() {
          return BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
        }

        @Override
        protected Boolean isHermesEnabled() {
          return BuildConfig.IS_HERMES_ENABLED;
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    SoLoader.init(this, /* native exopackage */ false);
    registerActivityLifecycleCallbacks(OrientationActivityLifecycle.getInstance());
    if (BuildConfig.IS_NEW_ARCHITECTURE_ENABLED) {
      // If you opted-in for the New Architecture, we load the native entry point for this app.
      DefaultNewArchitectureEntryPoint.load();
    }
    // Runs last, after the host exists; getReactInstanceManager creates the instance manager on
    // first use.
    ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
  }
}
