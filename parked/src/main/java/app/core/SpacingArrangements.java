/*
 * Computes a start offset for each item in a row along one axis. Each place method sums the sizes,
 * works out where the first item begins and the gap after each item, then writes one offset per
 * item into outPositions. With reverse the walk starts at the last index, so the last item gets
 * the smallest offset. outPositions must be at least as long as sizes, and only its first
 * sizes.length entries are written.
 */
package app.core;

public abstract class SpacingArrangements
{
    public static final DispatchLambda dispatchLambda24 = new DispatchLambda(24);
    public static final DispatchLambda dispatchLambda23 = new DispatchLambda(23);
    public static final IndexedArrangement indexedArrangement1 = new IndexedArrangement(1);
    public static final IndexedArrangement indexedArrangement0 = new IndexedArrangement(0);
    public static final IndexedSpacing indexedSpacing0 = new IndexedSpacing(0);
    public static final IndexedSpacing indexedSpacing2;
    
    /**
     * Each call builds a new SpacedArrangement with the flag set to true and
     * DefaultAlignments.defaultAlignment as its alignment.
     */
    public static SpacedArrangement spaced(final float space) {
        return new SpacedArrangement(space, true, DefaultAlignments.defaultAlignment);
    }
    
    static {
        new IndexedSpacing(3);
        indexedSpacing2 = new IndexedSpacing(2);
        new IndexedSpacing(1);
    }
    
    // Centers the whole block: half of the free space goes before the first item.
    public static void placeCentered(final int totalSize, final int[] sizes, final int[] outPositions, final boolean reverse) {
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }
        // For totalSize 100 and sizes {20, 30} the free space is 50, so the positions are 25 and
        // 45; with reverse, sizes[1] gets 25 and sizes[0] gets 55. When the items overflow, the
        // start is negative and the overflow spills out on both sides.
        float position = (float)(totalSize - sum) / 2;
        if (!reverse) {
            for (int index = 0; index < sizes.length; ++index) {
                final int size = sizes[index];
                // Rounding happens per item while position keeps its fraction, so rounding error
                // never builds up across items.
                outPositions[index] = Math.round(position);
                position += (float)size;
            }
        }
        else {
            for (int index = sizes.length - 1; -1 < index; --index) {
                final int size = sizes[index];
                outPositions[index] = Math.round(position);
                position += (float)size;
            }
        }
    }
    
    // Packs the items against the start.
    public static void placeFromStart(final int[] sizes, final int[] outPositions, final boolean reverse) {
        // totalSize is not needed because the first item always starts at 0; with reverse, sizes
        // {20, 30} yields outPositions {30, 0}.
        if (!reverse) {
            int position = 0;
            for (int index = 0; index < sizes.length; ++index) {
                final int size = sizes[index];
                outPositions[index] = position;
                position += size;
            }
        }
        else {
            int position = 0;
            for (int index = sizes.length - 1; -1 < index; --index) {
                final int size = sizes[index];
                outPositions[index] = position;
                position += size;
            }
        }
    }
    
    // Packs the items against the end.
    public static void placeFromEnd(final int totalSize, final int[] sizes, final int[] outPositions, final boolean reverse) {
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }
        // All leftover space goes in front: totalSize 100 with sizes {20, 30} starts at 50, giving
        // 50 and 70, and an overflow makes the start negative.
        int position = totalSize - sum;
        if (!reverse) {
            for (int index = 0; index < sizes.length; ++index) {
                final int size = sizes[index];
                outPositions[index] = position;
                position += size;
            }
        }
        else {
            for (int index = sizes.length - 1; -1 < index; --index) {
                final int size = sizes[index];
                outPositions[index] = position;
                position += size;
            }
        }
    }
    
    // Gives every item an equal gap, with half a gap at both outer edges.
    public static void placeSpaceAround(final int totalSize, final int[] sizes, final int[] outPositions, final boolean reverse) {
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }
        float gap;
        // With no items the division is skipped, so gap never comes from a zero divisor, and the
        // loops below write nothing.
        if (sizes.length == 0) {
            gap = 0.0f;
        }
        else {
            gap = (float)(totalSize - sum) / sizes.length;
        }
        // For totalSize 100 and sizes {20, 30} the gap is 25, so the positions come out as
        // Math.round(12.5) = 13 and Math.round(57.5) = 58.
        float position = gap / 2;
        if (!reverse) {
            for (int index = 0; index < sizes.length; ++index) {
                final int size = sizes[index];
                outPositions[index] = Math.round(position);
                position += size + gap;
            }
        }
        else {
            for (int index = sizes.length - 1; -1 < index; --index) {
                final int size = sizes[index];
                outPositions[index] = Math.round(position);
                position += size + gap;
            }
        }
    }
    
    // Puts the free space only between items.
    public static void placeSpaceBetween(final int totalSize, final int[] sizes, final int[] outPositions, final boolean reverse) {
        // An empty sizes array returns before summing and leaves outPositions untouched.
        if (sizes.length == 0) {
            return;
        }
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }
        // Dividing by at least 1 gives a lone item all the free space as its gap; for totalSize
        // 100 and sizes {20, 30} the gap is 50 and the positions are 0 and 70.
        final float gap = (float)(totalSize - sum) / Math.max(sizes.length - 1, 1);
        float position;
        // A single item in reverse order is pushed to the far end.
        if (reverse && sizes.length == 1) {
            // For totalSize 100 and sizes {20}, the gap is 80, so the item lands at 80 instead of
            // 0.
            position = gap;
        }
        else {
            position = 0.0f;
        }
        if (!reverse) {
            for (int index = 0; index < sizes.length; ++index) {
                final int size = sizes[index];
                outPositions[index] = Math.round(position);
                position += size + gap;
            }
        }
        else {
            for (int index = sizes.length - 1; -1 < index; --index) {
                final int size = sizes[index];
                outPositions[index] = Math.round(position);
                position += size + gap;
            }
        }
    }
    
    // Spreads the free space into equal gaps before, between and after the items.
    public static void placeSpaceEvenly(final int totalSize, final int[] sizes, final int[] outPositions, final boolean reverse) {
        int sum = 0;
        for (final int size : sizes) {
            sum += size;
        }
        // There are sizes.length + 1 gaps; for totalSize 100 and sizes {20, 30} the gap is about
        // 16.67, giving positions 17 and 53.
        final float gap = (float)(totalSize - sum) / (sizes.length + 1);
        if (!reverse) {
            float position = gap;
            for (int index = 0; index < sizes.length; ++index) {
                final int size = sizes[index];
                outPositions[index] = Math.round(position);
                position += size + gap;
            }
        }
        else {
            float position = gap;
            for (int index = sizes.length - 1; -1 < index; --index) {
                final int size = sizes[index];
                outPositions[index] = Math.round(position);
                position += size + gap;
            }
        }
    }
}
