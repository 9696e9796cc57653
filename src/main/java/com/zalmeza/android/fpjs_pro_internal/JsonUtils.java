/*
 * Reads an int field from a JSONObject and returns null instead of throwing when the key is
 * missing, not an int, or the object is null.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.json.JSONObject;

public abstract class JsonUtils {
    public static final Integer getIntOrNull(String str, JSONObject jSONObject) {
        try {
            return Integer.valueOf(jSONObject.getInt(str));
        } catch (Throwable unused) {
            return null;
        }
    }
}
