/*
 * Keeps the Flipper initialisation call in MainApplication compiling while doing nothing with its
 * arguments.
 */
package com.lorvirex;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * No-op Flipper initializer.
 */
public class ReactNativeFlipper {
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {}
}
