package app.core;

/**
 * A callback that turns an invocation and an object into a result object.
 */
public interface ResultHandler {
    Object handle(Invocation invocation, Object obj);
}
