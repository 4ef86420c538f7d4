/*
 * Tags the name WorkProgressUpdater once, when this class is first initialized.
 */
package app.core;

public final class WorkProgressUpdaterInit {
    static {
        EmptyMarker.tag("WorkProgressUpdater");
    }
}
