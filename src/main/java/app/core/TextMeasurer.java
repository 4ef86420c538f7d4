/*
 * Holds a TextPaint preset to text size 10, plus a static per-thread slot shared by all instances.
 */
package app.core;

import android.text.TextPaint;

public final class TextMeasurer {
    public static final ThreadLocal threadLocalPaint = new ThreadLocal<>();
    public final TextPaint paint = new TextPaint();

    public TextMeasurer() {
        this.paint.setTextSize(10.0f);
    }
}
