package com.facebook.react;

import java.util.ArrayList;

/**
 * The autolinked packages of the app's npm dependencies. Of those, only
 * react-native-orientation-locker has Android code, and the app uses just its activity lifecycle
 * callbacks (registered in MainApplication), so no package adds native modules here.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  /**
   * A new empty list on every call, so a caller may add its own packages to it.
   */
  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>();
  }
}
