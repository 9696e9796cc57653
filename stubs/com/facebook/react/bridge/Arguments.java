// Stand-in for React Native's Arguments: only createMap.
package com.facebook.react.bridge;

public class Arguments {
  public static WritableMap createMap() {
    return new WritableNativeMap();
  }
}
