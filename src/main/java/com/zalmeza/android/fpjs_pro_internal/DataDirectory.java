/*
 * Holds a path string that toValue returns unchanged, so the value is fixed at construction.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class DataDirectory {
    public final String path;

    public DataDirectory(String path) {
        this.path = path;
    }

    public final String toValue() {
        return this.path;
    }
}
