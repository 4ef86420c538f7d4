/*
 * Value type for an open context menu. It refuses an unspecified offset at construction, compares
 * offsets through dK.b, hashes the raw long with Long.hashCode and prints the offset through dK.j.
 */
package app.core;

import app.core.dK;
import app.core.th;

// Open context menu status, holding the offset it was opened at.
public final class ContextMenuOpenState extends th {
    public final long offset;

    public ContextMenuOpenState(long j) {
        this.offset = j;
        // The offset is stored before this check, but a failing check throws, so no instance with
        // an unspecified offset ever leaves the constructor.
        if (!ColorUtils.isSpecified(j)) {
            throw new IllegalStateException("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.".toString());
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContextMenuOpenState)) {
            return false;
        }
        long j = ((ContextMenuOpenState) other).offset;
        return dK.b(this.offset, j);
    }

    @Override // java.lang.Object
    public int hashCode() {
        long j = this.offset;
        return Long.hashCode(j);
    }

    @Override // java.lang.Object
    public String toString() {
        return "Open(offset=" + dK.j(this.offset) + ")";
    }
}
