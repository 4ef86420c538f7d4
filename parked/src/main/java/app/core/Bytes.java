/*
 * Holds shared UTF-8 and empty byte array constants plus a long-to-int hash. The static
 * initializer builds the constants, then runs a bounds check on the empty array and rethrows any
 * Kq0 as IllegalArgumentException.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class Bytes {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;

    /**
     * XOR folds the high 32 bits into the low 32 before truncation, e.g. 0x100000001L gives
     * 0x100000000, which truncates to 0.
     */
    public static int hashLong(long l) {
        return (int)(l ^ l >>> 32);
    }

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        int length = EMPTY_BYTES.length;
        // Bounds check of the empty buffer at offset 0
        try {
            if (length < 0) {
                throw Kq0.b();
            }
            int size = 0 + length;
            if (size < 0) {
                throw Kq0.c();
            }
            if (size > Integer.MAX_VALUE) {
                throw Kq0.d();
            }
        } catch (Kq0 e) {
            throw new IllegalArgumentException(e);
        }
    }
}
