// Stand-in for React Native's WritableNativeMap: a plain Java map instead of a JNI-backed one.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class WritableNativeMap extends LinkedHashMap<String, Object> implements WritableMap {
  @Override
  public boolean hasKey(String name) {
    return containsKey(name);
  }

  @Override
  public double getDouble(String name) {
    // A missing key throws NullPointerException here, where React Native throws
    // NoSuchKeyException.
    return ((Number) get(name)).doubleValue();
  }

  @Override
  public void putString(String key, String value) {
    put(key, value);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    put(key, value);
  }
}
