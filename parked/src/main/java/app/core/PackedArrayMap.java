/*
 * A map stored in parallel arrays. hashes holds the key hashes in sorted order, and array holds
 * each key at 2i with its value at 2i+1. size counts the entries in use. Lookups binary-search
 * hashes and then scan neighbouring entries that share the hash. equals, hashCode and toString
 * follow the java.util.Map contract, so an instance can equal any Map with the same entries.
 */
package app.core;

import java.util.Map;

public final class PackedArrayMap {
    public int[] hashes;
    public Object[] array;
    public int size;

    /**
     * Returns the entry index when found, and otherwise a negative value. It returns -1 when the
     * map is empty, the binary search's negative result when no hash matches, or ~end when the
     * hash exists but no key is equal. For hashes [5,7,7,9], searching 7 with an unmatched key
     * scans to index 3 and returns ~3 = -4, just past the run, so an insert there keeps the equal
     * hashes contiguous.
     */
    public final int indexOf(int i, Object obj) {
        int i2 = this.size;
        if (i2 == 0) {
            return -1;
        }
        int binarySearch = ComposableLambdaFactory.binarySearch(i2, i, this.hashes);
        // The slot the binary search landed on is checked first, with keys compared by areEqual.
        if (binarySearch < 0 || Intrinsics.areEqual(obj, this.array[binarySearch << 1])) {
            return binarySearch;
        }
        int i3 = binarySearch + 1;
        while (true) {
            if (i3 >= i2 || this.hashes[i3] != i) {
                break;
            }
            if (Intrinsics.areEqual(obj, this.array[i3 << 1])) {
                return i3;
            }
            i3++;
        }
        // The backward scan is needed because the binary search may land anywhere inside a run of
        // equal hashes.
        for (int i4 = binarySearch - 1; i4 >= 0 && this.hashes[i4] == i; i4--) {
            if (Intrinsics.areEqual(obj, this.array[i4 << 1])) {
                return i4;
            }
        }
        return ~i3;
    }

    /**
     * Works the same way for the null key, searching hash 0 and testing stored keys for null. It
     * returns ~end when hash 0 is present but holds only non-null keys.
     */
    public final int indexOfNull() {
        int i = this.size;
        if (i == 0) {
            return -1;
        }
        int binarySearch = ComposableLambdaFactory.binarySearch(i, 0, this.hashes);
        if (binarySearch < 0 || this.array[binarySearch << 1] == null) {
            return binarySearch;
        }
        int i2 = binarySearch + 1;
        while (true) {
            if (i2 >= i || this.hashes[i2] != 0) {
                break;
            }
            if (this.array[i2 << 1] == null) {
                return i2;
            }
            i2++;
        }
        for (int i3 = binarySearch - 1; i3 >= 0 && this.hashes[i3] == 0; i3--) {
            if (this.array[i3 << 1] == null) {
                return i3;
            }
        }
        return ~i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        try {
            if (obj instanceof PackedArrayMap) {
                PackedArrayMap packedArrayMap = (PackedArrayMap) obj;
                int i = this.size;
                if (i != packedArrayMap.size) {
                    return false;
                }
                for (int i2 = 0; i2 < i; i2++) {
                    Object[] objArr = this.array;
                    int i3 = i2 << 1;
                    Object obj2 = objArr[i3];
                    Object obj3 = objArr[i3 + 1];
                    // Each key of this map is looked up in the other one, with a null key routed
                    // to indexOfNull.
                    int indexOf = obj2 == null ? packedArrayMap.indexOfNull() : packedArrayMap.indexOf(obj2.hashCode(), obj2);
                    Object obj4 = indexOf >= 0 ? packedArrayMap.array[(indexOf << 1) + 1] : null;
                    if (obj3 == null) {
                        // A null value matches only when the other map also holds the key. This
                        // stops a missing key from being mistaken for a key mapped to null.
                        if (obj4 != null || (obj2 == null ? packedArrayMap.indexOfNull() : packedArrayMap.indexOf(obj2.hashCode(), obj2)) < 0) {
                            return false;
                        }
                    } else if (!obj3.equals(obj4)) {
                        return false;
                    }
                }
                return true;
            }
            if (obj instanceof Map) {
                if (this.size != ((Map) obj).size()) {
                    return false;
                }
                int i4 = this.size;
                for (int i5 = 0; i5 < i4; i5++) {
                    Object[] objArr2 = this.array;
                    int i6 = i5 << 1;
                    Object obj5 = objArr2[i6];
                    Object obj6 = objArr2[i6 + 1];
                    Object obj7 = ((Map) obj).get(obj5);
                    if (obj6 == null) {
                        // The same rule applies to a plain Map: a null value needs both get
                        // returning null and containsKey returning true.
                        if (obj7 != null || !((Map) obj).containsKey(obj5)) {
                            return false;
                        }
                    } else if (!obj6.equals(obj7)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    public final int hashCode() {
        int[] iArr = this.hashes;
        Object[] objArr = this.array;
        int i = this.size;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < i; i4++) {
            Object obj = objArr[i3 + 1];
            i3 += 2;
            int i5 = iArr[i4];
            // Each entry adds keyHash ^ valueHash, with 0 for a null value. Summing makes the
            // result independent of entry order, matching the Map.hashCode rule when the stored
            // hash is the key's hashCode.
            i2 += (obj != null ? obj.hashCode() : 0) ^ i5;
        }
        return i2;
    }

    public final String toString() {
        int i = this.size;
        if (i <= 0) {
            return "{}";
        }
        // The builder is presized at 28 characters per entry, so 3 entries start with capacity 84.
        StringBuilder sb = new StringBuilder(i * 28);
        sb.append('{');
        int i2 = this.size;
        for (int i3 = 0; i3 < i2; i3++) {
            if (i3 > 0) {
                sb.append(", ");
            }
            Object[] objArr = this.array;
            int i4 = i3 << 1;
            Object obj = objArr[i4];
            // A map that contains itself prints "(this Map)" instead of recursing without end.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Map)");
            }
            sb.append('=');
            Object obj2 = this.array[i4 + 1];
            if (obj2 != this) {
                sb.append(obj2);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
