/*
 * Single-method contract mapping one float value to another.
 */
package app.core;

public interface FloatTransform {
    public float apply(float value);
}
