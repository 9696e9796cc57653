// Stand-in for React Native's DefaultNewArchitectureEntryPoint: there is no native entry point to
// load on the JVM, so load() has nothing to do.
package com.facebook.react.defaults;

public class DefaultNewArchitectureEntryPoint {
  public static void load() {
  }
}
