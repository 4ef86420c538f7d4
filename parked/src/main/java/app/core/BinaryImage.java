/*
 * Immutable record of a base address, size, name and optional uuid whose equals, hashCode and
 * toString all cover the four fields. Name is dereferenced in equals and hashCode, so it must be
 * non-null there; uuid may be null, and two null uuids compare equal.
 */
package app.core;

public final class BinaryImage extends ValueObject {
  public final long baseAddress;
  public final long size;
  public final String name;
  public final String uuid;

  public BinaryImage(long baseAddress, long size, String name, String uuid) {
    this.baseAddress = baseAddress;
    this.size = size;
    this.name = name;
    this.uuid = uuid;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof BinaryImage)) return false;
    BinaryImage that = (BinaryImage) obj;
    return this.baseAddress == that.baseAddress
        && this.size == that.size
        && this.name.equals(that.name)
        && (this.uuid == null ? that.uuid == null : this.uuid.equals(that.uuid));
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each long is folded to an int by XORing its upper half into its lower half, so 0x100000001
    // folds to 0.
    h = h * 1000003 ^ (int) (baseAddress ^ (baseAddress >>> 32));
    h = h * 1000003 ^ (int) (size ^ (size >>> 32));
    h = h * 1000003 ^ name.hashCode();
    h = h * 1000003 ^ (uuid == null ? 0 : uuid.hashCode());
    return h;
  }

  @Override
  public String toString() {
    return "BinaryImage{baseAddress="
        + baseAddress
        + ", size="
        + size
        + ", name="
        + name
        + ", uuid="
        + uuid
        + "}";
  }

}
