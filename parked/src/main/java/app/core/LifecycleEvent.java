/*
 * Lifecycle events, each mapped to the JH state it leads into; ON_ANY has no target state.
 */
package app.core;

import app.core.GH;
import app.core.JH;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public static final GH Companion = new GH();

    public final JH getTargetState() {
        switch (ordinal()) {
            // ON_CREATE and ON_STOP both lead to CREATED, and ON_START and ON_PAUSE both lead to
            // STARTED; only ON_ANY reaches the throw.
            case 0:
            case 4:
                return JH.CREATED;
            case 1:
            case 3:
                return JH.STARTED;
            case 2:
                return JH.RESUMED;
            case 5:
                return JH.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}
