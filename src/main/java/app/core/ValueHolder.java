/*
 * Single getter returning an untyped Object, so callers must cast the result.
 */
package app.core;

public interface ValueHolder {
    Object getValue();
}
