/*
 * Interface pairing a fetch call that takes a handler and continuation with advance, getModifier
 * and an isReady flag.
 */
package app.core;

public interface TimedFrameSource {
    Object fetch(long value, FetchHandler handler, Continuation3 continuation);

    Modifier2 getModifier();

    long advance(long value, int source, AdvanceHandler handler);

    boolean isReady();
}
