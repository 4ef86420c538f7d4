/*
 * Immutable record pairing a start and an end index with the Callback2 action tied to them.
 */
package app.core;

public final class IndexedAction {
    public final int startIndex;
    public final int endIndex;
    public final Callback2 action;

    public IndexedAction(int startIndex, int endIndex, Callback2 action) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.action = action;
    }
}
