/*
 * Reads the whole file at the path from t3.c.a() as UTF-8 and trims surrounding whitespace; a
 * missing or unreadable file comes back as ErrResult instead of a throw.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class FileContentSource {

    public static FingerprintResult read() {
        try {
            File file = new File(t3.c.a());
            byte[] bytes = FilesKt.readBytes(file);
            String text = new String(bytes, Charsets.UTF_8);
            String trimmed = StringsKt.trim(text).toString();
            return new SuccessResult(trimmed);
        } catch (Throwable e) {
            return new ErrResult(e);
        }
    }
}
