package com.zalmeza.android.fpjs_pro_internal;

import java.util.Locale;

/**
 * Base of the SDK's string holders. A holder's value is its own simple name in lower case, as the
 * parsers compare lower-cased text with it; a holder for a word that a platform or protocol
 * standard fixes overrides value() with that word.
 */
public abstract class ExtraParams {
    public ExtraParams() {
    }

    /**
     * The argument is ignored; this builds the same holder as the no-argument constructor.
     */
    public ExtraParams(int i) {
        this();
    }

    public String value() {
        // Locale.ROOT keeps the lower-casing the same under every device locale, such as one with
        // a dotless i.
        return getClass().getSimpleName().toLowerCase(Locale.ROOT);
    }

    /**
     * The value under the accessor name that the short-named holders are read by.
     */
    public final String a() {
        return value();
    }
}
