/*
 * Caches a paragraph, and the size-dependent results built from it, for one piece of text and
 * style. setDensity must run before getParagraph or createTextLayout, since both require a
 * non-null density. getParagraph reuses the paragraph until constraints, fonts or density change.
 * createLayoutInput turns the paragraph into measured intrinsics, lineCount memoizes that height
 * for one width, and createTextLayout packages the final result.
 */
package app.core;

import java.util.List;

public final class TextLayoutCache {
    public AnnotatedText text;
    public TextStyle style;
    public Resolver resolver;
    public int maxLines;
    public boolean softWrap;
    public int overflow;
    public int minLines;
    public List placeholders;
    public TextLayoutResult textLayout;
    public LayoutInput textLayoutInput;
    public Density density;
    public Constraints layoutDirection;
    public Paragraph paragraph;
    /**
     * size holds the packed density and font-scale key of the current density, stays UNSPECIFIED
     * until one is set, and decides when setDensity invalidates the caches.
     */
    public long size;
    /**
     * A value of -1 in both fields marks the line cache empty, and the two are always reset
     * together.
     */
    public int cachedWidth = -1;
    public int cachedLines = -1;

    public TextLayoutCache(AnnotatedText annotatedText, TextStyle textStyle, Resolver resolver, int i, boolean z, int i2, int i3, List list) {
        this.text = annotatedText;
        this.style = textStyle;
        this.resolver = resolver;
        this.maxLines = i;
        this.softWrap = z;
        this.overflow = i2;
        this.minLines = i3;
        this.placeholders = list;
        this.size = Size2.UNSPECIFIED;
    }

    public final int lineCount(int constraints, Constraints constraints2) {
        int i = this.cachedWidth;
        // Only the last width is remembered. lineCount(200, c) computes and stores 200, a second
        // call with 200 returns the stored value, and a call with 300 recomputes and replaces it.
        if (constraints == i && i != -1) {
            return this.cachedLines;
        }
        int c = Math2.ceilToInt(createLayoutInput(ConstraintUtils.create(0, constraints, 0, Integer.MAX_VALUE), constraints2).height);
        this.cachedWidth = constraints;
        this.cachedLines = c;
        return c;
    }

    public final ParagraphIntrinsics createLayoutInput(long workerScope, Constraints constraints) {
        Paragraph paragraph = getParagraph(constraints);
        long t = MathUtils.finalConstraints(workerScope, this.softWrap, this.maxLines, paragraph.getMaxIntrinsicWidth());
        boolean overflow = this.softWrap;
        int i = this.maxLines;
        int i2 = this.overflow;
        // The line limit is 1 when softWrap is false and FontStyle.isSame(maxLines, 2) holds.
        // Otherwise overflow is used, raised to 1 if it is 0 or negative, so 0 gives 1 and 3 gives
        // 3.
        if (overflow || !FontStyle.isSame(i, 2)) {
            if (i2 < 1) {
                i2 = 1;
            }
        } else {
            i2 = 1;
        }
        return new ParagraphIntrinsics(paragraph, t, i2, FontStyle.isSame(this.maxLines, 2));
    }

    public final void setDensity(Density density) {
        long size = Size2.UNSPECIFIED;
        Density density2 = this.density;
        if (density != null) {
            int i = Size2.base;
            size = Size2.pack(density.getDensity(), density.getFontScale());
        }
        // The first density is stored without clearing anything. After that, a null density or a
        // different density and font-scale key drops the paragraph, the layout and the line cache.
        if (density2 == null) {
            this.density = density;
            this.size = size;
            return;
        }
        if (density == null || this.size != size) {
            this.density = density;
            this.size = size;
            this.paragraph = null;
            this.textLayout = null;
            this.cachedLines = -1;
            this.cachedWidth = -1;
        }
    }

    public final Paragraph getParagraph(Constraints constraints) {
        Paragraph paragraph = this.paragraph;
        // Constraints are compared by reference, so an equal but different instance also triggers
        // a rebuild.
        if (paragraph == null || constraints != this.layoutDirection || paragraph.hasStaleFonts()) {
            this.layoutDirection = constraints;
            AnnotatedText annotatedText = this.text;
            TextStyle resolvedStyle = TextResolver.resolveDefaults(this.style, constraints);
            Density density = this.density;
            Checks.checkNotNull(density);
            List listE = this.placeholders;
            if (listE == null) {
                listE = EmptyList.INSTANCE;
            }
            paragraph = new Paragraph(annotatedText, resolvedStyle, listE, density, this.resolver);
        }
        this.paragraph = paragraph;
        return paragraph;
    }

    public final TextLayoutResult createTextLayout(Constraints workerScope, long constraints, ParagraphIntrinsics layoutDirection) {
        // The width is the smaller of the intrinsic and available widths, so 120.3 and 100 give
        // 100. A height of 40.2 rounds up to 41 before the size is constrained.
        float fMin = Math.min(layoutDirection.paragraph.getMaxIntrinsicWidth(), layoutDirection.width);
        AnnotatedText annotatedText = this.text;
        TextStyle textStyle = this.style;
        List listE = this.placeholders;
        if (listE == null) {
            listE = EmptyList.INSTANCE;
        }
        int i = this.overflow;
        boolean z = this.softWrap;
        int i2 = this.maxLines;
        Density density = this.density;
        Checks.checkNotNull(density);
        Resolver resolver = this.resolver;
        LayoutRequest request = new LayoutRequest(annotatedText, textStyle, listE, i, z, i2, density, workerScope, resolver, constraints);
        long jP = ConstraintUtils.constrain(constraints, Offset.pack(Math2.ceilToInt(fMin), Math2.ceilToInt(layoutDirection.height)));
        return new TextLayoutResult(request, layoutDirection, jP);
    }
}
