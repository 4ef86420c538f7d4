/*
 * Holds fifteen numbered sets of text-style constants, each with a font family, size, line height,
 * letter spacing and weight. All are filled in one static block. Every family ends up as the same
 * Sa0.b value because each is copied from the set before. Size and letter spacing come from
 * StateFactory.toDp and line height from StateFactory.toSp, and all are longs. Weights are Medium
 * for sets 1 to 9 and 13, and Regular for sets 10 to 12, 14 and 15.
 */
package app.core;

public abstract class TextStyleDefaults {
    /**
     * family1 is set at its declaration, which runs ahead of the static block, so family2 can copy
     * it there.
     */
    public static final FontFamilyValue family1 = Sa0.b;
    public static final long size1;
    public static final long lineHeight1;
    public static final long letterSpacing1;
    public static final Px weight1;
    public static final FontFamilyValue family10;
    public static final long size10;
    public static final long lineHeight10;
    public static final long letterSpacing10;
    public static final Px weight10;
    public static final FontFamilyValue family11;
    public static final long size11;
    public static final long lineHeight11;
    public static final long letterSpacing11;
    public static final Px weight11;
    public static final FontFamilyValue family12;
    public static final long size12;
    public static final long lineHeight12;
    public static final long letterSpacing12;
    public static final Px weight12;
    public static final FontFamilyValue family13;
    public static final long size13;
    public static final long lineHeight13;
    public static final long letterSpacing13;
    public static final Px weight13;
    public static final FontFamilyValue family14;
    public static final long size14;
    public static final long lineHeight14;
    public static final long letterSpacing14;
    public static final Px weight14;
    public static final FontFamilyValue family15;
    public static final long size15;
    public static final long lineHeight15;
    public static final long letterSpacing15;
    public static final Px weight15;
    public static final FontFamilyValue family2;
    public static final long size2;
    public static final long lineHeight2;
    public static final long letterSpacing2;
    public static final Px weight2;
    public static final FontFamilyValue family3;
    public static final long size3;
    public static final long lineHeight3;
    public static final long letterSpacing3;
    public static final Px weight3;
    public static final FontFamilyValue family4;
    public static final long size4;
    public static final long lineHeight4;
    public static final long letterSpacing4;
    public static final Px weight4;
    public static final FontFamilyValue family5;
    public static final long size5;
    public static final long lineHeight5;
    public static final long letterSpacing5;
    public static final Px weight5;
    public static final FontFamilyValue family6;
    public static final long size6;
    public static final long lineHeight6;
    public static final long letterSpacing6;
    public static final Px weight6;
    public static final FontFamilyValue family7;
    public static final long size7;
    public static final long lineHeight7;
    public static final long letterSpacing7;
    public static final Px weight7;
    public static final FontFamilyValue family8;
    public static final long size8;
    public static final long lineHeight8;
    public static final long letterSpacing8;
    public static final Px weight8;
    public static final FontFamilyValue family9;
    public static final long size9;
    public static final long lineHeight9;
    public static final long letterSpacing9;
    public static final Px weight9;

    static {
        // Medium is read once here. It is reused for set 1 directly and reaches sets 2 to 9 and 13
        // through the chain of copies.
        Px fontWeight = FontDefaults.Medium;
        // Each family, and most weights, is copied from an earlier set. Changing family1 or an
        // earlier weight therefore changes every set chained after it.
        family2 = family1;
        size2 = StateFactory.toDp(20.0d);
        lineHeight2 = StateFactory.toSp(14);
        letterSpacing2 = StateFactory.toDp(0.2d);
        weight2 = fontWeight;
        family3 = family2;
        size3 = StateFactory.toDp(16.0d);
        lineHeight3 = StateFactory.toSp(12);
        letterSpacing3 = StateFactory.toDp(0.4d);
        weight3 = weight2;
        family4 = family3;
        size4 = StateFactory.toDp(64.0d);
        lineHeight4 = StateFactory.toSp(57);
        // Set 4 spacing is 0.2 negated. The value is built, checked, and then repacked with its
        // magnitude negated. The mask keeps bits 32 to 39 of the original long, and these are
        // passed to pack unchanged.
        long spacing = StateFactory.toDp(0.2d);
        // An unspecified value is rejected. A throw here happens during class initialization and
        // surfaces as ExceptionInInitializerError on first use of the class.
        if (StateFactory.isUnspecified(spacing)) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
        // Negated value, unit bits kept.
        letterSpacing4 = StateFactory.pack(-UnitMath.magnitude(spacing), spacing & 0xff00000000L);
        weight4 = weight3;
        family5 = family4;
        size5 = StateFactory.toDp(52.0d);
        lineHeight5 = StateFactory.toSp(45);
        letterSpacing5 = StateFactory.toDp(0.0d);
        weight5 = weight4;
        family6 = family5;
        size6 = StateFactory.toDp(44.0d);
        lineHeight6 = StateFactory.toSp(36);
        letterSpacing6 = StateFactory.toDp(0.0d);
        weight6 = weight5;
        family7 = family6;
        size7 = StateFactory.toDp(40.0d);
        lineHeight7 = StateFactory.toSp(32);
        letterSpacing7 = StateFactory.toDp(0.0d);
        weight7 = weight6;
        family8 = family7;
        size8 = StateFactory.toDp(36.0d);
        lineHeight8 = StateFactory.toSp(28);
        letterSpacing8 = StateFactory.toDp(0.0d);
        weight8 = weight7;
        family9 = family8;
        size9 = StateFactory.toDp(32.0d);
        lineHeight9 = StateFactory.toSp(24);
        letterSpacing9 = StateFactory.toDp(0.0d);
        weight9 = weight8;
        family10 = family9;
        // Set 10 ends with the same size, line height, spacing and weight as set 15.
        size10 = StateFactory.toDp(20.0d);
        lineHeight10 = StateFactory.toSp(14);
        letterSpacing10 = StateFactory.toDp(0.1d);
        // Regular starts here and is chained on to sets 11, 12, 14 and 15.
        weight10 = FontDefaults.Regular;
        family11 = family10;
        size11 = StateFactory.toDp(16.0d);
        lineHeight11 = StateFactory.toSp(12);
        letterSpacing11 = StateFactory.toDp(0.5d);
        weight11 = weight10;
        family12 = family11;
        size12 = StateFactory.toDp(16.0d);
        lineHeight12 = StateFactory.toSp(11);
        letterSpacing12 = StateFactory.toDp(0.5d);
        weight12 = weight11;
        family13 = family12;
        size13 = StateFactory.toDp(28.0d);
        lineHeight13 = StateFactory.toSp(22);
        letterSpacing13 = StateFactory.toDp(0.0d);
        // Set 13 reaches back to set 9 for Medium rather than to the set before it. Set 14
        // likewise reaches back to set 12 for Regular.
        weight13 = weight9;
        family14 = family13;
        size14 = StateFactory.toDp(24.0d);
        lineHeight14 = StateFactory.toSp(16);
        letterSpacing14 = StateFactory.toDp(0.2d);
        weight14 = weight12;
        family15 = family14;
        size15 = StateFactory.toDp(20.0d);
        lineHeight15 = StateFactory.toSp(14);
        letterSpacing15 = StateFactory.toDp(0.1d);
        weight15 = weight14;
        // Set 1 is filled last. Its family was already set at its declaration, and its weight is
        // the Medium read at the top of the block.
        size1 = StateFactory.toDp(24.0d);
        lineHeight1 = StateFactory.toSp(16);
        letterSpacing1 = StateFactory.toDp(0.5d);
        weight1 = fontWeight;
    }
}
