/*
 * Stores preference entries and reads long values by key, either once or as an observable stream.
 */
package app.core;

public interface PreferenceStore {
  void insertPreference(PreferenceEntry preference);

  Long getLongValue(String key);

  ValueStream getObservableLongValue(String key);
}
