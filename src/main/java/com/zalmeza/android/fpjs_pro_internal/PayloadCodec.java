/*
 * Frames a payload for transport and reads such frames back. A frame starts with a random key byte
 * and three bytes each holding the key plus a value: the marker 3, the type (7 for plain or 10 for
 * deflated), and the padding length. Then come that many random padding bytes, a random 7-byte
 * mask, and the payload XORed with the mask repeated. encrypt may deflate through the compressor
 * first; decrypt removes the mask and inflates when the type is 10. A failed compression or
 * inflation gives an empty array rather than a throw.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.io.ByteArrayInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.random.Random;

public final class PayloadCodec implements Encryptor {
    public final Compressor compressor;
    public final Decompressor decompressor;
    public final boolean compress;

    public PayloadCodec(Compressor compressor, Decompressor decompressor, boolean compress) {
        this.compressor = compressor;
        this.decompressor = decompressor;
        this.compress = compress;
    }

    @Override
    public byte[] decrypt(byte[] encoded) {
        // The input needs at least four bytes, or these reads throw
        // ArrayIndexOutOfBoundsException. Each header value is recovered as (byte - key) & 255;
        // for key 0x20, a second byte of 0x23 gives marker 3.
        byte first = encoded[0];
        byte second = encoded[1];
        int keyValue = first & 255;
        int fieldValue = second & 255;
        byte difference = (byte) (fieldValue - keyValue);
        int marker = difference & 255;

        byte copy = encoded[2];
        fieldValue = copy & 255;
        difference = (byte) (fieldValue - keyValue);
        int type = difference & 255;

        Pair result;
        // A frame whose marker is not 3, or whose type is neither 7 nor 10, decodes to an empty,
        // uncompressed array instead of throwing.
        if (marker != 3 || !CollectionsKt.listOf(new Integer[]{7, 10}).contains(Integer.valueOf(type))) {
            result = TuplesKt.to(new byte[0], false);
        } else {
            copy = encoded[3];
            fieldValue = copy & 255;
            difference = (byte) (fieldValue - keyValue);
            int payloadOffset = difference & 255;
            // Example: key 0x20 and a fourth byte of 0x25 give 5 padding bytes, so the mask is
            // bytes 9 to 15 and the payload starts at byte 16; copyOfRange throws if the frame is
            // shorter than maskEnd.
            int maskStart = payloadOffset + 4;
            int maskEnd = maskStart + 7;
            byte[] mask = ArraysKt.copyOfRange(encoded, maskStart, maskEnd);
            int payloadLength = encoded.length - maskEnd;
            byte[] payload = new byte[payloadLength];
            // sourceOffset equals maskEnd. Payload byte i is XORed with mask byte i mod 7, the
            // same pairing that encrypt uses, so applying the XOR again restores the input.
            int sourceOffset = encoded.length - payloadLength;
            int i = 0;
            while (i < payloadLength) {
                payload[i] = (byte) (mask[i % mask.length] ^ encoded[sourceOffset + i]);
                i++;
            }
            result = TuplesKt.to(payload, type == 10);
        }

        byte[] data = (byte[]) result.component1();
        boolean isCompressed = (Boolean) result.component2();
        boolean isEmpty = data.length == 0;

        // Empty data is returned as it is even when flagged as compressed; an inflate error is
        // swallowed and gives an empty array.
        if (!isEmpty && isCompressed) {
            FingerprintResult decompressed;
            try {
                // Inflater(true) reads raw deflate without a zlib header, which matches
                // DeflateCompressor's nowrap output.
                InflaterInputStream stream = new InflaterInputStream(new ByteArrayInputStream(data), new Inflater(true));
                byte[] inflated;
                try {
                    inflated = ByteStreamsKt.readBytes(stream);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(stream, e);
                    throw e;
                }
                CloseableKt.closeFinally(stream, null);
                decompressed = new SuccessResult(inflated);
            } catch (Throwable e) {
                decompressed = new ErrResult(e);
            }
            return (byte[]) ResultUtils.getValueOr(decompressed, new byte[0]);
        }
        return data;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        byte[] input = data;
        if (this.compress) {
            // The cast requires a DeflateCompressor whenever compress is true; a failed
            // compression gives null and so an empty frame.
            input = (byte[]) ResultUtils.getValueOrNull(((DeflateCompressor) this.compressor).compress(data));
        }
        if (input == null) {
            return new byte[0];
        }

        // The key is in 0..126, and the padding length is also 0..126, because the % 128 never
        // changes a value below 127.
        byte key = (byte) Random.Default.nextInt(127);
        int paddingLength = (byte) Random.Default.nextInt(127) % 128;

        // The total is padding + 4 header bytes + 7 mask bytes + payload; for example, 5 + 4 + 7 +
        // 10 = 26 for a 10-byte input.
        byte[] header = new byte[paddingLength + 4 + 7 + input.length];
        header[0] = key;

        byte codeByte = key;
        byte typeByte = (byte) 3;

        // The key and each value are at most 126, so every sum fits in 0..252; sums above 127 are
        // stored as negative bytes, which decrypt's & 255 reads back as unsigned.
        int combined = (typeByte & 255) +
                (codeByte & 255);
        header[1] = (byte) combined;

        codeByte = key;
        typeByte = (byte) (this.compress ? 10 : 7);

        combined = (codeByte & 255) +
                (typeByte & 255);
        header[2] = (byte) combined;

        codeByte = key;
        typeByte = (byte) paddingLength;

        combined = (codeByte & 255) +
                (typeByte & 255);
        header[3] = (byte) combined;

        byte[] paddingMask = Random.Default.nextBytes(paddingLength);
        for (int i = 0; i < paddingMask.length; i++) {
            header[4 + i] = paddingMask[i];
        }

        byte[] mask = Random.Default.nextBytes(7);
        for (int i = 0; i < mask.length; i++) {
            header[4 + paddingLength + i] = mask[i];
        }

        // This is the offset where decrypt's maskEnd lands, 4 + padding + 7.
        int payloadOffset = paddingLength + 4 + mask.length;
        for (int i = 0; i < input.length; i++) {
            byte x = input[i];
            byte y = mask[i % mask.length];
            header[payloadOffset + i] = (byte) (y ^ x);
        }
        return header;
    }
}
