// Stand-in for React Native's ReactApplication: only the member the app calls.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
