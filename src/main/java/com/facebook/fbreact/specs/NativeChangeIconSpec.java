/*
 * Declares the contract for a React Native module exposed to JavaScript as ChangeIcon, usable both
 * through the classic bridge and as a TurboModule. Concrete subclasses supply the three methods,
 * each of which returns nothing and reports its outcome through the given Promise.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeChangeIconSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec, TurboModule {
  public static final String NAME = "ChangeIcon";

  public NativeChangeIconSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    // JavaScript finds the module by this name, so changing NAME changes the lookup key.
    return NAME;
  }

  /**
   * key is nullable, so implementations must handle a missing value.
   */
  @ReactMethod
  public abstract void changeIcon(@Nullable String key, Promise promise);

  @ReactMethod
  public abstract void getIcon(Promise promise);

  @ReactMethod
  public abstract void resetIcon(Promise promise);
}
