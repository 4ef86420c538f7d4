@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass
@file:OptIn(InternalComposeApi::class)

package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

        fun showAssociationCard(
            association: CategoryLiftAssociation,
            type: BusinessType?,
            modifier: Modifier?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-484768360)
            var dirty = if ((changed and 0x6) == 0) {
                (if (composer.changed(association)) 0x4 else 0x2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(type)) 0x20 else 0x10)
            }
            val flags = if ((changed and 0x180) == 0) {
                dirty or (if (composer.changed(modifier)) 0x100 else 0x80)
            } else {
                dirty
            }
            if ((flags and 0x93) == 0x92 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val themeColors = ThemeColors.LocalThemeColors
                // The theme counts as dark when the background's luminance is below 0.5.
                val darkTheme = ColorMath.luminance((composer.consume(themeColors) as ColorScheme).background) < 0.5f
                val shape = ShapeFactory.rounded(12.0f)
                val color = (composer.consume(themeColors) as ColorScheme).surface
                val border = Borders.stroke(1.0f, (composer.consume(themeColors) as ColorScheme).outlineVariant)
                Surfaces.StaticCard(
                    (modifier ?: Modifier).fillMaxWidth(),
                    shape,
                    color,
                    0L,
                    0.0f,
                    0.0f,
                    border,
                    ComposableLambdas.composableLambda(1438264691, AssociationContentLambda(association, type, darkTheme), composer),
                    composer,
                    12582912,
                    56
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RecomposeWithThree(association, type, modifier, changed, 7)
            }
        }
