/*
 * Key-value pair that casts its key and value to Base on construction, throwing ClassCastException
 * if either is not a Base, casts them back to ty on read, and records its owner.
 */
package app.core;

import app.core.ty;

public final class MapEntry implements KeyValuePair {
  public MapEntry(ty key, ty value, MapOwner owner) {
    super();
    this.key = (Base) key;
    this.value = (Base) value;
    this.owner = owner;
  }

  @Override
  public final ty getKey() {
    return (ty) key;
  }

  @Override
  public final ty getValue() {
    return (ty) value;
  }

  public final Base key;
  public final Base value;
  public final MapOwner owner;
}
