/*
 * Holds one shared static IntHolder created with the value 0.
 */
package app.core;

public abstract class Defaults2 {
    public static final IntHolder ZERO = new IntHolder(0);
}
