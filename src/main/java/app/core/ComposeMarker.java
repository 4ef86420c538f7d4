/*
 * Empty marker interface that declares no members or behavior.
 */
package app.core;

public interface ComposeMarker {
}
