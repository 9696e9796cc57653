/*
 * Compresses a byte array into raw deflate at the default level (-1), with no zlib header or
 * checksum because the Deflater has nowrap set. The whole output is read at once and returned as
 * SuccessResult, or any throw as ErrResult.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterInputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class DeflateCompressor implements Compressor, Decompressor {

    public final FingerprintResult compress(byte[] data) {
        try {
            InputStream inputStream = new ByteArrayInputStream(data);
            Deflater deflater = new Deflater(-1, true);
            DeflaterInputStream deflaterStream = new DeflaterInputStream(inputStream, deflater);

            byte[] compressed;
            try {
                compressed = ByteStreamsKt.readBytes(deflaterStream);
            } catch (Throwable e) {
                // On a read failure the stream is closed with the error attached, and the
                // Deflater's native memory is freed before the rethrow reaches the outer catch.
                CloseableKt.closeFinally(deflaterStream, e);
                deflater.end();
                throw e;
            }
            CloseableKt.closeFinally(deflaterStream, null);
            // A Deflater handed in is not ended by closing the stream.
            deflater.end();
            return new SuccessResult(compressed);
        } catch (Throwable e) {
            return new ErrResult(e);
        }
    }
}
