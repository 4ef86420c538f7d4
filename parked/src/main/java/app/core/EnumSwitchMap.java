/*
 * Builds tables that map enum ordinals to switch case numbers, counting from 1. Only the StateKind
 * table is published.
 */
package app.core;

public abstract class EnumSwitchMap {
    public static final int[] switchMap;

    static {
        int[] modeMap = new int[ModeKind.values().length];
        // Entries missing at runtime are skipped.
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        // StateKind ordinals 0, 1 and 2 map to cases 1, 2 and 3. Any other ordinal stays 0, the
        // default case.
        int[] stateMap = new int[StateKind.values().length];
        try {
            stateMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        switchMap = stateMap;
    }
}
