/*
 * Draws a 3 by 3 grid on a canvas, one rounded cell per index 0 to 8. Each cell is scaled about
 * its own centre, filled with its colour, outlined when it is the selected index, and shows a
 * label above a count, both centred. Per-cell data comes from parallel lists read by index, and
 * the selected index is read from the state for every cell.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GridDrawable implements Function1
{
    public final List counts;
    public final ArrayList colors;
    public final ArrayList scales;
    public final long highlightColor;
    public final List labels;
    public final TextMeasurer measurer;
    public final long labelColor;
    public final long valueColor;
    public final MutableState selectedIndex;
    
    public GridDrawable(final List counts, final ArrayList colors, final ArrayList scales, final long highlightColor, final List labels, final TextMeasurer measurer, final long labelColor, final long valueColor, final MutableState selectedIndex) {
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
        final DrawScope scope = (DrawScope)o;
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        // Three cells per row and column, separated by 8 px gaps.
        final float cellWidth = (Offsets.first(Canvases.size(scope)) - 16.0f) / 3.0f;
        final float cellHeight = (Offsets.second(Canvases.size(scope)) - 16.0f) / 3.0f;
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
                final long color = ThemeColors.value(this.colors.get(index));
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
                final long topLeft = OffsetKt.Offset(x, y);
                final long size = androidx.compose.ui.geometry.SizeKt.Size(scaledWidth, scaledHeight);
                final float radius = scale * 12.0f;
                Canvases.drawRoundRect(scope, color, topLeft, size, CornerRadiusKt.CornerRadius(radius, radius), null);
                if (selected) {
                    final long outlineTopLeft = OffsetKt.Offset(x, y);
                    final long outlineSize = androidx.compose.ui.geometry.SizeKt.Size(scaledWidth, scaledHeight);
                    final long outlineRadius = CornerRadiusKt.CornerRadius(radius, radius);
                    // The outline reuses the fill's rectangle and radius, with a stroke 2.5 times
                    // the canvas density wide.
                    final androidx.compose.ui.graphics.drawscope.Stroke stroke = Canvases.stroke(scope.getDensity() * 2.5f);
                    Canvases.drawRoundRect(scope, this.highlightColor, outlineTopLeft, outlineSize, outlineRadius, stroke);
                }
                final String label = (String)this.labels.get(index);
                // Cells with a positive count draw both texts in white, with the label
                // at 0.88 alpha; otherwise labelColor and valueColor are used.
                final TextStyle labelStyle = Canvases.textStyle((count > 0) ? ThemeColors.withAlpha(0.88f, ColorKt.Color(0xFFFFFFFFL)) : this.labelColor, TextUnitKt.getSp(10), FontWeight.Companion.getMedium());
                final TextMeasurer measurer = this.measurer;
                final TextLayoutResult labelLayout = Canvases.measure(measurer, label, labelStyle);
                final TextLayoutResult countLayout = Canvases.measure(measurer, String.valueOf(count), Canvases.textStyle((count > 0) ? ColorKt.Color(0xFFFFFFFFL) : this.valueColor, TextUnitKt.getSp(16), FontWeight.Companion.getBold()));
                // Layout sizes are packed: width in the high 32 bits, height in the low 32 bits.
                final long labelSize = Canvases.layoutSize(labelLayout);
                final int labelHeight = (int)(labelSize & 0xFFFFFFFFL);
                final long countSize = Canvases.layoutSize(countLayout);
                // The label, a 4 px gap and the count are stacked and centred vertically: with
                // scaledHeight 110, label height 14 and count height 22 the block is 40 high, so
                // the label starts 35 below y and the count 53 below y.
                final float textTop = (scaledHeight - ((int)(0xFFFFFFFFL & countSize) + labelHeight + 4.0f)) / 2.0f + y;
                // Each text is centred horizontally by subtracting its own width from the scaled
                // cell width.
                Canvases.drawLayout(scope, labelLayout, OffsetKt.Offset((scaledWidth - (int)(labelSize >> 32)) / 2.0f + x, textTop));
                Canvases.drawLayout(scope, countLayout, OffsetKt.Offset((scaledWidth - (int)(countSize >> 32)) / 2.0f + x, textTop + labelHeight + 4.0f));
            }
        }
        return Unit.INSTANCE;
    }
}
