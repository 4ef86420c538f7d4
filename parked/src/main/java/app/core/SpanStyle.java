/*
 * Immutable set of text-style attributes whose color is held as a ColorProvider. A color of 16
 * gives EmptyColorProvider.a, and any other long gives a SolidColor. Equality is split in two:
 * method a compares everything except the color provider, text decoration, shadow and draw style,
 * and method b compares those four. equals requires both. Method c overlays another style through
 * SpanStyleCopier, and hashCode and toString cover all fields.
 */
package app.core;

/**
 * Стиль, применяемый к части текста.
 */
public final class SpanStyle {
    /**
     * hashCode and toString read color from b(), brush from c() and alpha from a().
     */
    public final ColorProvider a;
    /**
     * Compared with TextUnits.a rather than ==.
     */
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final FontSynthesis fontSynthesis;
    public final FontFamily fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;

    public final BaselineShift baselineShift;
    public final TextGeometricTransform textGeometricTransform;

    public final LocaleList localeList;
    public final long background;

    public final TextDecoration textDecoration;
    public final Shadow shadow;

    public final PlatformStyle platformStyle;
    public final DrawStyle drawStyle;

    public SpanStyle(ColorProvider colorProvider, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformStyle platformStyle, DrawStyle drawStyle) {
        this.a = colorProvider;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
        this.platformStyle = platformStyle;
        this.drawStyle = drawStyle;
    }

