/*
 * A GET request whose URL is built once, in the constructor, by the given ProductUrlBuilder. It
 * sends no headers and an empty payload, and each accessor returns what the constructor stored.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ConfigRequest implements Request {
    public final String url;
    public final BaseResponse httpMethod;
    public final Map headers;

    public ConfigRequest(ProductUrlBuilder urlBuilder) {
        // The builder is asked for the URL only here, so later buildUrl calls return this stored
        // string.
        this.url = urlBuilder.buildUrl();
        this.httpMethod = HttpMethodGet.INSTANCE;
        this.headers = MapsKt.emptyMap();
    }

    @Override
    public String buildUrl() {
        return this.url;
    }

    @Override
    public Map toPayload() {
        return MapsKt.emptyMap();
    }

    @Override
    public Map getHeaders() {
        return this.headers;
    }

    @Override
    public BaseResponse getHttpMethod() {
        return this.httpMethod;
    }
}
