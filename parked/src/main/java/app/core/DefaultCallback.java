/*
 * A single shared instance of a CallbackType that adds no members.
 */
package app.core;

public final class DefaultCallback implements CallbackType {
    public static final DefaultCallback INSTANCE = new DefaultCallback();
}
