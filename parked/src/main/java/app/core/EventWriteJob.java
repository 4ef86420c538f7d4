/*
 * Defers one event write to the source's event store. run passes the event, the stored index plus
 * one, and false, then returns null.
 */
package app.core;

public final class EventWriteJob implements Executable {
    public final BackendRecord event;
    public final int index;
    public final EventSourceRef source;

    public EventWriteJob(EventSourceRef eventSourceRef, BackendRecord backendRecord, int i) {
        this.source = eventSourceRef;
        this.event = backendRecord;
        this.index = i;
    }

    @Override
    public final Object run() {
        // The value written is one past the index given at construction, so index 4 writes 5.
        int intValue = this.index + 1;
        ((LD) this.source.eventStore).a(this.event, intValue, false);
        return null;
    }
}
