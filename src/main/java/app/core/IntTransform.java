/*
 * Two-way int mapping: toForward converts a value one way, toBackward the other.
 */
package app.core;

public interface IntTransform {
    int toForward(int value);
    int toBackward(int value);
}
