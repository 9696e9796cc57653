// Stand-in for React Native's ReactModuleWithSpec marker.
package com.facebook.react.bridge;

public interface ReactModuleWithSpec {
}
