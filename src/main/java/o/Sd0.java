/*
 * Keeps long keys sorted in b, with matching values in c and the entry count in a. a finds a key
 * by binary search, and b builds a new instance with one pair inserted in key order, dropping
 * entries whose value is null.
 */
package o;

public final class Sd0 {
    public final int a;
    public final long[] b;
    public final Object[] c;

    public Sd0(int a, long[] b, Object[] c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    // Binary search over the sorted keys; a negative result means the key is absent.
    public final int a(long key) {
        // When a is 0, high is -1 and the result stays -1. A single entry is compared directly
        // below.
        int high = a - 1;
        int result = -1;
        if (high != -1) {
            long[] keys = this.b;
            int low = 0;
            if (high != 0) {
                while (low <= high) {
                    // The sum is shifted with >>>, so an int overflow of low + high still gives a
                    // non-negative midpoint.
                    int mid = low + high >>> 1;
                    long diff = keys[mid] - key;
                    if (diff < 0L) {
                        low = mid + 1;
                        continue;
                    }
                    if (diff <= 0L) {
                        return mid;
                    }
                    high = mid - 1;
                }
                // Returns minus the insertion point minus one. For keys 2, 4, 6 and key 5, low
                // ends at 2 and the result is -3.
                low++;
                return -low;
            }
            // With one key, an equal key gives 0, a smaller stored key gives -2, and a larger one
            // leaves -1.
            long firstKey = keys[0];
            if (firstKey == key) {
                result = 0;
            } else if (firstKey < key) {
                result = -2;
            }
        }
        return result;
    }

    public final Sd0 b(long key, Object value) {
        Object[] values = this.c;
        int target = 0;
        int nonNullCount = 0;
        for (Object existing : values) {
            if (existing != null) {
                nonNullCount++;
            }
        }
        int newSize = nonNullCount + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize > 1) {
            int sourceIndex = 0;
            long[] keys;
            int size;
            while (true) {
                keys = this.b;
                size = this.a;
                if (target >= newSize || sourceIndex >= size) {
                    break;
                }
                long currentKey = keys[sourceIndex];
                Object currentValue = values[sourceIndex];
                // The new pair goes before the first larger key. An existing equal key with a
                // value is copied first, so it stays beside the new one.
                if (currentKey > key) {
                    newKeys[target] = key;
                    newValues[target] = value;
                    target++;
                    break;
                }
                if (currentValue != null) {
                    newKeys[target] = currentKey;
                    newValues[target] = currentValue;
                    target++;
                }
                sourceIndex++;
            }
            if (sourceIndex == size) {
                newKeys[nonNullCount] = key;
                newValues[nonNullCount] = value;
            } else {
                // This copies the rest after the insert. Keys 1, 3, 5 with values x, null, z plus
                // key 4 become keys 1, 4, 5.
                while (target < newSize) {
                    long currentKey = keys[sourceIndex];
                    Object currentValue = values[sourceIndex];
                    if (currentValue != null) {
                        newKeys[target] = currentKey;
                        newValues[target] = currentValue;
                        target++;
                    }
                    sourceIndex++;
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new Sd0(newSize, newKeys, newValues);
    }
}
