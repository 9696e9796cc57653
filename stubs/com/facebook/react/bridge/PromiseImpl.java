// Stand-in for React Native's PromiseImpl, the bridge's end of a JavaScript promise: it keeps how
// the module settled it, for the JavaScript side to read.
package com.facebook.react.bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PromiseImpl implements Promise {
  private final CountDownLatch mSettled = new CountDownLatch(1);
  private volatile Object mValue;
  private volatile String mCode;
  private volatile String mMessage;

  @Override
  public void resolve(Object value) {
    // A later resolve or reject overwrites this; React Native ignores it.
    mValue = value;
    mSettled.countDown();
  }

  @Override
  public void reject(String code, String message) {
    mCode = code;
    mMessage = message;
    mSettled.countDown();
  }

  @Override
  public void reject(String code, Throwable throwable) {
    reject(code, String.valueOf(throwable));
  }

  /** Waits up to the given time for the module to settle the promise; true once it has. */
  public boolean await(long millis) throws InterruptedException {
    return mSettled.await(millis, TimeUnit.MILLISECONDS);
  }

  public boolean isSettled() {
    return mSettled.getCount() == 0;
  }

  public Object getValue() {
    return mValue;
  }

  /** The rejection's code, or null while the promise is pending or resolved. */
  public String getCode() {
    return mCode;
  }

  public String getMessage() {
    return mMessage;
  }

  @Override
  public String toString() {
    if (!isSettled()) {
      return "pending";
    }
    return mCode == null ? "resolved " + mValue : "rejected " + mCode + ": " + mMessage;
  }
}
