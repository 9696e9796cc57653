package com.lorvirex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
  private static final String SPLASH_TAG = "splash";

  /**
   * Name of the main component registered from JavaScript, used to schedule rendering.
   */
  @Override
  protected String getMainComponentName() {
    return "lorvirex";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // null in place of the saved state, so no fragments are restored and only the splash added
    // below exists after recreation.
    super.onCreate(null);
    // The splash covers the React root view until JavaScript hides it through SplashRemover.
    getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new MainActivityFragment(), SPLASH_TAG)
        .commitNow();
  }

  /**
   * Does nothing when the splash is already gone; allowing state loss lets this run even after the
   * state was saved.
   */
  public void removeSpinner() {
    Fragment splash = getSupportFragmentManager().findFragmentByTag(SPLASH_TAG);
    if (splash != null) {
      getSupportFragmentManager().beginTransaction().remove(splash).commitNowAllowingStateLoss();
    }
  }
}
