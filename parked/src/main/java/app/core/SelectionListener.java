/*
 * Reads and sets the selected flag of a given Selectable.
 */
package app.core;

public interface SelectionListener {
    boolean isSelected(Selectable selectable);

    void setSelected(Selectable selectable, boolean selected);
}
