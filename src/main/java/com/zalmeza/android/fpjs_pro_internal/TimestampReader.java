/*
 * Reads text from the path made of a fixed prefix and the given key, then parses three counters
 * out of it with the TimestampParser. The result is a TimestampTriple, or the first error met.
 * FingerprintCollector calls this with three different keys and keeps two or three of the values.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class TimestampReader {
    public final TimestampParser parser;

    public TimestampReader(TimestampParser parser) {
        this.parser = parser;
    }

    /**
     * Returns the path reader's ErrResult unchanged, the first failing counter's ErrResult, or a
     * SuccessResult holding all three counters.
     */
    public final FingerprintResult readTimestamps(String key) {
        // The path is a two-element list: the reader prefix first, then the key.
        FingerprintResult fingerprintResult = PathTextReader.read(CollectionsKt.listOf(new String[]{ReaderPathPrefix.INSTANCE.value(), key}));
        if (fingerprintResult instanceof SuccessResult) {
            String text = (String) ((SuccessResult) fingerprintResult).value;
            // Cleared so that only the try block decides the outcome: either the completed triple
            // or the error stored just before the early exit.
            fingerprintResult = null;
            // A failed step keeps its error result and leaves through SilentException
            try {
                // Counters are parsed in order first, second, third; a failure stops the rest from
                // being parsed.
                FingerprintResult firstResult = TimestampParser.parseInBrackets(this.parser, text, FirstCounterKey.INSTANCE.value());
                if (!(firstResult instanceof SuccessResult)) {
                    if (firstResult instanceof ErrResult) {
                        fingerprintResult = firstResult;
                        // The shared SilentException instance is only an exit from the try; the
                        // catch below swallows it, leaving the stored error as the result.
                        throw SilentException.SILENT;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                // Taken through Number, so any numeric type the parser returns is widened or
                // narrowed to long.
                long first = ((Number) ((SuccessResult) firstResult).value).longValue();
                FingerprintResult secondResult = TimestampParser.parseInBrackets(this.parser, text, SecondCounterKey.INSTANCE.value());
                if (!(secondResult instanceof SuccessResult)) {
                    if (secondResult instanceof ErrResult) {
                        fingerprintResult = secondResult;
                        throw SilentException.SILENT;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                long second = ((Number) ((SuccessResult) secondResult).value).longValue();
                FingerprintResult thirdResult = TimestampParser.parseInBrackets(this.parser, text, ThirdCounterKey.INSTANCE.value());
                if (!(thirdResult instanceof SuccessResult)) {
                    if (thirdResult instanceof ErrResult) {
                        fingerprintResult = thirdResult;
                        throw SilentException.SILENT;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                long third = ((Number) ((SuccessResult) thirdResult).value).longValue();
                // Reached only when all three parses succeed.
                fingerprintResult = new SuccessResult(new TimestampTriple(first, second, third));
            } catch (SilentException unused) {
            }
        } else if (!(fingerprintResult instanceof ErrResult)) {
            // Any result type other than success or error stops here instead of being returned.
            throw new NoWhenBranchMatchedException();
        }
        return fingerprintResult;
    }
}
