/*
 * Loads the client config from a cache file and falls back to a default one. The file sits in the
 * CacheStorage directory and is named by fileNameProvider. Its bytes go through the
 * ResponseParser, and any read or parse failure yields defaultConfig. Each load then hands this
 * loader to a VisitorIdWriteTask on the shared executor. That task reads the same fields to fetch
 * a fresh response and overwrite the file, so a load returns what an earlier refresh wrote. The
 * writer locks the CacheFileLocator while it writes.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.io.FilesKt;

public final class CachedVisitorLoader {
    public final SourcePair configSource;
    public final CacheStorage cacheStorage;
    public final ResponseParser parser;
    public final ClientConfig defaultConfig;
    public final ExtraParams fileNameProvider;

    public CachedVisitorLoader(SourcePair configSource, CacheStorage cacheStorage, ResponseParser parser, ClientConfig defaultConfig, ExtraParams fileNameProvider) {
        this.configSource = configSource;
        this.cacheStorage = cacheStorage;
        this.parser = parser;
        this.defaultConfig = defaultConfig;
        this.fileNameProvider = fileNameProvider;
    }

    /**
     * Returns the cached config, or the default config if the file is missing or unreadable, then
     * always schedules a background refresh.
     */
    public final ClientConfig loadConfig() {
        FingerprintResult result;
        String fileName = this.fileNameProvider.value();
        // The cast sits outside the try, so a CacheStorage that is not a CacheFileLocator throws
        // out of loadConfig instead of falling back; the path is the directory, a slash, then the
        // file name.
        String path = ((CacheFileLocator) this.cacheStorage).path + "/" + fileName;
        try {
            File file = new File(path);
            // A missing file is turned into an exception so it takes the same ErrResult path as an
            // unreadable one.
            if (!file.exists()) {
                throw new FileNotFoundException();
            }
            byte[] bytes = FilesKt.readBytes(file);
            result = new SuccessResult(bytes);
        } catch (Throwable e) {
            result = new ErrResult(e);
        }
        if (result instanceof SuccessResult) {
            // A parse error replaces the bytes with an ErrResult, which skips the next step and
            // ends in the default config.
            result = this.parser.parseResponse((byte[]) ((SuccessResult) result).value, this.defaultConfig);
        } else if (!(result instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        if (result instanceof SuccessResult) {
            // Only the config part of the ParsedResponse is kept; its status is ignored here,
            // unlike in the write task.
            result = new SuccessResult(((ParsedResponse) ((SuccessResult) result).value).config);
        } else if (!(result instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        ClientConfig config = this.defaultConfig;
        if (result instanceof SuccessResult) {
            config = (ClientConfig) ((SuccessResult) result).value;
        } else if (!(result instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        try {
            // A failed submission is swallowed, so the caller still gets the config it just read.
            ParallelExecutor.executor.submit(new VisitorIdWriteTask(this));
        } catch (Throwable e) {
        }
        return config;
    }
}
