package app.core;

import java.io.Serializable;

/**
 * A mutable, serializable box for one float. toString prints only the value.
 */
public final class FloatHolder implements Serializable {
    public float value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
