/*
 * Initializes a shared zero-length float array after running a hash table's capacity and metadata
 * setup for zero entries.
 */
package app.core;

public abstract class EmptyFloatArrays {
   public static final float[] EMPTY_FLOAT_ARRAY;

   static {
      // Sets up a zero-capacity hash table metadata and marks its sentinel slot.
      long[] metadata = HashTables.EMPTY_METADATA;
      int normalized = HashTables.normalizeCapacity(0);
      int capacity;
      if (normalized > 0) {
         capacity = Math.max(7, HashTables.loadedCapacity(normalized));
      } else {
         capacity = 0;
      }
      if (capacity != 0) {
         // For capacity 7, (7 + 15) & ~7 is 16, so 2 metadata words; index 0 and shift 56 then
         // mark the top byte of word 0.
         metadata = new long[(capacity + 15 & ~7) >> 3];
         ArrayHelpers.fillEmpty(metadata);
      }
      int index = capacity >> 3;
      int shift = (capacity & 7) << 3;
      long word = metadata[index];
      long mask = 255L << shift;
      metadata[index] = word & ~mask | mask;
      float[] values = new float[capacity];
      EMPTY_FLOAT_ARRAY = new float[0];
   }
}
