/*
 * Signal entry under the data-directory key, holding the directory's toValue() form and the given
 * state.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class DataDirectorySignal extends SignalEntry {
    public DataDirectorySignal(DataDirectory dataDirectory, SignalState state) {
        super(DataDirectoryKey.INSTANCE.value(), dataDirectory.toValue(), state);
    }
}
