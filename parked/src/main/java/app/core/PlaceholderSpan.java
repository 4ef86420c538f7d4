/*
 * A ReplacementSpan that paints nothing and only reserves room in a text layout. getSize must run
 * before anything else: it records the paint's font metrics, sets width and height, and copies the
 * metrics into the layout's FontMetricsInt. Ascent is raised there so the line is at least height
 * tall. getHeight and the size return throw until laidOut is set. Width and height both come from
 * ceil(0.0f), so both are always 0.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class PlaceholderSpan extends ReplacementSpan {
    public Paint.FontMetricsInt fontMetrics;
    public int height;
    public boolean laidOut;
    public int width;

    /**
     * fontMetrics is set only inside getSize, so reading it earlier throws an
     * uninitialized-property error.
     */
    public final Paint.FontMetricsInt getFontMetrics() {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        if (fontMetricsInt != null) {
            return fontMetricsInt;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fontMetrics");
        throw null;
    }

    public final int getHeight() {
        if (this.laidOut) {
            return this.height;
        }
        throw new IllegalStateException("PlaceholderSpan is not laid out yet.");
    }

    /**
     * The body is empty, so the span occupies its reported width but nothing is drawn.
     */
    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        // laidOut is set first so the getHeight calls later in this same method do not throw.
        this.laidOut = true;
        paint.getTextSize();
        this.fontMetrics = paint.getFontMetricsInt();
        // Ascent is negative above the baseline and descent positive below, so descent must exceed
        // ascent. Equal or inverted metrics are rejected.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            throw new IllegalArgumentException("Invalid fontMetrics: line height can not be negative.");
        }
        this.width = (int) ((float) Math.ceil(0.0f));
        this.height = (int) ((float) Math.ceil(0.0f));
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = getFontMetrics().ascent;
            fontMetricsInt.descent = getFontMetrics().descent;
            fontMetricsInt.leading = getFontMetrics().leading;
            // Ascent is pulled up to -height so the line has at least height pixels above the
            // baseline. With height 0 and a normal negative ascent, this branch never changes
            // anything.
            if (fontMetricsInt.ascent > -getHeight()) {
                fontMetricsInt.ascent = -getHeight();
            }
            // top and bottom are widened so they still enclose the possibly adjusted ascent and
            // descent.
            fontMetricsInt.top = Math.min(getFontMetrics().top, fontMetricsInt.ascent);
            fontMetricsInt.bottom = Math.max(getFontMetrics().bottom, fontMetricsInt.descent);
        }
        if (this.laidOut) {
            return this.width;
        }
        throw new IllegalStateException("PlaceholderSpan is not laid out yet.");
    }
}
