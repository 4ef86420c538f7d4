/*
 * A zero-sized ViewGroup that holds LayerView children only in order to draw them. Measuring gives
 * 0x0, layout and requestLayout do nothing, and getChildCount reports no children except during
 * its own dispatchDraw. dispatchDraw draws every child, but only when at least one needs a redraw.
 * drawChild adapts a ComposeCanvas to the native canvas.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup

import ru.rfmanalytics.app.R

open class LayerContainerView(context: Context) : ViewGroup(context) {
    init {
        // Without this, children would be clipped to this view's 0x0 bounds and draw nothing.
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    var drawingChildren = false

    // Children are only reported while this view draws them itself
    public override fun getChildCount(): Int {
        return if (drawingChildren) super.getChildCount() else 0
    }

    fun drawChild(canvas: ComposeCanvas, child: LayerView, drawingTime: Long) {
        super.drawChild(CanvasUtils.nativeCanvas(canvas), child, drawingTime)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        var i = 0
        var firstLayer = false
        val count = super.getChildCount()
        while (i < count) {
            // The cast requires every child to be a LayerView; any other child type throws.
            if ((getChildAt(i) as LayerView).needsRedraw) {
                firstLayer = true
                break
            }
            i++
        }
        if (firstLayer) {
            drawingChildren = true
            try {
                super.dispatchDraw(canvas)
            } finally {
                // finally hides the children again even if drawing throws, so getChildCount keeps
                // returning 0.
                drawingChildren = false
            }
        }
    }

    public final override fun requestLayout() {}

    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    public final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}
}
