package app.core

import androidx.compose.material3.ColorScheme

/*
 * Java cannot read ColorScheme's colours (value-class getters); these hand them over packed. An
 * instance holds a scheme's colours packed, under the names the recovered cards read them by
 * (LocalThemeColors.key provides one).
 */
open class ThemeColors(scheme: ColorScheme) {
    @JvmField val primary: Long = scheme.primary.value.toLong()
    @JvmField val primaryContainer: Long = scheme.primaryContainer.value.toLong()
    @JvmField val surface: Long = scheme.surface.value.toLong()
    @JvmField val surfaceVariant: Long = scheme.surfaceVariant.value.toLong()
    @JvmField val onSurface: Long = scheme.onSurface.value.toLong()
    @JvmField val onSurfaceVariant: Long = scheme.onSurfaceVariant.value.toLong()
    @JvmField val outlineVariant: Long = scheme.outlineVariant.value.toLong()
    @JvmField val textPrimary: Long = onSurface
    @JvmField val textSecondary: Long = onSurfaceVariant
    @JvmField val mutedText: Long = onSurfaceVariant
    @JvmField val accent: Long = primaryContainer
    @JvmField val background: Long = primary
    @JvmField val r: Long = surfaceVariant

    companion object {
        @JvmStatic fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()
        @JvmStatic fun onSurface(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()
        @JvmStatic fun onPrimary(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()
        @JvmStatic fun primaryContainer(scheme: ColorScheme): Long = scheme.primaryContainer.value.toLong()
        @JvmStatic fun onPrimaryContainer(scheme: ColorScheme): Long = scheme.onPrimaryContainer.value.toLong()
        @JvmStatic fun surface(scheme: ColorScheme): Long = scheme.surface.value.toLong()
        @JvmStatic fun onSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()
        @JvmStatic fun outlineVariant(scheme: ColorScheme): Long = scheme.outlineVariant.value.toLong()

        /** A packed colour with its alpha replaced. */
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = color(color).copy(alpha = alpha).value.toLong()

        /** A boxed Color (a State's value) as its packed value. */
        @JvmStatic fun value(color: Any?): Long = (color as androidx.compose.ui.graphics.Color).value.toLong()
    }
}
