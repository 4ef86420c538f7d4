/*
 * Represents the root snapshot kept by SnapshotManager: it cannot be written to or applied
 * directly, and its read observer is built from the manager's registered observers while holding
 * the manager lock. Child snapshots are not built here but handed to SnapshotManager.register as
 * SnapshotRunner actions. dispose removes this snapshot's id from the manager.
 */
package app.core;

import java.util.List;

public final class GlobalSnapshot extends SnapshotBase {
    public GlobalSnapshot(int snapshotId, SnapshotConfig config) {
        Callback1 readObserver;
        synchronized (SnapshotManager.lock) {
            Object observers = SnapshotManager.observers;
            CommonUtils.checkNotNullParameter(observers, "<this>");
            // A single registered observer is used directly; several are wrapped into one dispatcher.
            readObserver = (Callback1) (((List) observers).size() == 1 ? ((List) observers).get(0) : null);
            // A null here means there were zero or several observers, so the whole observer
            // collection goes into an ObserverDispatcher instead of a single callback.
            if (readObserver == null) {
                readObserver = new ObserverDispatcher(1, observers);
            }
        }
        super(snapshotId, config, null, readObserver);
    }

    @Override
    public final SnapshotBase createNestedSnapshot(Callback1 readObserver, Callback1 writeObserver) {
        NestedSnapshotFactory action = new NestedSnapshotFactory(readObserver, writeObserver, 0);
        // The nested snapshot comes back from the manager's registration, not from a constructor
        // here, so the manager decides its id and bookkeeping.
        return (SnapshotBase) (SnapshotHandle) SnapshotManager.register(new SnapshotRunner(1, action));
    }

    @Override
    public final void dispose() {
        synchronized (SnapshotManager.lock) {
            // Setting id to -1 after unregistering turns any later dispose into a no-op, so the
            // same id is never unregistered twice.
            if (this.id >= 0) {
                SnapshotManager.unregister(this.id);
                this.id = -1;
            }
        }
    }

    @Override
    public final void assertWritable() {
        ErrorReporter.reportError();
        throw null;
    }

    @Override
    public final void assertNotApplied() {
        ErrorReporter.reportError();
        throw null;
    }

    @Override
    public final void release() {
        SnapshotManager.releaseAll();
    }

    @Override
    public final SnapshotHandle createWritableSnapshot(Callback1 block) {
        WritableSnapshotFactory action = new WritableSnapshotFactory(4, block);
        // Writable snapshots go through the same register-a-runner path as nested ones, using a
        // WritableSnapshotFactory around the block.
        SnapshotHandle handle = (SnapshotHandle) SnapshotManager.register(new SnapshotRunner(1, action));
        return handle;
    }

    @Override
    public final ApplyResult applyGlobal() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }
}
