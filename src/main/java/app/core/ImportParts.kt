/*
 * Java-callable static adapters for Compose. Texts.text forwards every argument to TextKt.text.
 * IconComposables.icon forwards to Icon.show. Colours and sizes travel as packed Long values,
 * which plain Java callers can pass. CursorUtil hands out the two icon vectors used by the import
 * button and by action rows.
 */
package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.material3.LocalContentColor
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

/*
 * Thin adapters under the names the import button's label (CategoryLiftContent 1) calls: Material3
 * Text and Icon with packed values, as TextKt.text and Icon.show take them.
 */
object Texts {
    /**
     * JvmStatic with JvmName fixes the JVM name to text, so Java reaches it as the static
     * Texts.text. The colour default is Color.Unspecified's packed value converted to Long. The
     * weight passes through fontWeight before it is forwarded; every other argument goes on
     * unchanged.
     */
    @JvmStatic
    @JvmName("text")
    @Composable
    fun text(
        text: String,
        modifier: Modifier? = Modifier,
        color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long = 0L,
        fontStyle: FontStyle? = null,
        fontWeight: Any? = null,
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
        style: TextStyle? = null
    ) = TextKt.text(
        text, modifier, color, fontSize, fontStyle, fontWeight(fontWeight), fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style
    )
}

object IconComposables {
    /**
     * The tint default is read from LocalContentColor at call time, so an icon without an explicit
     * tint takes the content colour of the composable around it.
     */
    @JvmStatic
    @Composable
    fun icon(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier? = Modifier,
        tint: Long = LocalContentColor.current.value.toLong()
    ) = Icon.show(imageVector, contentDescription, modifier, tint)
}

// Значок кнопки «Импорт чеков (CSV / XLSX)»
object CursorUtil {
    /**
     * Returns the shared Material vector each time, so callers get the same icon instance.
     */
    @JvmStatic
    fun importIcon(): ImageVector = Icons.Filled.UploadFile

    // Шеврон строки-действия (StockPanel kind 0)
    @JvmStatic
    fun trailingIcon(): ImageVector = PlanIcons.chevron()
}
