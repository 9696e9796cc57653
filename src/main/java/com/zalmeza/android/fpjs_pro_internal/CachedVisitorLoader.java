package com.zalmeza.android.fpjs_pro_internal;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.io.FilesKt;

public final class CachedVisitorLoader {
    public final SourcePair settings;
    public final CacheStorage storage;
    public final ResponseParser cipher;
    public final ClientConfig fallbackVisitorId;
    public final ExtraParams fileNameProvider;

    public CachedVisitorLoader(SourcePair sourcePair, CacheStorage cacheStorage, ResponseParser parser, ClientConfig clientConfig, ExtraParams extraParams) {
        this.settings = sourcePair;
        this.storage = cacheStorage;
        this.cipher = parser;
        this.fallbackVisitorId = clientConfig;
        this.fileNameProvider = extraParams;
    }

    /**
     * Returns the cached config, or the fallback if the file is missing or unreadable, then always
     * schedules a background refresh.
     */
    public final ClientConfig loadVisitorId() {
        FingerprintResult fingerprintResultParseResponse;
        CacheStorage cacheStorage = this.storage;
        String fileName = this.fileNameProvider.value();
        // Must build the same path as the file VisitorIdWriteTask writes.
        String path = ((CacheFileLocator) cacheStorage).path + "/" + fileName;
        try {
            File file = new File(path);
            if (!file.exists()) {
                throw new FileNotFoundException();
            }
            byte[] bytes = FilesKt.readBytes(file);
            fingerprintResultParseResponse = new SuccessResult(bytes);
        } catch (Throwable e) {
            fingerprintResultParseResponse = new ErrResult(e);
        }
        if (fingerprintResultParseResponse instanceof SuccessResult) {
            fingerprintResultParseResponse = ((DefaultResponseParser) this.cipher).parseResponse((byte[]) ((SuccessResult) fingerprintResultParseResponse).value, this.fallbackVisitorId);
        } else if (!(fingerprintResultParseResponse instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        if (fingerprintResultParseResponse instanceof SuccessResult) {
            fingerprintResultParseResponse = new SuccessResult(((ParsedResponse) ((SuccessResult) fingerprintResultParseResponse).value).config);
        } else if (!(fingerprintResultParseResponse instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        ClientConfig visitorId = this.fallbackVisitorId;
        if (fingerprintResultParseResponse instanceof SuccessResult) {
            visitorId = (ClientConfig) ((SuccessResult) fingerprintResultParseResponse).value;
        } else if (!(fingerprintResultParseResponse instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        // A refresh that cannot be scheduled is ignored, and the loaded value is still returned.
        try {
            ParallelExecutor.executor.submit(new VisitorIdWriteTask(this));
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
        }
        return visitorId;
    }
}
