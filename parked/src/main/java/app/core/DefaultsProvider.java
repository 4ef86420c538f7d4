/*
 * Exposes the shared ComposeNode.INSTANCE as an implicitly static constant.
 */
package app.core;

public interface DefaultsProvider {

    public static final ComposeNode defaults = ComposeNode.INSTANCE;
}
