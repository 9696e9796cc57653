package com.zalmeza.android.fpjs_pro_internal;

/**
 * Entry under the process time key.
 */
public final class ProcessTimeSignal extends SignalEntry {
    public ProcessTimeSignal(String str, SignalState state) {
        super(ProcessTimeKey.INSTANCE.value(), str, state);
    }
}
