/*
 * Public entry point that starts a visitor-id lookup on the shared ParallelExecutor and returns at
 * once. Every overload fills in defaults: empty tags, an empty linked id and a no-op error
 * callback. They all forward to the four-argument form, which submits a FingerprintRequestTask
 * carrying this client and both listeners. Results reach the listeners from that task. Only a
 * failure to submit is reported here, through the error listener on the caller's thread.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZa;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class ZalmeZaClient implements ZalmeZa {
    public final FingerprintCollector collector;
    public final ClientFactory clientFactory;
    public final CachedVisitorLoader cachedLoader;
    public final ErrorLogger errorLogger;

    public ZalmeZaClient(FingerprintCollector fingerprintCollector, ClientFactory clientFactory, CachedVisitorLoader cachedVisitorLoader, ErrorLogger errorLogger) {
        this.collector = fingerprintCollector;
        this.clientFactory = clientFactory;
        this.cachedLoader = cachedVisitorLoader;
        this.errorLogger = errorLogger;
    }

    @Override
    public final void getVisitorId(Function1 listener) {
        // Without an error listener, errors go to NoOpErrorCallback and are dropped.
        getVisitorId(MapsKt.emptyMap(), "", listener, NoOpErrorCallback.INSTANCE);
    }

    @Override
    public final void getVisitorId(Function1 listener, Function1 errorListener) {
        getVisitorId(MapsKt.emptyMap(), "", listener, errorListener);
    }

    @Override
    public final void getVisitorId(String linkedId, Function1 listener, Function1 errorListener) {
        getVisitorId(MapsKt.emptyMap(), linkedId, listener, errorListener);
    }

    @Override
    public final void getVisitorId(Map tags, Function1 listener, Function1 errorListener) {
        getVisitorId(tags, "", listener, errorListener);
    }

    @Override
    public final void getVisitorId(Map tags, String linkedId, Function1 listener, Function1 errorListener) {
        FingerprintResult submitResult;
        try {
            // The listeners are called from the task, not from this method, so the caller gets no
            // result synchronously.
            ParallelExecutor.executor.submit(new FingerprintRequestTask(this, tags, linkedId, errorListener, listener));
            submitResult = new SuccessResult(Unit.INSTANCE);
        } catch (Throwable e) {
            submitResult = new ErrResult(e);
        }

        // A rejected submission reaches only the error listener, and the success listener is never
        // called.
        if (submitResult instanceof ErrResult) {
            Throwable error = ((ErrResult) submitResult).error;
            // The throwable's toString() text, its class name plus message, becomes the
            // description of an UnknownError.
            errorListener.invoke(com.zalmeza.android.fpjs_pro.UnknownError.withDescription(error.toString()));
        }
    }
}
