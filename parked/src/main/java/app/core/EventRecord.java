/*
 * Event entry holding a source path, an enabled flag, a timestamp, an optional parent id and an
 * offset. It also holds a mutable children list that always starts empty.
 */
package app.core;

import java.util.ArrayList;

public final class EventRecord {
    public final boolean enabled;
    public final long offset;
    public final Long parentId;
    public final ArrayList children;
    public final FilePath source;
    public final long timestamp;

    /**
     * Defaults to enabled, an empty comment, timestamp and offset of -1, and no parent id.
     */
    public EventRecord(FilePath source) {
        this(source, true, "", -1L, -1L, -1, null, -1L);
    }

    public EventRecord(FilePath source, boolean enabled, String comment, long j, long timestamp, int i, Long parentId, long offset) {
        // A null comment throws here, before any field is assigned.
        CoreUtils.checkNotNullParameter(comment, "comment");
        this.source = source;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.parentId = parentId;
        this.offset = offset;
        this.children = new ArrayList();
    }
}
