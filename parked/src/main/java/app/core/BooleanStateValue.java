/*
 * Immutable b90 value that holds a fixed boolean and returns it as a Boolean from getValue.
 */
package app.core;

import app.core.b90;

public final class BooleanStateValue implements b90 {

    public final boolean value;

    public BooleanStateValue(boolean z) {
        this.value = z;
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
