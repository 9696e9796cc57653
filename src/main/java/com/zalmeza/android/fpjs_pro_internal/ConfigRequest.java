package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ConfigRequest implements Request {
    public final String a;
    public final BaseResponse b;
    public final Map c;

    /**
     * The URL is read once from the builder here; later changes to the builder are not seen.
     */
    public ConfigRequest(ProductUrlBuilder urlBuilder) {
        this.a = urlBuilder.buildUrl();
        this.b = HttpMethodGet.INSTANCE;
        this.c = MapsKt.emptyMap();
    }

    @Override
    public String buildUrl() {
        return this.a;
    }

    @Override
    public Map toPayload() {
        return MapsKt.emptyMap();
    }

    @Override
    public Map getHeaders() {
        return this.c;
    }

    @Override
    public BaseResponse getResponseType() {
        return this.b;
    }
}
