package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class TimestampReader {
    public final TimestampParser timeSource;

    public TimestampReader(TimestampParser timestampParser) {
        this.timeSource = timestampParser;
    }

    /**
     * Reads the text at the prefix path joined with the given key and parses three bracketed
     * counters in a fixed order.
     */
    public final FingerprintResult readTimestamps(String str) {
        FingerprintResult fingerprintResult = PathTextReader.read(CollectionsKt.listOf(new String[]{ReaderPathPrefix.INSTANCE.value(), str}));
        if (fingerprintResult instanceof SuccessResult) {
            String str2 = (String) ((SuccessResult) fingerprintResult).value;
            TimestampParser timestampParser = this.timeSource;
            fingerprintResult = null;
            // A failed step keeps its error result and leaves through SilentException
            try {
                FingerprintResult firstResult = TimestampParser.parseInBrackets(timestampParser, str2, FirstCounterKey.INSTANCE.value());
                if (!(firstResult instanceof SuccessResult)) {
                    if (firstResult instanceof ErrResult) {
                        fingerprintResult = (ErrResult) firstResult;
                        throw SilentException.SILENT;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                long first = ((Number) ((SuccessResult) firstResult).value).longValue();
                FingerprintResult secondResult = TimestampParser.parseInBrackets(timestampParser, str2, SecondCounterKey.INSTANCE.value());
                if (!(secondResult instanceof SuccessResult)) {
                    if (secondResult instanceof ErrResult) {
                        fingerprintResult = (ErrResult) secondResult;
                        throw SilentException.SILENT;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                long second = ((Number) ((SuccessResult) secondResult).value).longValue();
                FingerprintResult thirdResult = TimestampParser.parseInBrackets(timestampParser, str2, ThirdCounterKey.INSTANCE.value());
                if (!(thirdResult instanceof SuccessResult)) {
                    if (thirdResult instanceof ErrResult) {
                        fingerprintResult = (ErrResult) thirdResult;
                        throw SilentException.SILENT;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                long third = ((Number) ((SuccessResult) thirdResult).value).longValue();
                // Reached only when all three counters parsed.
                fingerprintResult = new SuccessResult(new TimestampTriple(first, second, third));
            } catch (SilentException unused) {
            }
        } else if (!(fingerprintResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        // Returns the read error if the file could not be read.
        return fingerprintResult;
    }
}
