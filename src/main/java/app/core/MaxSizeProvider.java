/*
 * Always returns the fixed value 1073741823; nothing in the class changes it.
 */
package app.core;

public final class MaxSizeProvider {
    public int maxSize() {
        return 1073741823;
    }
}
