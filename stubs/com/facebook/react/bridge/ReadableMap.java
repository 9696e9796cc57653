// Stand-in for React Native's ReadableMap: a map read from JavaScript arguments.
package com.facebook.react.bridge;

public interface ReadableMap {
  boolean hasKey(String name);

  double getDouble(String name);
}
