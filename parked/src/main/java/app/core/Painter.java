/*
 * Base for drawable content. draw passes alpha and the colour filter to the subclass only when
 * they differ from the cached values, and records the layout direction. It then shrinks the canvas
 * bounds to the requested size, calls onDraw, and restores the bounds.
 */
package app.core;

public abstract class Painter {
    public PaintHandle paint;
    public ColorFilterValue colorFilter;
    public float alpha = 1.0f;
    public ry layoutDirection = ry.Ltr;

    public abstract long getIntrinsicSize();

    public abstract void onDraw(Gy drawScope);

    public abstract void setAlpha(float f);

    public abstract void setColorFilter(ColorFilterValue colorFilterValue);

    public final void draw(Gy drawScope, long size, float alpha, ColorFilterValue colorFilterValue) {
        if (!(this.alpha == alpha)) {
            setAlpha(alpha);
            this.alpha = alpha;
        }
        if (!xw.n(this.colorFilter, colorFilterValue)) {
            setColorFilter(colorFilterValue);
            this.colorFilter = colorFilterValue;
        }
        ry layoutDirection = drawScope.getLayoutDirection();
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection;
        }
        TextStyle2 textStyle2 = drawScope.d;
        // The inset is the scope size minus the requested size; for example, a 100×80 scope and a
        // 60×50 size give 40 and 30 as the last two inset arguments.
        float insetWidth = SizeUtils.getWidth(textStyle2.getSize()) - SizeUtils.getWidth(size);
        float insetHeight = SizeUtils.getHeight(textStyle2.getSize()) - SizeUtils.getHeight(size);
        ((TaggedHolder) textStyle2.transform.canvas).setBoundsInset(0.0f, 0.0f, insetWidth, insetHeight);
        // Nothing is drawn at zero alpha or with an empty size. The catch undoes the inset before
        // rethrowing, so a failing onDraw does not leave the canvas shrunk.
        if (alpha > 0.0f) {
            try {
                if (SizeUtils.getWidth(size) > 0.0f && SizeUtils.getHeight(size) > 0.0f) {
                    onDraw(drawScope);
                }
            } catch (Throwable e) {
                ((TaggedHolder) textStyle2.transform.canvas).setBoundsInset(-0.0f, -0.0f, -insetWidth, -insetHeight);
                throw e;
            }
        }
        ((TaggedHolder) textStyle2.transform.canvas).setBoundsInset(-0.0f, -0.0f, -insetWidth, -insetHeight);
    }
}
