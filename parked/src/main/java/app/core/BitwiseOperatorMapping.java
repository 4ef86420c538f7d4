/*
 * Builds a lookup table from BitwiseOperator ordinals to case numbers 1 through 7, sized by
 * values().length. Each assignment sits in its own try, so a constant that throws NoSuchFieldError
 * leaves only its own slot at the default 0 while the rest are still filled. For example, the slot
 * at BITWISE_NOT's ordinal holds 3, and any operator not listed maps to 0.
 */
package app.core;

public abstract class BitwiseOperatorMapping {
    // Maps operator ordinals to switch case numbers
    public static final int[] SWITCH_MAP = new int[BitwiseOperator.values().length];

    static {
        try {
            SWITCH_MAP[BitwiseOperator.BITWISE_AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[BitwiseOperator.BITWISE_LEFT_SHIFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[BitwiseOperator.BITWISE_NOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[BitwiseOperator.BITWISE_OR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[BitwiseOperator.BITWISE_RIGHT_SHIFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[BitwiseOperator.BITWISE_UNSIGNED_RIGHT_SHIFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[BitwiseOperator.BITWISE_XOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
