/*
 * Renders a purchase-pattern summary card and a small info dialog as Compose functions written
 * directly against the Composer. Each function opens a restart group and folds per-argument change
 * checks into a bitmask. It skips its body when nothing changed and the composer allows skipping;
 * otherwise it computes display values and hands them to child composable lambdas. Closing the
 * group stores a lambda with the same arguments so the runtime can rerun the function. The card
 * derives its colour, status text and a dated forecast from a PurchasePattern and the current
 * epoch day.
 */
@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass
@file:OptIn(InternalComposeApi::class)

package app.core

import android.content.res.XmlResourceParser
import android.graphics.Matrix
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import com.example.rfmanalytics.domain.analytics.PurchasePattern
import com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus
import com.example.rfmanalytics.domain.analytics.RegularityClass
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.xmlpull.v1.XmlPullParserException

        /**
         * isThemePredicate is used as today's epoch day, and the trailing Int carries the caller's
         * change flags for the four arguments.
         */
        fun PurchasePatternCard(pattern: PurchasePattern, isThemePredicate: Long, onClick: () -> Unit, modifier: Modifier, onDismiss: Composer, isLightTheme: Int) {
            onDismiss.startRestartGroup(-1528031036)
            // Each argument owns its own bits in the flags; when the caller left them unset, the
            // argument is compared against the slot table and 4 (changed) or 2 (same) is merged
            // in, shifted per position (32/16, 256/128, 2048/1024).
            var isLightTheme1 = if (isLightTheme and 6 == 0) (if (onDismiss.changed(pattern)) 4 else 2) or isLightTheme else isLightTheme
            if (isLightTheme and 0x30 == 0) {
                isLightTheme1 = isLightTheme1 or (if (onDismiss.changed(isThemePredicate)) 32 else 16)
            }
            if (isLightTheme and 0x180 == 0) {
                isLightTheme1 = isLightTheme1 or (if (onDismiss.changedInstance(onClick)) 256 else 128)
            }
            val isLightTheme4 = if (isLightTheme and 0xc00 == 0) isLightTheme1 or (if (onDismiss.changed(modifier)) 2048 else 1024) else isLightTheme1
            // Masking with 0x493 keeps bit 0 and each argument's "same" bit; a result of 1170
            // means all four arguments are unchanged and bit 0 is clear, so the body is skipped.
            if (isLightTheme4 and 0x493 == 1170 && onDismiss.skipping) {
                onDismiss.skipToGroupEnd()
            } else {
                onDismiss.startDefaults()
                if (isLightTheme and 1 != 0 && !onDismiss.defaultsInvalid) {
                    onDismiss.skipToGroupEnd()
                }
                onDismiss.endDefaults()
                // A theme background luminance below 0.5 selects the first colour of every pair
                // below.
                val isPrimary = ColorMath.luminance((onDismiss.consume(ThemeColors.LocalThemeColors) as ColorScheme).background) < 0.5f
                // The value is clamped at zero, so only lateness counts: with today 19010 and
                // expected 19000 it is 10, while with expected 19020 it is 0.
                val overdueCycles = Math.max(0L, isThemePredicate - pattern.nextExpectedEpochDay)
                // Insufficient data or a broken cycle suppress the overdue state even when the
                // expected day has already passed.
                val isSeverelyOverdue = !pattern.isInsufficientData && !pattern.isCycleBroken && (pattern.riskStatus == PurchaseRiskStatus.OVERDUE_RISK || overdueCycles > 0L)
                val isUnknownVendor = pattern.customerId == 0L
                // Branch order matters: the data-quality flags win over the regularity class, so a
                // strict pattern with insufficient data still gets the first colour pair.
                val cardColor: Long = when {
                    pattern.isInsufficientData || pattern.isCycleBroken || pattern.isDelayedDowngrade ->
                        if (isPrimary) ColorMath.argbToColor(4294948685L) else ColorMath.argbToColor(4293284096L)
                    pattern.regularityClass === RegularityClass.R1_STRICT && isSeverelyOverdue ->
                        if (isPrimary) ColorMath.argbToColor(4294948685L) else ColorMath.argbToColor(4293284096L)
                    pattern.regularityClass === RegularityClass.R1_STRICT ->
                        ColorMath.argbToColor(if (isPrimary) 4286695300L else 4281236786L)
                    pattern.regularityClass === RegularityClass.R2_PERIODIC ->
                        ColorMath.argbToColor(if (isPrimary) 4284790262L else 4279592384L)
                    else ->
                        if (isPrimary) ColorMath.argbToColor(4294948685L) else ColorMath.argbToColor(4293284096L)
                }
                // These branches follow the same order as the colour branches, so the label and
                // the colour always come from the same case.
                val statusText = when {
                    pattern.isInsufficientData -> "Мало данных (R3)"
                    pattern.isCycleBroken -> "Цикл прерван (R3)"
                    pattern.isDelayedDowngrade -> "Задержка → R2"
                    pattern.regularityClass === RegularityClass.R1_STRICT && isSeverelyOverdue -> "Задержка (R1)"
                    pattern.regularityClass === RegularityClass.R1_STRICT -> "По расписанию (R1)"
                    pattern.regularityClass === RegularityClass.R2_PERIODIC -> "Периодические (R2)"
                    else -> "Случайные (R3)"
                }
                val forecastLabel = try {
                    // LocalDate.ofEpochDay throws for days outside the supported year range, and
                    // the catch then falls back to printing the raw day number.
                    val forecastDate = LocalDate.ofEpochDay(pattern.nextExpectedEpochDay)
                    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                    // With expected 19005 and today 19000 the label reads "через 5 дн."; equal
                    // days give "сегодня", and expected 18998 gives a delay of 2 days.
                    val daysRemaining = pattern.nextExpectedEpochDay - isThemePredicate
                    val daysLabel = when {
                        daysRemaining > 0L -> "через $daysRemaining дн."
                        daysRemaining == 0L -> "сегодня"
                        else -> "задержка на ${-daysRemaining} дн."
                    }
                    "${forecastDate.format(formatter)} ($daysLabel)"
                } catch (e: Exception) {
                    "день ${pattern.nextExpectedEpochDay}"
                }
                val cardShape = ShapeFactory.rounded(12)
                val surface = ThemeColors.surface(onDismiss.consume(ThemeColors.LocalThemeColors) as ColorScheme)
                // The content lambda captures the computed values; shifting the flags right by 6
                // moves onClick's change bits into the position Card reads for its first argument.
                Card.show(
                    onClick,
                    modifier.fillMaxWidth(),
                    false,
                    cardShape,
                    surface,
                    0L, 0.0f, null, null,
                    ComposableLambdas.composableLambda(-1881717031, PurchasePatternCard(
                        pattern,
                        forecastLabel,
                        isPrimary,
                        overdueCycles,
                        cardColor,
                        statusText,
                        isUnknownVendor
                    ), onDismiss), onDismiss, (isLightTheme4 shr 6) and 0xe, 996)
            }
            val updateScope: ScopeUpdateScope? = onDismiss.endRestartGroup()
            // The stored block reruns this function with the same arguments when the group is
            // invalidated.
            updateScope?.block = PurchasePatternCardLambda(pattern, isThemePredicate, onClick, modifier, isLightTheme)
        }

        /**
         * Loads a column-major 4x4 array into [targetMatrix] as a 3x3 matrix, then restores
         * the first nine entries of [matrixVals].
         */
        fun InfoDialog(title: String, entries: List<String>, onDismiss: () -> Unit, composer: Composer, changed: Int) {
            // The same change-tracking scheme applies to three arguments; entries and onDismiss
            // are compared by instance, so an equal but newly created list still counts as
            // changed.
            composer.startRestartGroup(1415040347)
            var dirty = if (changed and 6 == 0) (if (composer.changed(title)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changedInstance(entries)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 256 else 128)
            }
            // The value 146 is the "same" bit of all three arguments with bit 0 clear.
            if (dirty and 0x93 == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Splitting at most once keeps any later newlines inside the second part, and a
                // title with no newline yields a single element.
                val titleLines = title.split("\n", limit = 2)
                // onDismiss goes both to the scaffold and to the button lambda, and its change
                // bits are forwarded by the shift of 6.
                ScaffoldCompose.Scaffold(onDismiss, ComposableLambdas.composableLambda(54874643, ButtonLambda(onDismiss, 6), composer), null, null, null, ComposableLambdas.composableLambda(1948950415, ReceiptContent(2, titleLines), composer), ComposableLambdas.composableLambda(-1872497938, ReceiptContent(3, entries), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, ((dirty shr 6) and 0xe) or 0x1b0030, 0, 16284)
            }
            // The rerun stores the caller's original changed flags, not the computed dirty mask.
            composer.endRestartGroup()?.block = InfoDialogLambda(title, entries, onDismiss, changed, 6)
        }