    // Bits of mask mark which arguments take their default values
    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, int mask) {
        // Each set bit replaces one argument. For example, mask 5 (bits 1 and 4) uses ColorValue.g
        // for color and null for fontWeight. platformStyle and drawStyle are always null through
        // this constructor.
        this((mask & 1) != 0 ? ColorValue.g : color, (mask & 2) != 0 ? TextUnits.c : fontSize, (mask & 4) != 0 ? null : fontWeight, (mask & 8) != 0 ? null : fontStyle, (mask & 16) != 0 ? null : fontSynthesis, (mask & 32) != 0 ? null : fontFamily, (mask & 64) != 0 ? null : fontFeatureSettings, (mask & 128) != 0 ? TextUnits.c : letterSpacing, (mask & 256) != 0 ? null : baselineShift, (mask & 512) != 0 ? null : textGeometricTransform, (mask & 1024) != 0 ? null : localeList, (mask & 2048) != 0 ? ColorValue.g : background, (mask & 4096) != 0 ? null : textDecoration, (mask & 8192) != 0 ? null : shadow, (PlatformStyle) null, (DrawStyle) null);
    }

    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformStyle platformStyle, DrawStyle drawStyle) {
        // Only the exact value 16 selects EmptyColorProvider.a; every other long is wrapped in a
        // new SolidColor.
        this(color != 16 ? new SolidColor(color) : EmptyColorProvider.a, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, drawStyle);
    }

    /**
     * The identity check returns early. Color, textDecoration, shadow and drawStyle are left for
     * b.
     */
    public final boolean a(SpanStyle spanStyle) {
        if (this == spanStyle) {
            return true;
        }
        return TextUnits.a(this.fontSize, spanStyle.fontSize) && Intrinsics.n(this.fontWeight, spanStyle.fontWeight) && Intrinsics.n(this.fontStyle, spanStyle.fontStyle) && Intrinsics.n(this.fontSynthesis, spanStyle.fontSynthesis) && Intrinsics.n(this.fontFamily, spanStyle.fontFamily) && Intrinsics.n(this.fontFeatureSettings, spanStyle.fontFeatureSettings) && TextUnits.a(this.letterSpacing, spanStyle.letterSpacing) && Intrinsics.n(this.baselineShift, spanStyle.baselineShift) && Intrinsics.n(this.textGeometricTransform, spanStyle.textGeometricTransform) && Intrinsics.n(this.localeList, spanStyle.localeList) && ColorValue.c(this.background, spanStyle.background) && Intrinsics.n(this.platformStyle, spanStyle.platformStyle);
    }

    public final boolean b(SpanStyle spanStyle) {
        return Intrinsics.n(this.a, spanStyle.a) && Intrinsics.n(this.textDecoration, spanStyle.textDecoration) && Intrinsics.n(this.shadow, spanStyle.shadow) && Intrinsics.n(this.drawStyle, spanStyle.drawStyle);
    }

    /**
     * A null argument returns this same instance. Otherwise the other style's color is split into
     * its three provider parts and passed to SpanStyleCopier.a along with its other fields. That
     * method decides how each value combines with this style's values.
     */
    public final SpanStyle c(SpanStyle spanStyle) {
        if (spanStyle == null) {
            return this;
        }
        ColorProvider colorProvider = spanStyle.a;
        return SpanStyleCopier.a(this, colorProvider.b(), colorProvider.c(), colorProvider.a(), spanStyle.fontSize, spanStyle.fontWeight, spanStyle.fontStyle, spanStyle.fontSynthesis, spanStyle.fontFamily, spanStyle.fontFeatureSettings, spanStyle.letterSpacing, spanStyle.baselineShift, spanStyle.textGeometricTransform, spanStyle.localeList, spanStyle.background, spanStyle.textDecoration, spanStyle.shadow, spanStyle.platformStyle, spanStyle.drawStyle);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SpanStyle) && a((SpanStyle) obj) && b((SpanStyle) obj));
    }

    @Override
    public final int hashCode() {
        // Folds each field in declaration order with multiplier 31, and a null field adds 0. The
        // long fields go through ExceptionMessages.b(accumulator, 31, value). Every field compared
        // by equals contributes to the hash.
        ColorProvider colorProvider = this.a;
        int brush = colorProvider.c() != null ? colorProvider.c().hashCode() : 0;
        int h = ColorValue.h;

        // Color bits, brush hash and alpha form the first part of the hash, mirroring the three
        // provider parts that b compares through the provider.
        int withColor = ((((Long.hashCode(colorProvider.b()) * 31) + brush) * 31) + Float.hashCode(colorProvider.a())) * 31;
        TextUnitOrigin[] textUnitOrigins = TextUnits.b;
        int withFontSize = ExceptionMessages.b(withColor, 31, this.fontSize);
        FontWeight fontWeight = this.fontWeight;
        int withFontWeight = (withFontSize + (fontWeight != null ? fontWeight.d : 0)) * 31;
        FontStyle fontStyle = this.fontStyle;
        int withFontStyle = (withFontWeight + (fontStyle != null ? Integer.hashCode(fontStyle.a) : 0)) * 31;
        FontSynthesis fontSynthesis = this.fontSynthesis;
        int withFontSynthesis = (withFontStyle + (fontSynthesis != null ? Integer.hashCode(fontSynthesis.a) : 0)) * 31;
        FontFamily fontFamily = this.fontFamily;
        int withFontFamily = (withFontSynthesis + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31;
        String settings = this.fontFeatureSettings;
        int withLetterSpacing = ExceptionMessages.b((withFontFamily + (settings != null ? settings.hashCode() : 0)) * 31, 31, this.letterSpacing);
        BaselineShift baselineShift = this.baselineShift;
        int withBaselineShift = (withLetterSpacing + (baselineShift != null ? Float.hashCode(baselineShift.a) : 0)) * 31;
        TextGeometricTransform textGeometricTransform = this.textGeometricTransform;
        int withGeometricTransform = (withBaselineShift + (textGeometricTransform != null ? textGeometricTransform.hashCode() : 0)) * 31;
        LocaleList localeList = this.localeList;
        int withBackground = ExceptionMessages.b((withGeometricTransform + (localeList != null ? localeList.d.hashCode() : 0)) * 31, 31, this.background);
        TextDecoration textDecoration = this.textDecoration;
        int withTextDecoration = (withBackground + (textDecoration != null ? textDecoration.a : 0)) * 31;
        Shadow shadow = this.shadow;
        int withShadow = (withTextDecoration + (shadow != null ? shadow.hashCode() : 0)) * 31;
        PlatformStyle platformStyle = this.platformStyle;
        int withPlatformStyle = (withShadow + (platformStyle != null ? platformStyle.hashCode() : 0)) * 31;
        DrawStyle drawStyle = this.drawStyle;
        return withPlatformStyle + (drawStyle != null ? drawStyle.hashCode() : 0);
    }

    @Override
    public final String toString() {
        ColorProvider colorProvider = this.a;
        // Color, font size and letter spacing are formatted through ColorValue.i and TextUnits.d,
        // not printed as raw longs.
        StringBuilder sb = new StringBuilder("SpanStyle(color=");
        sb.append((Object) ColorValue.i(colorProvider.b()));
        sb.append(", brush=");
        sb.append(colorProvider.c());
        sb.append(", alpha=");
        sb.append(colorProvider.a());
        sb.append(", fontSize=");
        sb.append((Object) TextUnits.d(this.fontSize));
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        sb.append(this.fontStyle);
        sb.append(", fontSynthesis=");
        sb.append(this.fontSynthesis);
        sb.append(", fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontFeatureSettings=");
        sb.append(this.fontFeatureSettings);
        sb.append(", letterSpacing=");
        sb.append((Object) TextUnits.d(this.letterSpacing));
        sb.append(", baselineShift=");
        sb.append(this.baselineShift);
        sb.append(", textGeometricTransform=");
        sb.append(this.textGeometricTransform);
        sb.append(", localeList=");
        sb.append(this.localeList);
        sb.append(", background=");
        // The background value is written by ExceptionMessages.j, which is also given the label
        // that follows it, ", textDecoration=".
        ExceptionMessages.j(this.background, sb, ", textDecoration=");
        sb.append(this.textDecoration);
        sb.append(", shadow=");
        sb.append(this.shadow);
        sb.append(", platformStyle=");
        sb.append(this.platformStyle);
        sb.append(", drawStyle=");
        sb.append(this.drawStyle);
        sb.append(')');
        return sb.toString();
    }
}
