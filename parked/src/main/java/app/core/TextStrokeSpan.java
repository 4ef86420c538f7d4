/*
 * Character span that copies a Wm draw style onto the TextPaint each time the paint is updated.
 * The Fp.a style switches the paint to FILL. A g10 style switches it to STROKE and copies width,
 * miter, join and cap from the stroke's fields. Any other Wm leaves the paint untouched.
 */
package app.core;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import app.core.Fp;
import app.core.N2;
import app.core.Wm;
import app.core.ZR;
import app.core.g10;
import app.core.xw;

public final class TextStrokeSpan extends CharacterStyle implements UpdateAppearance {
    public final Wm drawStyle;

    public TextStrokeSpan(Wm drawStyle) {
        this.drawStyle = drawStyle;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored rather than failing.
        if (textPaint == null) {
            return;
        }
        Fp fill = Fp.a;
        Wm drawStyle = this.drawStyle;
        if (xw.n(drawStyle, fill)) {
            textPaint.setStyle(Paint.Style.FILL);
            return;
        }
        if (drawStyle instanceof g10) {
            textPaint.setStyle(Paint.Style.STROKE);
            g10 stroke = (g10) drawStyle;
            textPaint.setStrokeWidth(stroke.a);
            textPaint.setStrokeMiter(stroke.b);
            // stroke.d picks the join: the cases tested against 0, 1 and 2 give MITER, ROUND and
            // BEVEL, and any other value falls back to MITER.
            int i = stroke.d;
            if (ZR.e(i, 0)) {
                textPaint.setStrokeJoin(Paint.Join.MITER);
            } else if (ZR.e(i, 1)) {
                textPaint.setStrokeJoin(Paint.Join.ROUND);
            } else if (ZR.e(i, 2)) {
                textPaint.setStrokeJoin(Paint.Join.BEVEL);
            } else {
                textPaint.setStrokeJoin(Paint.Join.MITER);
            }
            // stroke.c picks the cap the same way, with BUTT as the fallback.
            int i2 = stroke.c;
            if (N2.g(i2, 0)) {
                textPaint.setStrokeCap(Paint.Cap.BUTT);
            } else if (N2.g(i2, 1)) {
                textPaint.setStrokeCap(Paint.Cap.ROUND);
            } else if (N2.g(i2, 2)) {
                textPaint.setStrokeCap(Paint.Cap.SQUARE);
            } else {
                textPaint.setStrokeCap(Paint.Cap.BUTT);
            }
            stroke.getClass();
            // Any path effect already on the paint is cleared.
            textPaint.setPathEffect(null);
        }
    }
}
