/*
 * Reads bytes from an ex handle into a Ra sink, starting at a position that advances after each
 * successful read. close() lowers the handle's count f under lock g, and closes h only when that
 * count reaches zero and e is set. read() fills sink segments of up to 8192 bytes. It seeks and
 * reads under the handle's monitor so that sources sharing a handle cannot interleave their seeks.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import app.core.Ra;
import app.core.ex;
import app.core.oW;
import app.core.sW;
import app.core.xw;

public final class FileHandleSource implements ByteSource {
    public boolean closed;
    public final ex fileHandle;
    public long position;

    public FileHandleSource(ex fileHandle, long j) {
        xw.v(fileHandle, "fileHandle");
        this.fileHandle = fileHandle;
        this.position = j;
    }

    @Override // app.core.ByteSource
    public final void close() throws IOException {
        // Repeated close() calls return at once, so each source lowers the shared count only once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        ex fileHandle = this.fileHandle;
        ReentrantLock reentrantLock = fileHandle.g;
        reentrantLock.lock();
        try {
            int i = fileHandle.f - 1;
            fileHandle.f = i;
            if (i != 0) {
                return;
            }
            if (!fileHandle.e) {
                return;
            }
        } finally {
            reentrantLock.unlock();
        }
        // The last open stream closes the underlying file outside the lock.
        synchronized (fileHandle) {
            fileHandle.h.close();
        }
    }

    @Override // app.core.ByteSource
    public final long read(Ra sink, long j) throws IOException {
        xw.v(sink, "sink");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        ex fileHandle = this.fileHandle;
        long j2 = this.position;
        fileHandle.getClass();
        // A negative byteCount throws. A byteCount of zero skips the loop and returns 0 with the
        // position unchanged.
        if (j < 0) {
            throw new IllegalArgumentException(StringFormatter.format("byteCount < 0: ", j).toString());
        }
        long j3 = j + j2;
        long j4 = j2;
        long result;
        while (true) {
            if (j4 < j3) {
                oW segmentWritableSegment = sink.x(1);
                byte[] bArr = segmentWritableSegment.a;
                int i = segmentWritableSegment.c;
                // Reads no more than is still requested and no more than fits in the segment. With
                // 10000 bytes requested and c at 0, the first pass asks for 8192 bytes and the
                // second for 1808.
                int iMin = (int) Math.min(j3 - j4, 8192 - i);
                int i2;
                synchronized (fileHandle) {
                    xw.v(bArr, "array");
                    fileHandle.h.seek(j4);
                    i2 = 0;
                    // Keeps reading until iMin bytes arrive or h.read returns -1. i2 becomes -1
                    // only when the end comes before any byte of this pass.
                    while (i2 < iMin) {
                        int i3 = fileHandle.h.read(bArr, i + i2, iMin - i2);
                        if (i3 != -1) {
                            i2 += i3;
                            continue;
                        }
                        if (i2 == 0) {
                            i2 = -1;
                        }
                        break;
                    }
                }
                if (i2 != -1) {
                    segmentWritableSegment.c += i2;
                    long j5 = i2;
                    j4 += j5;
                    sink.e += j5;
                    continue;
                }
                // End of file: give back an unused segment.
                if (segmentWritableSegment.b == segmentWritableSegment.c) {
                    sink.d = segmentWritableSegment.a();
                    sW.a(segmentWritableSegment);
                }
                // If nothing was read during this call, the result is -1 and the position stays
                // unchanged; otherwise the bytes gathered before the end are returned.
                if (j2 == j4) {
                    result = -1;
                    break;
                }
            }
            result = j4 - j2;
            break;
        }
        if (result != -1) {
            this.position += result;
        }
        return result;
    }
}
