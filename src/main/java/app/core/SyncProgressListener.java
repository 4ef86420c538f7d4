/*
 * Progress contract exposing index, count, limit, a done flag and reset.
 */
package app.core;

public interface SyncProgressListener {
    int getIndex();

    int getCount();

    int getLimit();

    boolean isDone();

    void reset();
}
