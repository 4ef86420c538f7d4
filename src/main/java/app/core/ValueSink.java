/*
 * Accepts a serializable value to be stored under an integer index.
 */
package app.core;

import java.io.Serializable;

public interface ValueSink {
  void putValue(int index, Serializable value);
}
