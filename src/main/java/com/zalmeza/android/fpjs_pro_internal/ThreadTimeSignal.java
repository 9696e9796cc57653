/*
 * Signal entry under the thread-time key; the collector fills it from the third element of a
 * timestamp triple.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ThreadTimeSignal extends SignalEntry {
    public ThreadTimeSignal(String str, SignalState state) {
        super(ThreadTimeKey.INSTANCE.value(), str, state);
    }
}
