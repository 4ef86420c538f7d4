/*
 * Two composables for a forecast screen. ItemEditor seeds four remembered states (count text,
 * amount text, days text and number format) from an optional stats entry. It passes the same state
 * objects to both the row content and the details panel of a Scaffold, so both lambdas read and
 * write one set of values. ListItemRow draws a clickable card whose border marks forecasts that
 * need attention. Each function records a restart block holding its own arguments, so a
 * recomposition calls it again with the original inputs.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass

package app.core

import android.content.res.XmlResourceParser
import android.graphics.Matrix
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.rfmanalytics.domain.analytics.PurchasePattern
import com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus
import com.example.rfmanalytics.domain.analytics.RegularityClass
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.xmlpull.v1.XmlPullParserException

        fun ItemEditor(record: FiscalRecord, entry: ItemStats?, onDismiss: () -> Unit, onSave: () -> Unit, content: Function4<*, *, *, *, Unit>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1401894184)
            // Each parameter has a three-bit slot in changed, and record uses the lowest. When the
            // caller left that slot at zero, the composer compares record itself and stores 4 for
            // changed or 2 for same. The four later checks fill the slots at 0x30, 0x180, 0xc00
            // and 0x6000 in the same way.
            var dirty = if (changed and 6 == 0) (if (composer.changed(record)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changed(entry)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 256 else 128)
            }
            if (changed and 0xc00 == 0) {
                dirty = dirty or (if (composer.changedInstance(onSave)) 2048 else 1024)
            }
            if (changed and 0x6000 == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 16384 else 8192)
            }
            // The masked value equals 0x2492 only when all five slots report unchanged and the
            // lowest bit is clear. Example: with changed 0 and nothing changed, dirty becomes
            // 2|16|128|1024|8192 = 9362, so a skipping composer jumps past the body.
            if (dirty and 0x2493 == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val textFieldStyles = composer.consume(CompositionLocals.textFieldStyles) as TextFieldStyles
                val repositoryHolder = composer.consume(CompositionLocals.repositoryHolder) as CallbackHolder
                composer.startReplaceableGroup(1769340907)
                val holderChanged = composer.changedInstance(textFieldStyles) or composer.changed(repositoryHolder)
                var rememberedValue2: Any? = composer.rememberedValue()
                val rememberedValue3 = ComposerSentinels.empty
                // The done action is rebuilt on first composition, when the slot still holds the
                // empty sentinel, or when either consumed local changes; otherwise the stored
                // instance is reused.
                if (holderChanged || rememberedValue2 === rememberedValue3) {
                    rememberedValue2 = ContextRepositoryFactory(textFieldStyles, repositoryHolder, 8)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val doneAction = rememberedValue2 as (String) -> Unit
                composer.endReplaceableGroup(false)
                val styleFactory = KeyboardActions(onDone = doneAction as KeyboardActionScope.() -> Unit)

                composer.startReplaceableGroup(1769345048)
                val recordName: String = record.name
                val countChanged = composer.changed(recordName)
                var countInputText: Any? = composer.rememberedValue()
                val statePolicy = Mapper.defaultPolicy
                // The count, amount, days and format states are keyed only on record.name. A new
                // entry for a record with the same name therefore keeps the text already typed,
                // while a new name reseeds all four states from the entry.
                if (countChanged || countInputText === rememberedValue3) {
                    // A missing entry or a null count starts the field as an empty string.
                    countInputText = StateFactory.create(entry?.count?.toString() ?: "", statePolicy)
                    composer.updateRememberedValue(countInputText)
                }
                val countInputState = countInputText as MutableState<String>
                composer.endReplaceableGroup(false)

                composer.startReplaceableGroup(1769349468)
                val amountChanged = composer.changed(recordName)
                var amountInputText: Any? = composer.rememberedValue()
                if (amountChanged || amountInputText === rememberedValue3) {
                    val amount: Number? = entry?.amount
                    val amountText = if (amount != null) {
                        val amountValue = amount.toDouble()
                        // Whole amounts drop the fraction and others show two decimals with a US
                        // decimal point: 12.0 gives "12" and 12.5 gives "12.50".
                        if (amountValue % 1.0 == 0.0) {
                            amountValue.toInt().toString()
                        } else {
                            String.format(Locale.US, "%.2f", amountValue)
                        }
                    } else {
                        ""
                    }
                    amountInputText = StateFactory.create(amountText, statePolicy)
                    composer.updateRememberedValue(amountInputText)
                }
                val amountInputState = amountInputText as MutableState<String>
                composer.endReplaceableGroup(false)

                composer.startReplaceableGroup(1769357879)
                val daysChanged = composer.changed(recordName)
                var daysInputText: Any? = composer.rememberedValue()
                if (daysChanged || daysInputText === rememberedValue3) {
                    daysInputText = StateFactory.create(entry?.days?.toString() ?: "", statePolicy)
                    composer.updateRememberedValue(daysInputText)
                }
                val daysInputState = daysInputText as MutableState<String>
                composer.endReplaceableGroup(false)

                composer.startReplaceableGroup(1769362333)
                val formatChanged = composer.changed(recordName)
                var formatValue: Any? = composer.rememberedValue()
                if (formatChanged || formatValue === rememberedValue3) {
                    // Without an entry or a stored format, the mode starts at
                    // NumberFormatMode.AUTO.
                    formatValue = StateFactory.create(entry?.format ?: NumberFormatMode.AUTO, statePolicy)
                    composer.updateRememberedValue(formatValue)
                }
                val formatState = formatValue as MutableState<NumberFormatMode>
                composer.endReplaceableGroup(false)

                // Shifting dirty right by 6 and masking with 0xe moves onDismiss's slot (bits 7 to
                // 9) into the first slot Scaffold reads (bits 1 to 3). This forwards whether
                // onDismiss changed.
                ScaffoldCompose.Scaffold(onDismiss, ComposableLambdas.composableLambda(-173248224, ItemRowContent(entry, onSave, onDismiss, countInputState, amountInputState, daysInputState, content, formatState), composer), null, null, null, ComposableLambdas.composableLambda(186109220, ComposableContent(13, record), composer), ComposableLambdas.composableLambda(1349690405, ItemDetailsPanel(record, countInputState, styleFactory, amountInputState, daysInputState, formatState), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, ((dirty shr 6) and 0xe) or 0x1b0030, 0, 16284)
            }
            // The block exists only when the composer returns a restart scope. It passes the
            // caller's changed rather than dirty, so a restart compares the arguments afresh.
            composer.endRestartGroup()?.block = ItemEditorLambda(record, entry, onDismiss, onSave, content, changed)
        }

        fun ListItemRow(item: ProductForecast, isSystemMetric: Int, onClick: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(330388302)
            var dirty = if (changed and 6 == 0) (if (composer.changed(item)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changed(isSystemMetric)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
            }
            // 146 is 0x92: item, isSystemMetric and onClick all report unchanged and the lowest
            // bit is clear.
            if (dirty and 0x93 == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val cardShape = ShapeFactory.rounded(12)
                val colorsLocal = LocalThemeColors.local
                val surface = (composer.consume(colorsLocal) as ColorScheme).surface
                val delayed = item.delayed
                val overdue = item.overdue
                val penultimateIndex = item.penultimateIndex
                // A forecast is highlighted when penultimateIndex is set or when it is overdue or
                // delayed. Example: overdue true gives a 1.5 border in primary, while none of the
                // three gives a 1.0 border in surfaceVariant.
                val borderWidth = if (penultimateIndex == null && !overdue && !delayed) 1.0f else 1.5f
                val borderColor: Long
                if (penultimateIndex == null && !overdue && !delayed) {
                    // Each branch opens its own group key, so switching between highlighted and
                    // plain keeps the composer's slot table aligned for the two consume calls.
                    composer.startReplaceableGroup(-1104078917)
                    borderColor = (composer.consume(colorsLocal) as ColorScheme).surfaceVariant
                    composer.endReplaceableGroup(false)
                } else {
                    composer.startReplaceableGroup(-1104149566)
                    borderColor = (composer.consume(colorsLocal) as ColorScheme).primary
                    composer.endReplaceableGroup(false)
                }
                val border = BorderStroke.of(borderWidth, borderColor)
                // As in ItemEditor, onClick's slot is shifted into Card's first slot so the card
                // learns whether the click handler changed.
                Card.show(onClick, Modifier.fillMaxWidth(1.0f), false, cardShape, surface, 0L, 0.0f, border, null, ComposableLambdas.composableLambda(-944637159, ForecastCardRenderer(isSystemMetric, 3, item), composer), composer, ((dirty shr 6) and 0xe) or 0x30, 740)
            }
            composer.endRestartGroup()?.block = ListItemRowLambda(item, isSystemMetric, onClick, changed)
        }
