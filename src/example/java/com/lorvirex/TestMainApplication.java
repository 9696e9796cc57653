package com.lorvirex;

import java.io.File;

/**
 * The host's part under Robolectric, which creates this class in place of MainApplication: a
 * device always gives the app a native library folder, Robolectric leaves it null, and SoLoader
 * needs one. MainApplication itself runs as written.
 */
public class TestMainApplication extends MainApplication {
  @Override
  public void onCreate() {
    // Set before super.onCreate so MainApplication's start-up sees a non-null folder; mkdirs
    // leaves an existing folder as it is.
    File nativeLibraryDir = new File(getFilesDir(), "lib");
    nativeLibraryDir.mkdirs();
    getApplicationInfo().nativeLibraryDir = nativeLibraryDir.getAbsolutePath();
    super.onCreate();
  }
}
