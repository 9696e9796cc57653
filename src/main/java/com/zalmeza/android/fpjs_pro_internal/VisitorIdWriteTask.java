package com.zalmeza.android.fpjs_pro_internal;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.io.FilesKt;

public final class VisitorIdWriteTask implements Runnable {
    public final CachedVisitorLoader loader;

    public VisitorIdWriteTask(CachedVisitorLoader cachedVisitorLoader) {
        this.loader = cachedVisitorLoader;
    }

    @Override
    public final void run() {
        CachedVisitorLoader cachedVisitorLoader = this.loader;
        SourcePair sourcePair = cachedVisitorLoader.settings;
        FingerprintResult valueResult;
        try {
            Configuration source = sourcePair.source;
            ConfigRequest configRequest = new ConfigRequest(sourcePair.target);
            ConfigurationImpl configuration = (ConfigurationImpl) source;
            RequestTask requestTask = new RequestTask(configuration, configRequest);
            Object responseObject = new Response(null);
            try {
                responseObject = requestTask.invoke();
            } catch (Exception unused) {
            }
            byte[] bytes = ((Response) responseObject).body;
            if (bytes == null) {
                // A missing body is treated as a failure, so nothing gets written.
                throw new Exception();
            }
            valueResult = new SuccessResult(bytes);
        } catch (Throwable e) {
            valueResult = new ErrResult(e);
        }

        if (valueResult instanceof SuccessResult) {
            byte[] bArr = (byte[]) ((SuccessResult) valueResult).value;
            ResponseParser cipher = cachedVisitorLoader.cipher;
            ClientConfig fallbackVisitorId = cachedVisitorLoader.fallbackVisitorId;
            valueResult = ((DefaultResponseParser) cipher).parseResponse(bArr, fallbackVisitorId);
            if (valueResult instanceof SuccessResult) {
                // Keeps the raw bytes with the parse result so the raw bytes are what gets cached.
                Pair pair = TuplesKt.to((ParsedResponse) ((SuccessResult) valueResult).value, bArr);
                valueResult = new SuccessResult(pair);
            } else if (!(valueResult instanceof ErrResult)) {
                throw new NoWhenBranchMatchedException();
            }
        } else if (!(valueResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }

        if (valueResult instanceof SuccessResult) {
            SuccessResult successResult = (SuccessResult) valueResult;
            // A response with any status other than accepted is discarded.
            if (!(((ParsedResponse) ((Pair) successResult.value).getFirst()).status instanceof AcceptedStatus)) {
                Exception exception = new Exception("");
                valueResult = new ErrResult(exception);
            }
        } else if (!(valueResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        if (valueResult instanceof SuccessResult) {
            Pair successResult2 = (Pair) ((SuccessResult) valueResult).value;
            CacheStorage visitorStore = cachedVisitorLoader.storage;
            byte[] bArr2 = (byte[]) successResult2.getSecond();
            String str = cachedVisitorLoader.fileNameProvider.value();
            CacheFileLocator cacheFileLocator = (CacheFileLocator) visitorStore;
            // Locking the locator serializes writes to the cache file.
            synchronized (cacheFileLocator) {
                try {
                    String path = cacheFileLocator.path;
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file2 = new File(cacheFileLocator.path + "/" + str);
                    if (!file2.exists()) {
                        file2.createNewFile();
                    }
                    FilesKt.writeBytes(file2, bArr2);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable unused) {
                    return;
                }
            }
        }
    }
}
