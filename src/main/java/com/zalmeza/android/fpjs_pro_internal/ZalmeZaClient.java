package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZa;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * Runs each visitor id request on the shared executor and reports errors through a callback.
 */
public final class ZalmeZaClient implements ZalmeZa {
    public final FingerprintCollector collector;
    public final ClientFactory visitorStore;
    public final CachedVisitorLoader cachedLoader;
    public final ErrorLogger visitorWriter;

    public ZalmeZaClient(FingerprintCollector fingerprintCollector, ClientFactory clientFactory, CachedVisitorLoader cachedVisitorLoader, ErrorLogger errorLogger) {
        this.collector = fingerprintCollector;
        this.visitorStore = clientFactory;
        this.cachedLoader = cachedVisitorLoader;
        this.visitorWriter = errorLogger;
    }

    @Override
    public final void getVisitorId(Function1 function1) {
        // Overloads fall back to an empty map, an empty string and a no-op error callback.
        getVisitorId(MapsKt.emptyMap(), "", function1, NoOpErrorCallback.INSTANCE);
    }

    @Override
    public final void getVisitorId(Function1 function1, Function1 function12) {
        getVisitorId(MapsKt.emptyMap(), "", function1, function12);
    }

    @Override
    public final void getVisitorId(String str, Function1 function1, Function1 function12) {
        getVisitorId(MapsKt.emptyMap(), str, function1, function12);
    }

    @Override
    public final void getVisitorId(Map map, Function1 function1, Function1 function12) {
        getVisitorId(map, "", function1, function12);
    }

    @Override
    public final void getVisitorId(Map map, String str, Function1 function1, Function1 function12) {
        FingerprintResult tryFunction;
        try {
            ParallelExecutor.executor.submit(new FingerprintRequestTask(this, map, str, function12, function1));
            Unit unit = Unit.INSTANCE;
            tryFunction = new SuccessResult(unit);
        } catch (Throwable e) {
            tryFunction = new ErrResult(e);
        }

        if (tryFunction instanceof ErrResult) {
            Throwable th = (Throwable) ((ErrResult) tryFunction).error;
            // The error message is the throwable's toString.
            function12.invoke(com.zalmeza.android.fpjs_pro.UnknownError.withDescription(th.toString()));
        }
    }
}
