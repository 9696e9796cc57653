/*
 * Lets JavaScript, through the module named Account, open the system account chooser and receive
 * the picked account name. showPicker stores the promise and starts the chooser with request code
 * 10. The activity-result listener registered in the constructor then settles that stored promise.
 * It settles the promise only for that request code, and only while a promise is stored.
 */
package com.lorvirex.account;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = AccountModule.NAME)
public class AccountModule extends ReactContextBaseJavaModule {
  public static final String NAME = "Account";

  private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
  private static final String E_PICKER_CANCELLED = "E_PICKER_CANCELLED";
  private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";
  /**
   * Request code matched in onActivityResult, so the chooser's result can be told apart from the
   * results of other activities.
   */
  private static final int ACCOUNT_PICK = 10;
  /**
   * Holds the promise of the latest showPicker call. It is set before the chooser starts and read
   * by the listener.
   */
  private Promise mPickerPromise = null;

  public AccountModule(ReactApplicationContext reactContext) {
    super(reactContext);
    Log.i("AccountModule", "reactContext.addActivityEventListener(mActivityEventListener)");
    reactContext.addActivityEventListener(new BaseActivityEventListener() {
      @Override
      public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i("AccountModule", "onActivityResult call");
        // Results for other requests belong to other modules and screens.
        if (requestCode != ACCOUNT_PICK || mPickerPromise == null) {
          return;
        }
        try {
          // A null intent counts as cancellation and rejects with E_PICKER_CANCELLED. The
          // resultCode is not checked.
          if (data != null) {
            // Missing extras or a missing account name throw a NullPointerException, which is
            // caught below and rejects the promise.
            Object resultMap = data.getExtras().get(AccountManager.KEY_ACCOUNT_NAME);
            String accountName = resultMap.toString();
            mPickerPromise.resolve(accountName);
          } else {
            mPickerPromise.reject(E_PICKER_CANCELLED, "No account data found");
          }
        } catch (NullPointerException e) {
          Log.i("AccountModule", "NPE happens, but its ok");
          mPickerPromise.reject(E_PICKER_CANCELLED, "No account data found");
        }
      }
    });
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void showPicker(Promise promise) {
    Activity currentActivity = getCurrentActivity();
    if (currentActivity == null) {
      promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
      return;
    }
    mPickerPromise = promise;
    try {
      // Null filters allow any account and any account type. Passing false lets the system skip
      // the prompt when there is only one candidate.
      Intent intent = AccountManager.newChooseAccountIntent(null, null, null, false, null, null,
              null, null);
      currentActivity.startActivityForResult(intent, ACCOUNT_PICK);
    } catch (Exception e) {
      if (mPickerPromise != null) {
        mPickerPromise.reject(E_FAILED_TO_SHOW_PICKER, e);
      }
      // The stored promise is cleared after the rejection, so a later activity result finds null
      // and returns early.
      mPickerPromise = null;
    }
  }
}
