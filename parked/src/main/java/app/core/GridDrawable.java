/*
 * Draws a 3 by 3 grid on a canvas, one rounded cell per index 0 to 8. Each cell is scaled about
 * its own centre, filled with its colour, outlined when it is the selected index, and shows a
 * label above a count, both centred. Per-cell data comes from parallel lists read by index, and
 * the selected index is read from the state for every cell.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.B40;
import app.core.HF;
import app.core.P40;
import app.core.Pr;
import app.core.e70;

public final class GridDrawable implements Callback2
{
    public final List counts;
    public final ArrayList colors;
    public final ArrayList scales;
    public final long highlightColor;
    public final List labels;
    public final TextMeasureTool measurer;
    public final long labelColor;
    public final long valueColor;
    public final MutableState2 selectedIndex;
    
    public GridDrawable(final List counts, final ArrayList colors, final ArrayList scales, final long highlightColor, final List labels, final TextMeasureTool measurer, final long labelColor, final long valueColor, final MutableState2 selectedIndex) {
        this.counts = counts;
        this.colors = colors;
        this.scales = scales;
        this.highlightColor = highlightColor;
        this.labels = labels;
        this.measurer = measurer;
        this.labelColor = labelColor;
        this.valueColor = valueColor;
        this.selectedIndex = selectedIndex;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final CanvasScope scope = (CanvasScope)o;
        CoreHelpers.requireNotNull(scope, "$this$Canvas");
        // Three cells per row and column, separated by 8 px gaps.
        final float cellWidth = (SizeMath.width(scope.size()) - 16.0f) / 3.0f;
        final float cellHeight = (SizeMath.height(scope.size()) - 16.0f) / 3.0f;
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 3; ++column) {
                final int index = row * 3 + column;
                final float left = (cellWidth + 8.0f) * column;
                final float top = (8.0f + cellHeight) * row;
                int count;
                // counts may hold fewer than nine entries, and missing ones read as 0; colors,
                // scales and labels get no such check, so each must hold at least nine.
                if (index >= 0) {
                    final List counts = this.counts;
                    if (index < counts.size()) {
                        count = ((Number)counts.get(index)).intValue();
                    }
                    else {
                        count = 0;
                    }
                }
                else {
                    count = 0;
                }
                final long color = ((ColorValue)this.colors.get(index)).value;
                final float scale = ((Number)this.scales.get(index)).floatValue();
                final Integer selectedValue = (Integer)this.selectedIndex.getValue();
                // A null state value means no cell is selected.
                final boolean selected = selectedValue != null && selectedValue == index;
                final float scaledWidth = cellWidth * scale;
                final float scaledHeight = cellHeight * scale;
                // Shifting back by half the growth keeps the centre fixed: with cellWidth 100 and
                // scale 1.1 the cell is 110 wide and starts 5 px left of its slot, and the radius
                // becomes 12 * scale.
                final float x = left - (scaledWidth - cellWidth) / 2.0f;
                final float y = top - (scaledHeight - cellHeight) / 2.0f;
                final long topLeft = HF.i(x, y);
                final long size = SizeValues.pack(scaledWidth, scaledHeight);
                final float radius = scale * 12.0f;
                CanvasScope.drawRoundedRect(scope, color, topLeft, size, RememberHolder.cornerRadius(radius, radius), null, 240);
                if (selected) {
                    final long outlineTopLeft = HF.i(x, y);
                    final long outlineSize = SizeValues.pack(scaledWidth, scaledHeight);
                    final long outlineRadius = RememberHolder.cornerRadius(radius, radius);
                    // The outline reuses the fill's rectangle and radius, with a stroke 2.5 times
                    // the canvas density wide.
                    final StrokeStyle stroke = new StrokeStyle(scope.density() * 2.5f, 0.0f, 0, 0, 30);
                    CanvasScope.drawRoundedRect(scope, this.highlightColor, outlineTopLeft, outlineSize, outlineRadius, stroke, 224);
                }
                final String label = (String)this.labels.get(index);
                // Cells with a positive count draw both texts in ColorValue.accent, with the label
                // at 0.88 alpha; otherwise labelColor and valueColor are used.
                final P40 labelStyle = new P40((count > 0) ? ColorValue.withAlpha(0.88f, ColorValue.accent) : this.labelColor, ColorSchemeHelper.textUnit(10), Pr.g, 0L, 0, 0L, 16777208);
                final TextMeasureTool measurer = this.measurer;
                final B40 labelLayout = TextMeasureTool.measure(measurer, label, labelStyle);
                final B40 countLayout = TextMeasureTool.measure(measurer, String.valueOf(count), new P40((count > 0) ? ColorValue.accent : this.valueColor, ColorSchemeHelper.textUnit(16), Pr.i, 0L, 0, 0L, 16777208));
                // Layout sizes are packed: width in the high 32 bits, height in the low 32 bits.
                final long labelSize = labelLayout.c;
                final int labelHeight = (int)(labelSize & 0xFFFFFFFFL);
                final long countSize = countLayout.c;
                // The label, a 4 px gap and the count are stacked and centred vertically: with
                // scaledHeight 110, label height 14 and count height 22 the block is 40 high, so
                // the label starts 35 below y and the count 53 below y.
                final float textTop = (scaledHeight - ((int)(0xFFFFFFFFL & countSize) + labelHeight + 4.0f)) / 2.0f + y;
                // Each text is centred horizontally by subtracting its own width from the scaled
                // cell width.
                FlowBuilder.drawLayout(scope, labelLayout, HF.i((scaledWidth - (int)(labelSize >> 32)) / 2.0f + x, textTop));
                FlowBuilder.drawLayout(scope, countLayout, HF.i((scaledWidth - (int)(countSize >> 32)) / 2.0f + x, textTop + labelHeight + 4.0f));
            }
        }
        return e70.a;
    }
}
