/*
 * Enumerates the two values Ltr and Rtl; the constants carry no fields or behavior.
 */
package app.core;

public enum LayoutDirection {
    Ltr,
    Rtl;

    LayoutDirection() {
    }
}
