/*
 * Abstract base type whose int constructor ignores its argument and chains to the no-argument one.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class BaseResponse {
    public BaseResponse() {
    }

    public BaseResponse(int i) {
        this();
    }
}
