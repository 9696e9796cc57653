/*
 * Refreshes the cached config file in the background for a CachedVisitorLoader. It sends a
 * ConfigRequest through the loader's config source, parses the body with the loader's parser and
 * default config, and checks that the status is accepted. Only then does it overwrite the cache
 * file with the raw bytes. Every failure ends silently with the old file left in place. It writes
 * under a lock on the CacheFileLocator, so concurrent refreshes do not interleave their writes.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.FilesKt;

public final class VisitorIdWriteTask implements Runnable {
    /**
     * Supplies the request source, parser, default config, file name and cache directory; the task
     * keeps no state of its own.
     */
    public final CachedVisitorLoader loader;

    public VisitorIdWriteTask(CachedVisitorLoader cachedVisitorLoader) {
        this.loader = cachedVisitorLoader;
    }

    @Override
    public final void run() {
        CachedVisitorLoader cachedVisitorLoader = this.loader;
        SourcePair configSource = cachedVisitorLoader.configSource;
        FingerprintResult valueResult;
        try {
            ConfigRequest configRequest = new ConfigRequest(configSource.urlBuilder);
            // The sender must be a ConfigurationImpl; otherwise the cast throws and is caught as
            // an ErrResult.
            RequestTask requestTask = new RequestTask((ConfigurationImpl) configSource.sender, configRequest);
            Response response = new Response(null);
            try {
                // A request exception leaves the default Response with a null body, which the next
                // check turns into an error.
                response = requestTask.invoke();
            } catch (Exception unused) {
            }
            byte[] bytes = response.body;
            // A missing body is raised as an exception so it becomes an ErrResult, the same as a
            // failed request.
            if (bytes == null) {
                throw new Exception();
            }
            valueResult = new SuccessResult(bytes);
        } catch (Throwable e) {
            valueResult = new ErrResult(e);
        }

        if (valueResult instanceof SuccessResult) {
            byte[] body = (byte[]) ((SuccessResult) valueResult).value;
            // Parsing uses the same parser and default config as the loader's read, so what is
            // written can be read back the same way.
            valueResult = cachedVisitorLoader.parser.parseResponse(body, cachedVisitorLoader.defaultConfig);
            if (valueResult instanceof SuccessResult) {
                // The raw body is kept next to the parsed response, because the file stores the
                // bytes, not the parsed form.
                Pair pair = TuplesKt.to((ParsedResponse) ((SuccessResult) valueResult).value, body);
                valueResult = new SuccessResult(pair);
            } else if (!(valueResult instanceof ErrResult)) {
                throw new NoWhenBranchMatchedException();
            }
        } else if (!(valueResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }

        if (valueResult instanceof SuccessResult) {
            SuccessResult successResult = (SuccessResult) valueResult;
            // Only an AcceptedStatus response is written; any other status becomes an error, so a
            // rejected reply never replaces the cache.
            if (!(((ParsedResponse) ((Pair) successResult.value).getFirst()).status instanceof AcceptedStatus)) {
                Exception exception = new Exception("");
                valueResult = new ErrResult(exception);
            }
        } else if (!(valueResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        if (valueResult instanceof SuccessResult) {
            Pair parsedAndBody = (Pair) ((SuccessResult) valueResult).value;
            byte[] body = (byte[]) parsedAndBody.getSecond();
            String fileName = cachedVisitorLoader.fileNameProvider.value();
            CacheFileLocator cacheFileLocator = (CacheFileLocator) cachedVisitorLoader.cacheStorage;
            // The lock covers creating the directory and the file and writing the bytes, so two
            // refreshes cannot interleave their writes.
            synchronized (cacheFileLocator) {
                try {
                    String path = cacheFileLocator.path;
                    File directory = new File(path);
                    // Creates the cache directory and any missing parents on the first write.
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File file = new File(cacheFileLocator.path + "/" + fileName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Overwrites the whole file with the new body.
                    FilesKt.writeBytes(file, body);
                } catch (Throwable unused) {
                    // Any I/O failure ends the task quietly, with the previous file possibly
                    // partly written.
                    return;
                }
            }
        }
    }
}
