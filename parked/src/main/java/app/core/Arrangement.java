/*
 * Contract that fills outPositions from sizes within totalSize, with spacing defaulting to zero.
 */
package app.core;

public interface Arrangement {
    void arrange(int totalSize, LayoutDensity density, int[] sizes, int[] outPositions);

    default float getSpacing() {
        return 0;
    }
}
