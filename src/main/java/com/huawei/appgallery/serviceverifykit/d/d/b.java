/*
 * Routes info, error and warning log calls through one shared instance. The constructor checks
 * once whether the class com.huawei.appgallery.log.LogAdaptor can be loaded. When it can, each
 * method forwards to a.a; when it can't, each method forwards to android.util.Log.
 */
package com.huawei.appgallery.serviceverifykit.d.d;

import android.util.Log;

import com.huawei.appgallery.log.LogAdaptor;

/**
 * 封装日志输出类
 *
 */
public class b {

    public static final b b = new b();

    private boolean hasLogAdaptor;

    /**
     * The check runs once, when the static field is initialised. A missing class is caught and
     * only selects the android.util.Log fallback.
     */
    private b() {
        try {
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            hasLogAdaptor = true;
        } catch (ClassNotFoundException e) {
            hasLogAdaptor = false;
        }
    }

    public void b(String tag, String msg) {
        if (hasLogAdaptor) {
            a.a.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public void a(String tag, String msg) {
        if (hasLogAdaptor) {
            a.a.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public void a(String tag, String msg, Throwable e) {
        if (hasLogAdaptor) {
            a.a.e(tag, msg, e);
        } else {
            Log.e(tag, msg, e);
        }
    }

    public void c(String tag, String msg) {
        if (hasLogAdaptor) {
            a.a.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }
}
