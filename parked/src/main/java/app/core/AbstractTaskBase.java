/*
 * An abstract subclass of TaskRoot that adds no members of its own.
 */
package app.core;

public abstract class AbstractTaskBase extends TaskRoot {
}
