/*
 * Wraps a map from anchor keys to float positions and answers position queries by scanning its
 * entries in iteration order. `a` returns the key nearest to a position. `b` returns the nearest
 * key lying ahead in a given direction. `c` returns the smallest position. `d` returns the
 * position stored for a key. On an empty map the lookups return null and the float queries return
 * NaN. Equality and hashing use only the wrapped map.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class MapDraggableAnchors {
    /**
     * Must be a `Map` whose values are numbers. `d` further requires the values to be `Float`.
     */
    public final Object a;

    public MapDraggableAnchors(Map map) {
        this.a = map;
    }

    /**
     * Linear scan by absolute distance. Because the comparison is strict, the first entry wins a
     * tie. With anchors A=0 and B=100 and position 50, both are 50 away and A is returned.
     */
    public final Object a(float position) {
        Iterator iterator = ((Iterable) ((Map) this.a).entrySet()).iterator();
        Object closest;
        // An empty map yields null, not an exception.
        if (!iterator.hasNext()) {
            closest = null;
        } else {
            closest = iterator.next();
            if (iterator.hasNext()) {
                float minDistance = Math.abs(position - ((Number) ((Map.Entry) closest).getValue()).floatValue());
                do {
                    Object candidate = iterator.next();
                    float distance = Math.abs(position - ((Number) ((Map.Entry) candidate).getValue()).floatValue());
                    if (Float.compare(minDistance, distance) > 0) {
                        closest = candidate;
                        minDistance = distance;
                    }
                } while (iterator.hasNext());
            }
        }
        Map.Entry entry = (Map.Entry) closest;
        if (entry != null) {
            return entry.getKey();
        }
        return null;
    }

    /**
     * Measures a signed distance in the requested direction. With anchors A=0 and B=100, position
     * 40 and `forward` true, A gives -40, which becomes infinite, and B gives 60, so B is
     * returned.
     */
    public final Object b(float position, boolean forward) {
        Iterator iterator = ((Iterable) ((Map) this.a).entrySet()).iterator();
        Object closest;
        if (!iterator.hasNext()) {
            closest = null;
        } else {
            closest = iterator.next();
            // A map with only one entry skips the loop, so that entry is returned even when it
            // lies on the wrong side.
            if (iterator.hasNext()) {
                float value = ((Number) ((Map.Entry) closest).getValue()).floatValue();
                float minDistance;
                if (forward) {
                    minDistance = value - position;
                } else {
                    minDistance = position - value;
                }
                // Anchors on the wrong side never win
                if (minDistance < 0.0f) {
                    minDistance = Float.POSITIVE_INFINITY;
                }
                do {
                    Object candidate = iterator.next();
                    float candidateValue = ((Number) ((Map.Entry) candidate).getValue()).floatValue();
                    float distance;
                    if (forward) {
                        distance = candidateValue - position;
                    } else {
                        distance = position - candidateValue;
                    }
                    if (distance < 0.0f) {
                        distance = Float.POSITIVE_INFINITY;
                    }
                    // When every anchor is on the wrong side, all distances are infinite and none
                    // beats the first, so the first entry is returned rather than null.
                    if (Float.compare(minDistance, distance) > 0) {
                        closest = candidate;
                        minDistance = distance;
                    }
                } while (iterator.hasNext());
            }
        }
        Map.Entry entry = (Map.Entry) closest;
        if (entry != null) {
            return entry.getKey();
        }
        return null;
    }

    /**
     * Minimum over all positions. An empty map gives NaN, which callers must handle, since NaN
     * compares false with everything.
     */
    public final float c() {
        Iterable iterable = (Iterable) ((Map) this.a).values();
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Iterator iterator = iterable.iterator();
        Float min;
        if (!iterator.hasNext()) {
            min = null;
        } else {
            float value = ((Number) iterator.next()).floatValue();
            while (iterator.hasNext()) {
                value = Math.min(value, ((Number) iterator.next()).floatValue());
            }
            min = value;
        }
        return min != null ? min.floatValue() : Float.NaN;
    }

    /**
     * A key that is absent or mapped to null gives NaN. A non-Float value throws
     * ClassCastException.
     */
    public final float d(Object value) {
        Float f = (Float) ((Map) this.a).get(value);
        return f != null ? f.floatValue() : Float.NaN;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapDraggableAnchors)) {
            return false;
        }
        Object other = ((MapDraggableAnchors) obj).a;
        return Intrinsics.areEqual(this.a, other);
    }

    @Override
    public final int hashCode() {
        // Consistent with `equals`, which compares only the wrapped map.
        return this.a.hashCode() * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MapDraggableAnchors(");
        builder.append(this.a);
        builder.append(')');
        return builder.toString();
    }
}
