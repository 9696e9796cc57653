// Stand-in for Huawei's LogAdaptor: logs through android.util.Log.
package com.huawei.appgallery.log;

import android.util.Log;

public class LogAdaptor {
  public void i(String tag, String msg) {
    Log.i(tag, msg);
  }

  public void w(String tag, String msg) {
    Log.w(tag, msg);
  }

  public void e(String tag, String msg) {
    Log.e(tag, msg);
  }

  public void e(String tag, String msg, Throwable e) {
    Log.e(tag, msg, e);
  }
}
