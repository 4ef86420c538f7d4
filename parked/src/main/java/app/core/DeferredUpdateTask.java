/*
 * Deferred step that walks an update down a tree of ChangeNotifierBase nodes, with
 * SourceSpec.getIndex choosing each child. Kind 0 either hands the update to the owner when no
 * child exists, or schedules a new kind-0 task on that child, so each scheduler run moves one
 * level down. Any other kind resolves the child once and applies the update at once.
 */
package app.core;

public final class DeferredUpdateTask extends LambdaBase implements Callback {
    public final int kind;
    public final UpdateOwner owner;
    public final ChangeNotifierBase child;
    public final SourceSpec message;
    public final long when;
    public final Scheduler callback;
    public final boolean caughtUp;
    public final boolean lowLatency;
    public final float priority;

    public DeferredUpdateTask(UpdateOwner updateOwner, ChangeNotifierBase changeNotifierBase, SourceSpec sourceSpec, long when, Scheduler scheduler, boolean caughtUp, boolean lowLatency, float priority, int kind) {
        super(0);
        this.kind = kind;
        this.owner = updateOwner;
        this.child = changeNotifierBase;
        this.message = sourceSpec;
        this.when = when;
        this.callback = scheduler;
        this.caughtUp = caughtUp;
        this.lowLatency = lowLatency;
        this.priority = priority;
    }

    @Override
    public final Object invoke() {
        // Both branches read message.getIndex() fresh on every step and return e70.a.
        switch (this.kind) {
            case 0:
                {
                    int index = this.message.getIndex();
                    ChangeNotifierBase findChild = Surface.findChild(this.child, index);
                    boolean lowLatency = this.lowLatency;
                    UpdateOwner updateOwner = this.owner;
                    SourceSpec sourceSpec = this.message;
                    long when = this.when;
                    Scheduler scheduler = this.callback;
                    boolean caughtUp = this.caughtUp;
                    // A missing child ends the descent, and the owner dispatches the update from
                    // the current level.
                    if (findChild == null) {
                        updateOwner.dispatchUpdate(sourceSpec, when, scheduler, caughtUp, lowLatency);
                    } else {
                        float priority = this.priority;
                        // The copy keeps every argument except the node, so the same when, flags
                        // and priority travel down to the child.
                        DeferredUpdateTask task = new DeferredUpdateTask(updateOwner, findChild, sourceSpec, when, scheduler, caughtUp, lowLatency, priority, 0);
                        scheduler.schedule(findChild, priority, lowLatency, task);
                    }
                    return e70.a;
                }
            default:
                {
                    int index = this.message.getIndex();
                    ChangeNotifierBase findChild = Surface.findChild(this.child, index);
                    Scheduler scheduler = this.callback;
                    boolean caughtUp = this.caughtUp;
                    // findChild may be null here and is passed on unchanged.
                    this.owner.applyUpdateImmediate(findChild, this.message, this.when, scheduler, caughtUp, this.lowLatency, this.priority);
                    return e70.a;
                }
        }
    }
}
