package com.zalmeza.android.fpjs_pro_internal;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class PackageEntryMaps {

    /**
     * Turns each package into a map of three or four entries, one map per package, in source
     * order.
     */
    public static final ArrayList toMaps(PackageEntries source) {
        // Presizes the list to the source size, or 10 when that size is unknown.
        ArrayList output = new ArrayList(CollectionsKt.collectionSizeOrDefault(source.packages, 10));

        // An empty source gives an empty list.
        for (PackageEntry entry : source.packages) {
            Pair first = TuplesKt.to(a5.c.a(), entry.packageName);
            Pair second = TuplesKt.to(c4.c.a(), entry.certificateInfo.issuerName);
            Pair third = TuplesKt.to(f5.c.a(), entry.certificateInfo.algorithm);
            // The fourth entry is added only when entry.installTime is non-null; listOfNotNull drops it
            // otherwise.
            Pair fourth = entry.installTime == null ? null : TuplesKt.to(o4.c.a(), entry.installTime.firstInstallTime);

            java.util.List pairs = CollectionsKt.listOfNotNull(new Pair[]{first, second, third, fourth});
            // toMap keeps the last value for a repeated key, so two equal keys would leave fewer
            // entries.
            output.add(MapsKt.toMap(pairs));
        }

        return output;
    }
}
