/*
 * Builds the fifteen shared typography styles once, when the class is first initialized. Every
 * style starts from ColorScheme.defaultTextStyle and overrides only size, weight, font, tracking
 * and line height. Those five values come from the TypographyDefaults group whose prefix matches
 * the field name, and all other properties stay as in the base style. Callers read the public
 * static finals directly, so the values are fixed for the life of the process.
 */
package app.core;

/**
 * It is declared abstract and has only static members, so it is never instantiated and only groups
 * the styles under one name.
 */
public abstract class TextStyles {
    /**
     * Each field is assigned exactly once in the static block below, and because the fields are
     * final, leaving one out of that block would fail to compile.
     */
    public static final TextStyle bodyLarge;
    public static final TextStyle bodyMedium;
    public static final TextStyle bodySmall;
    public static final TextStyle displayLarge;
    public static final TextStyle displayMedium;
    public static final TextStyle displaySmall;
    public static final TextStyle headlineLarge;
    public static final TextStyle headlineMedium;
    public static final TextStyle headlineSmall;
    public static final TextStyle labelLarge;
    public static final TextStyle labelMedium;
    public static final TextStyle labelSmall;
    public static final TextStyle titleLarge;
    public static final TextStyle titleMedium;
    public static final TextStyle titleSmall;

    static {
        // Because the base is read once, all fifteen styles share the same starting values, and a
        // change to ColorScheme.defaultTextStyle reaches every property the calls do not override.
        TextStyle defaultStyle = ColorScheme.defaultTextStyle;
        // Every call uses the same argument layout: the base style, 0L, the five
        // TypographyDefaults values with 0 between tracking and line height, two nulls, and the
        // same final int. Only the prefix of the defaults changes, so a new style is added by
        // copying a line and swapping that prefix in all five places.
        bodyLarge = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.bodyLargeSize, TypographyDefaults.bodyLargeWeight, TypographyDefaults.bodyLargeFont, TypographyDefaults.bodyLargeTracking, 0, TypographyDefaults.bodyLargeLineHeight, null, null, 16645977);
        bodyMedium = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.bodyMediumSize, TypographyDefaults.bodyMediumWeight, TypographyDefaults.bodyMediumFont, TypographyDefaults.bodyMediumTracking, 0, TypographyDefaults.bodyMediumLineHeight, null, null, 16645977);
        bodySmall = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.bodySmallSize, TypographyDefaults.bodySmallWeight, TypographyDefaults.bodySmallFont, TypographyDefaults.bodySmallTracking, 0, TypographyDefaults.bodySmallLineHeight, null, null, 16645977);
        // The display, headline, label and title groups follow the identical pattern, and a prefix
        // mismatch inside one call would mix metrics from two groups without any error.
        displayLarge = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.displayLargeSize, TypographyDefaults.displayLargeWeight, TypographyDefaults.displayLargeFont, TypographyDefaults.displayLargeTracking, 0, TypographyDefaults.displayLargeLineHeight, null, null, 16645977);
        displayMedium = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.displayMediumSize, TypographyDefaults.displayMediumWeight, TypographyDefaults.displayMediumFont, TypographyDefaults.displayMediumTracking, 0, TypographyDefaults.displayMediumLineHeight, null, null, 16645977);
        displaySmall = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.displaySmallSize, TypographyDefaults.displaySmallWeight, TypographyDefaults.displaySmallFont, TypographyDefaults.displaySmallTracking, 0, TypographyDefaults.displaySmallLineHeight, null, null, 16645977);
        headlineLarge = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.headlineLargeSize, TypographyDefaults.headlineLargeWeight, TypographyDefaults.headlineLargeFont, TypographyDefaults.headlineLargeTracking, 0, TypographyDefaults.headlineLargeLineHeight, null, null, 16645977);
        headlineMedium = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.headlineMediumSize, TypographyDefaults.headlineMediumWeight, TypographyDefaults.headlineMediumFont, TypographyDefaults.headlineMediumTracking, 0, TypographyDefaults.headlineMediumLineHeight, null, null, 16645977);
        headlineSmall = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.headlineSmallSize, TypographyDefaults.headlineSmallWeight, TypographyDefaults.headlineSmallFont, TypographyDefaults.headlineSmallTracking, 0, TypographyDefaults.headlineSmallLineHeight, null, null, 16645977);
        labelLarge = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.labelLargeSize, TypographyDefaults.labelLargeWeight, TypographyDefaults.labelLargeFont, TypographyDefaults.labelLargeTracking, 0, TypographyDefaults.labelLargeLineHeight, null, null, 16645977);
        labelMedium = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.labelMediumSize, TypographyDefaults.labelMediumWeight, TypographyDefaults.labelMediumFont, TypographyDefaults.labelMediumTracking, 0, TypographyDefaults.labelMediumLineHeight, null, null, 16645977);
        labelSmall = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.labelSmallSize, TypographyDefaults.labelSmallWeight, TypographyDefaults.labelSmallFont, TypographyDefaults.labelSmallTracking, 0, TypographyDefaults.labelSmallLineHeight, null, null, 16645977);
        titleLarge = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.titleLargeSize, TypographyDefaults.titleLargeWeight, TypographyDefaults.titleLargeFont, TypographyDefaults.titleLargeTracking, 0, TypographyDefaults.titleLargeLineHeight, null, null, 16645977);
        titleMedium = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.titleMediumSize, TypographyDefaults.titleMediumWeight, TypographyDefaults.titleMediumFont, TypographyDefaults.titleMediumTracking, 0, TypographyDefaults.titleMediumLineHeight, null, null, 16645977);
        titleSmall = TextStyle.copy(defaultStyle, 0L, TypographyDefaults.titleSmallSize, TypographyDefaults.titleSmallWeight, TypographyDefaults.titleSmallFont, TypographyDefaults.titleSmallTracking, 0, TypographyDefaults.titleSmallLineHeight, null, null, 16645977);
    }
}
