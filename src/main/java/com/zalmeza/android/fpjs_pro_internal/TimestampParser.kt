/*
 * Extracts a timestamp that follows a key in a text and converts it to nanoseconds.
 * parseInBrackets builds a regex from the key and fixed pieces, parseWithRegex appends the suffix
 * group and pulls out the timestamp, excess digits and optional offset, and parseTimestamp
 * combines them. The result is the parsed date's milliseconds times one million, plus the excess
 * digits as nanoseconds, plus the offset. Each stage returns a FingerprintResult rather than
 * letting an exception escape.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class TimestampParser() {

    fun parseWithRegex(text: String, regex: String): FingerprintResult<Long> {
        val parsed = ResultUtils.mapOrError {
            val suffix = RegexKeys.suffix.value()
            val timestampRegex = Regex(regex + "(.*?)($suffix)")
            val groups = timestampRegex.find(text)
            // Group numbers assume the regex from parseInBrackets: groups 1 to 5 are its parts, 6
            // is the lazy gap and 7 the suffix added here. A missing match makes !! throw inside
            // mapOrError.
            val timestamp = groups?.groups?.get(3)!!.value
            val excessDigits = groups.groups.get(5)!!.value
            // The offset group may not take part in the match, so it stays nullable and
            // parseTimestamp then adds no offset.
            val timeZoneOffset = groups.groups.get(7)?.value
            parseTimestamp(timestamp, excessDigits, timeZoneOffset)
        }
        // parseTimestamp already returns a result, so mapOrError wraps it twice; this unwraps the
        // outer layer and passes an outer error on as it is.
        return when (parsed) {
            is SuccessResult -> parsed.value
            is ErrResult -> parsed
        }
    }

    companion object {
        /**
         * Parses the timestamp that follows the key: the key, the separator, the timestamp (group
         * 3), the fraction's mark and the excess digits (group 5). The suffix that parseWithRegex
         * adds is group 7, the offset.
         */
        @JvmStatic
        fun parseInBrackets(parser: TimestampParser, text: String, key: String): FingerprintResult<Long> =
            parser.parseWithRegex(
                text,
                "($key)(${RegexKeys.separator.value()})(${RegexKeys.timestamp.value()})" +
                    "(${RegexKeys.fraction.value()})(${RegexKeys.excessDigits.value()})"
            )

        fun parseOffset(timeZoneOffsetString: String): FingerprintResult<Long> {
            return ResultUtils.mapOrError {
                val timezoneLength = timeZoneOffsetString.length
                // Expects a sign followed by four digits, such as +0530; any other shape fails a
                // require.
                require(timezoneLength == 5)

                val sign = timeZoneOffsetString[0]
                require(sign in listOf('-', '+'))

                val hhmm = timeZoneOffsetString.substring(1..4)
                require(hhmm.all { it.isDigit() })

                val hh = hhmm.substring(0..1).toLong()
                require(hh in 0..23)

                val mm = hhmm.substring(2..3).toLong()

                require(mm in 0..59)

                // The sign was checked above, so the 'else' branch is not reached
                val signValue = when (sign) {
                    '+' -> -1
                    '-' -> +1
                    else -> throw Exception()
                }

                // Total minutes, which the next line converts to nanoseconds.
                val timeOffsetMinutes = (hh * 60 + mm)
                // For +0530, 330 minutes times 60 times 10^9 is 19,800,000,000,000 ns, which is
                // returned negated because a plus sign maps to -1.
                val timeOffsetNanos = timeOffsetMinutes * 60 * 1000000000

                signValue * timeOffsetNanos
            }
        }

        fun parseTimestamp(
            timestampString: String,
            excessDigitsString: String,
            timeZoneOffsetString: String?
        ): FingerprintResult<Long> {
            return ResultUtils.mapOrError {
                val loadTimeText = timestampString

                val dateFormatter = SimpleDateFormat(DateFormatPattern.pattern.value(), Locale.US)
                // The formatter's zone comes from the configured key, and the default zone is used
                // if that lookup fails.
                dateFormatter.calendar.timeZone = ResultUtils.getValueOr(
                    ResultUtils.mapOrError {
                        return@mapOrError TimeZone.getTimeZone(TimeZoneKeys.timeZone.value())
                    },
                    TimeZone.getTimeZone(DefaultTimeZoneKeys.defaultZone.value())
                )

                val loadTime = dateFormatter.parse(loadTimeText)!!

                // toLong throws for an empty or non-numeric group, which fails the whole parse.
                val excessNanos = excessDigitsString.toLong()
                // A malformed offset counts as 0 instead of failing the timestamp.
                val timeZoneOffsetNanoSeconds = if (timeZoneOffsetString != null) {
                    ResultUtils.getValueOrNull(parseOffset(timeZoneOffsetString)) ?: 0L
                } else 0L
                // For example, a parsed time of 1,000 ms with excess digits 123456 and no offset
                // gives 1,000,123,456 ns.
                val timestampNanos = loadTime.time * 1000000 + excessNanos + timeZoneOffsetNanoSeconds

                return@mapOrError timestampNanos
            }
        }
    }
}
