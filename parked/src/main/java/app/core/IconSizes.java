/*
 * Holds fixed icon sizes, spacings and paddings as static constants that the static initializer
 * sets once. Before assigning them, the initializer reads ThemeTokens.baseSize, so ThemeTokens is
 * initialized before any of these values.
 */
package app.core;

public abstract class IconSizes {
    public static final float SPACING_SMALL;
    public static final float SPACING_MEDIUM;
    public static final float SPACING_LARGE;
    public static final int SIZE_SMALL;
    public static final int SIZE_MEDIUM;
    public static final int SIZE_LARGE;
    public static final int PADDING_SMALL;
    public static final int PADDING_LARGE;
    public static final float ICON_DEFAULT;
    public static final int PADDING_XLARGE;
    public static final float ICON_LARGE;

    static {
        // Reading ThemeTokens makes sure it is initialized before these values
        float baseSize = ThemeTokens.baseSize;
        SIZE_SMALL = 18;
        SPACING_SMALL = 0.38F;
        SIZE_MEDIUM = 18;
        SPACING_MEDIUM = 0.38F;
        SIZE_LARGE = 18;
        SPACING_LARGE = 0.38F;
        PADDING_SMALL = 18;
        PADDING_LARGE = 19;
        ICON_DEFAULT = (float) 24.0;
        PADDING_XLARGE = 19;
        // ICON_LARGE copies ICON_DEFAULT, so both are 24.
        ICON_LARGE = ICON_DEFAULT;
    }
}
