package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class g0 implements q7 {
    public final String a;
    public final r7 b;
    public final Map c;

    /**
     * The URL is read once from the builder here; later changes to the builder are not seen.
     */
    public g0(h0 urlBuilder) {
        this.a = urlBuilder.a();
        this.b = r7.a;
        this.c = MapsKt.emptyMap();
    }

    @Override
    public String a() {
        return this.a;
    }

    @Override
    public Map b() {
        return MapsKt.emptyMap();
    }

    @Override
    public Map d() {
        return this.c;
    }

    @Override
    public t7 c() {
        return this.b;
    }
}
