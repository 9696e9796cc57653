/*
 * Turns a raw value into a SignalEntry under a given key. A null or empty value becomes an
 * AbsentState entry with no value; any other value becomes a PresentState entry. The generic path
 * uses a caller-supplied emptiness check and mapper, and the string path uses StringEmptyCheck and
 * no mapping.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignal;

import kotlin.jvm.functions.Function1;

public abstract class SignalMapper2 {
    /**
     * getValue() is read separately for the check and for the mapper. The mapper runs only when
     * the check returns false, so it never sees empty values.
     */
    public static final SignalEntry createSignalResult(FingerprintingSignal fingerprintingSignal, String key, Function1 isEmptyFunction, Function1 mapper) {
        return (fingerprintingSignal == null || ((Boolean) isEmptyFunction.invoke(fingerprintingSignal.getValue())).booleanValue()) ? new SignalEntry(key, null, AbsentState.INSTANCE) : new SignalEntry(key, mapper.invoke(fingerprintingSignal.getValue()), PresentState.INSTANCE);
    }

    /**
     * The string is stored as given; for example, a value the check reports empty ends as an
     * absent entry with a null value.
     */
    public static SignalEntry createStringResult(String value, String key) {
        return (value == null || ((Boolean) StringEmptyCheck.INSTANCE.invoke(value)).booleanValue()) ? new SignalEntry(key, null, AbsentState.INSTANCE) : new SignalEntry(key, value, PresentState.INSTANCE);
    }
}
