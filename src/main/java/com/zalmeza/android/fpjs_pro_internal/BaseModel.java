/*
 * Abstract base type whose int constructor ignores its argument and chains to the no-argument one.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class BaseModel {
    public BaseModel() {
    }

    public BaseModel(int i) {
        this();
    }
}
