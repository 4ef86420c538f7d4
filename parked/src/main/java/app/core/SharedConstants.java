/*
 * Holds one shared default capacity configuration, built with the value 11.
 */
package app.core;

public final class SharedConstants {

  public static final CapacityConfig DEFAULT_CAPACITY = new CapacityConfig(11);

}
