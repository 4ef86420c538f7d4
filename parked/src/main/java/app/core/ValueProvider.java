/*
 * Declares index-based lookups that return ints, a measured item or a snapshot object.
 */
package app.core;

public interface ValueProvider {
    int countOf(int index);
    int lookupEntry(int i);
    int mapValue(int i);
    MeasuredItem resolveIndex(long i);
    int sizeOf(int i);
    Object snapshot();
}
