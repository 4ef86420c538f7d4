/*
 * Contract for marking a MenuModel active or inactive and for reading that state back.
 */
package app.core;

public interface ActiveHandler {
    void setActive(MenuModel note, boolean active);

    boolean isActive(MenuModel note);
}
