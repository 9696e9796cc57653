package com.zalmeza.android.fpjs_pro_internal;

/**
 * Gives the URL of an a call.
 */
public interface c8 {
    String a();
}
