// Stand-in for React Native's ReactNativeHost: creates the one instance manager from getPackages().
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      // This creates the context and modules at once; React Native creates them when it loads the
      // bundle.
      mReactInstanceManager =
          new ReactInstanceManager(new ReactApplicationContext(mApplication), getPackages());
    }
    return mReactInstanceManager;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();

  protected String getJSMainModuleName() {
    return "index.android";
  }
}
