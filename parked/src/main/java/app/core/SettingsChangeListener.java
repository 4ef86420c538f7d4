/*
 * A ChangeNotifier whose ChangeHandler is installed through setChangeHandler.
 */
package app.core;

public interface SettingsChangeListener extends ChangeNotifier {
    void setChangeHandler(ChangeHandler changeHandler);
}
