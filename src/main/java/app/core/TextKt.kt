package app.core

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/*
 * Thin adapters for the recovered Java composables: Material3 Text and Icon take value classes
 * (Color, TextUnit, TextOverflow), so their JVM names are mangled and Java cannot call them. These
 * take the packed values as the compiled callers hand them over and pass them on unchanged.
 */

/** A packed Color, as the compiled code holds it. */
internal fun color(packed: Long): Color = Color(packed.toULong())

/** A packed TextUnit: the unit type in bits 32-39, the value's float bits below. */
internal fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** A size in sp, packed as the compiled code holds a TextUnit. */
internal fun spPacked(value: Float): Long = 0x100000000L or (value.toRawBits().toLong() and 0xFFFFFFFFL)

private fun textOverflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

object TextKt {
    @JvmStatic
    @JvmName("text")
    @Composable
    fun text(
        text: String,
        modifier: Modifier? = Modifier,
        color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long = 0L,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: Long = 0L,
        textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: Long = 0L,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle? = LocalTextStyle.current
    ) {
        Text(
            text, modifier ?: Modifier, color(color), textUnit(fontSize), fontStyle, fontWeight, fontFamily,
            textUnit(letterSpacing), textDecoration, textAlign, textUnit(lineHeight), textOverflow(overflow), softWrap,
            maxLines, minLines, onTextLayout, style ?: LocalTextStyle.current
        )
    }
}

object Icon {
    @JvmStatic
    @Composable
    fun show(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier? = Modifier,
        tint: Long = LocalContentColor.current.value.toLong()
    ) {
        androidx.compose.material3.Icon(imageVector, contentDescription, modifier ?: Modifier, color(tint))
    }

    @JvmStatic
    @Composable
    fun icon(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier? = Modifier,
        tint: Long = LocalContentColor.current.value.toLong()
    ) = show(imageVector, contentDescription, modifier, tint)
}
