package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignal;

import kotlin.jvm.functions.Function1;

public abstract class SignalMapper2 {
    /**
     * A null signal or one judged empty by the check produces an absent entry, and the mapper
     * never runs on it.
     */
    public static final SignalEntry createSignalResult(FingerprintingSignal fingerprintingSignal, String str, Function1 isEmptyFunction, Function1 function1) {
        return (fingerprintingSignal == null || ((Boolean) isEmptyFunction.invoke(fingerprintingSignal.getValue())).booleanValue()) ? new SignalEntry(str, null, AbsentState.INSTANCE) : new SignalEntry(str, function1.invoke(fingerprintingSignal.getValue()), PresentState.INSTANCE);
    }

    public static SignalEntry createStringResult(String str, String str2) {
        // Null or empty strings give an absent entry with a null value.
        return (str == null || ((Boolean) StringEmptyCheck.INSTANCE.invoke(str)).booleanValue()) ? new SignalEntry(str2, null, AbsentState.INSTANCE) : new SignalEntry(str2, str, PresentState.INSTANCE);
    }
}
