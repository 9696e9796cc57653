package com.zalmeza.android.fpjs_pro_internal;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class g1 {

    /**
     * Turns each signal into a map of three or four entries, one map per signal, in source order.
     */
    public static final ArrayList a(e1 source) {
        // Presizes the list to the source size, or 10 when that size is unknown.
        ArrayList output = new ArrayList(CollectionsKt.collectionSizeOrDefault(source.a, 10));

        for (d1 signal : (Iterable<d1>) source.a) {
            Pair first = TuplesKt.to(a5.c.a(), signal.a);
            Pair second = TuplesKt.to(c4.c.a(), signal.b.a);
            Pair third = TuplesKt.to(f5.c.a(), signal.b.b);
            // The fourth entry is added only when signal.c is non-null; listOfNotNull drops it
            // otherwise.
            Pair fourth = signal.c == null ? null : TuplesKt.to(o4.c.a(), signal.c.a);

            java.util.List pairs = CollectionsKt.listOfNotNull(new Pair[]{first, second, third, fourth});
            output.add(MapsKt.toMap(pairs));
        }

        return output;
    }
}
