package app.core

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight

/*
 * Thin adapters for the recovered Java draw lambdas (GridDrawable): DrawScope's drawRoundRect and
 * drawText, TextMeasurer.measure and TextStyle take Offset, Size, CornerRadius, Color or TextUnit,
 * so their JVM names are mangled. These take the packed values the compiled callers hold (two
 * floats in the high and low 32 bits; an IntSize likewise with ints) and pass them on.
 */
private fun high(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

private fun low(packed: Long): Float = Float.fromBits(packed.toInt())

object Canvases {
    @JvmStatic
    fun size(scope: DrawScope): Long = Offsets.pack(scope.size.width, scope.size.height)

    @JvmStatic
    fun drawRoundRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?) {
        scope.drawRoundRect(
            color(color), Offset(high(topLeft), low(topLeft)), Size(high(size), low(size)),
            CornerRadius(high(cornerRadius), low(cornerRadius)), style = style ?: Fill
        )
    }

    /** A pointer-input area's IntSize, packed: width in the high 32 bits, height in the low. */
    @JvmStatic
    fun pointerSize(scope: PointerInputScope): Long =
        (scope.size.width.toLong() shl 32) or (scope.size.height.toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun stroke(width: Float): Stroke = Stroke(width)

    @JvmStatic
    fun textStyle(color: Long, fontSize: Long, fontWeight: FontWeight): TextStyle =
        TextStyle(color = color(color), fontSize = textUnit(fontSize), fontWeight = fontWeight)

    @JvmStatic
    fun measure(measurer: TextMeasurer, text: String, style: TextStyle): TextLayoutResult = measurer.measure(text, style)

    /** The layout's IntSize, packed: width in the high 32 bits, height in the low 32 bits. */
    @JvmStatic
    fun layoutSize(layout: TextLayoutResult): Long =
        (layout.size.width.toLong() shl 32) or (layout.size.height.toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun drawLayout(scope: DrawScope, layout: TextLayoutResult, topLeft: Long) {
        scope.drawText(layout, topLeft = Offset(high(topLeft), low(topLeft)))
    }
}

/** Two floats packed as Offset, Size and CornerRadius hold them. */
object Offsets {
    @JvmStatic
    fun pack(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

    /** A boxed Offset (a tap position) as its packed value. */
    @JvmStatic
    fun packed(offset: Any?): Long = (offset as Offset).let { pack(it.x, it.y) }

    @JvmStatic
    fun first(packed: Long): Float = high(packed)

    @JvmStatic
    fun second(packed: Long): Float = low(packed)
}
