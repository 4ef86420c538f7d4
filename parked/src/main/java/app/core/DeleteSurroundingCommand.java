/*
 * Value object holding two non-negative lengths. Method a applies them to a yn in two steps: first
 * the range after editingBuffer.c, then the range before editingBuffer.b, each clamped to the
 * buffer's bounds.
 */
package app.core;

import app.core.i6;
import app.core.xn;
import app.core.yn;

public final class DeleteSurroundingCommand implements xn {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    /**
     * Negative lengths are rejected at construction, so a can assume both are at least 0.
     */
    public DeleteSurroundingCommand(int i, int i2) {
        this.lengthBeforeCursor = i;
        this.lengthAfterCursor = i2;
        if (i < 0 || i2 < 0) {
            throw new IllegalArgumentException(("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + i + " and " + i2 + " respectively.").toString());
        }
    }

    @Override
    public final void a(yn editingBuffer) {
        int i = editingBuffer.c;
        int i2 = this.lengthAfterCursor;
        int i3 = i + i2;
        // on int overflow clamp to the end of the buffer
        if (((i ^ i3) & (i2 ^ i3)) < 0) {
            i3 = editingBuffer.a.c();
        }
        // Example: c=4, lengthAfterCursor=3 and a.c()=5 give the range 4..5.
        editingBuffer.a(i, Math.min(i3, editingBuffer.a.c()));
        // b is read only after the first call, so it reflects any change that call made.
        int i4 = editingBuffer.b;
        int i5 = this.lengthBeforeCursor;
        int i6 = i4 - i5;
        // A wrapped difference or one below zero becomes 0; e.g. b=4 with lengthBeforeCursor=10
        // gives the range 0..4.
        editingBuffer.a(Math.max(0, ((i4 ^ i6) & (i5 ^ i4)) < 0 ? 0 : i6), editingBuffer.b);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingCommand)) {
            return false;
        }
        DeleteSurroundingCommand deleteSurroundingCommand = (DeleteSurroundingCommand) obj;
        return this.lengthBeforeCursor == deleteSurroundingCommand.lengthBeforeCursor && this.lengthAfterCursor == deleteSurroundingCommand.lengthAfterCursor;
    }

    /**
     * (2, 3) hashes to 65; equal pairs always hash alike.
     */
    public final int hashCode() {
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return i6.j(sb, this.lengthAfterCursor, ')');
    }
}
