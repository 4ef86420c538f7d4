package app.core

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/*
 * Thin adapters for ScreenRenderer's icons, built once the way material icons are: ImageVector's
 * builder and addPath take Dp, Color and PathFillType, so their JVM names are mangled. The fields
 * hold the built icons.
 */
object VectorIcons {
    @JvmField var locationOn: ImageVector? = null
    @JvmField var business: ImageVector? = null
    @JvmField var description: ImageVector? = null

    /** A 24 x 24 dp material icon's builder. */
    @JvmStatic
    fun builder(name: String, autoMirror: Boolean): ImageVector.Builder =
        ImageVector.Builder(name, 24f.dp, 24f.dp, 24f, 24f, autoMirror = autoMirror)

    @JvmStatic
    fun defaultFillType(): Any = DefaultFillType

    @JvmStatic
    fun solid(color: Long): SolidColor = SolidColor(color(color))

    @JvmStatic
    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: SolidColor): ImageVector.Builder =
        builder.addPath(nodes, DefaultFillType, "", fill)
}

/* TextAlign is a value class with an internal constructor; Java holds its int. */
object TextAligns {
    @JvmStatic
    @JvmName("of")
    fun of(value: Int): TextAlign? = TextAlign.values()[value - 1]
}
