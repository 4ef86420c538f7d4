/*
 * Adds two more static composables to the AnalyticsUiUtils multifile class: an association card
 * and a scrollable list driven by a confidence range. Both follow the same sequence. They compute
 * per-parameter dirty flags from the caller's changed mask, skip when every argument is unchanged,
 * and otherwise build their content and register an update block to run again. showConfidenceList
 * keeps the selected range in remembered state that is reset from uiState. It builds its list body
 * once and reuses it until uiState, a callback or that range changes.
 */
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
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
                // The dark-theme flag comes from the background colour's luminance. For example, a
                // background with luminance 0.1 counts as dark, and one at 0.9 does not. The flag
                // is passed into the card's content.
                val darkTheme = ColorMath.luminance((composer.consume(themeColors) as ColorScheme).background) < 0.5f
                val shape = ShapeFactory.rounded(12.0f)
                val color = (composer.consume(themeColors) as ColorScheme).surface
                val border = Borders.stroke(1.0f, (composer.consume(themeColors) as ColorScheme).outlineVariant)
                // A null modifier falls back to the plain Modifier before fillMaxWidth, so the
                // card always spans the full width.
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

        fun showConfidenceList(
            uiState: MainUiState,
            onConfidenceRangeChange: (Float, Float) -> Unit,
            onItemClick: (Any?) -> Unit,
            onReset: (() -> Unit)?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1899638048)
            var dirty = if ((changed and 0x6) == 0) {
                // When the caller sets bit 0x8 for uiState, the state is compared by instance
                // identity instead of by equality.
                val stateChanged = if ((changed and 0x8) == 0) {
                    composer.changed(uiState)
                } else {
                    composer.changedInstance(uiState)
                }
                (if (stateChanged) 0x4 else 0x2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onConfidenceRangeChange)) 0x20 else 0x10)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onItemClick)) 0x100 else 0x80)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onReset)) 0x800 else 0x400)
            }
            // Four parameters take bits 0x6, 0x30, 0x180 and 0xc00. The skip needs each one marked
            // unchanged, which gives 0x492, and bit 0x1 clear.
            if ((dirty and 0x493) == 0x492 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val empty = Composer.Empty
                composer.startReplaceGroup(1643832426)
                val rangeStart = uiState.confidenceMinPercent
                val startChanged = composer.changedFloat(rangeStart)
                val rangeEnd = uiState.confidenceMaxPercent
                val rangeChanged = startChanged or composer.changedFloat(rangeEnd)
                var rangeState = composer.rememberedValue()
                // The range state is recreated whenever either percent bound in uiState changes. A
                // range the user picked locally is replaced by the new bounds. For example, min 50
                // and max 90 give 50f..90f.
                if (rangeChanged || rangeState === empty) {
                    rangeState = mutableStateOf(rangeStart..rangeEnd, structuralEqualityPolicy())
                    composer.updateRememberedValue(rangeState)
                }
                val range = rangeState as MutableState<ClosedFloatingPointRange<Float>>
                composer.endReplaceGroup(false)
                val fill = Modifier.fillMaxWidth()
                val horizontal = 16.0f
                val modifier = Modifiers.padding(fill, horizontal, 0.0f)
                val padding = Modifiers.paddingValues(0.0f, horizontal, 0.0f, 24.0f)
                val spacing = Modifiers.spacedBy(12.0f)
                composer.startReplaceGroup(1643851910)
                // The list body is rebuilt when uiState, onReset (0x800), the range state object,
                // onConfidenceRangeChange (0x20) or onItemClick (0x100) changes. Otherwise the
                // remembered body is reused.
                val contentChanged = ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composer.changedInstance(uiState)) or
                    ((dirty and 0x1c00) == 2048) or
                    composer.changed(range) or
                    ((dirty and 0x70) == 32) or
                    ((dirty and 0x380) == 256)
                var content = composer.rememberedValue()
                if (contentChanged || content === empty) {
                    val listContent = ConfidenceListContent(uiState, onReset, range, onConfidenceRangeChange, onItemClick)
                    composer.updateRememberedValue(listContent)
                    content = listContent
                }
                @Suppress("UNCHECKED_CAST")
                val listBody = content as (Any?) -> Unit
                composer.endReplaceGroup(false)
                LazyLists.LazyColumn(modifier, null, padding, false, spacing, null, null, false, listBody, composer, 24966, 234)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RecomposeWithFour(uiState, onConfidenceRangeChange, onItemClick, onReset, changed, 1)
            }
        }
