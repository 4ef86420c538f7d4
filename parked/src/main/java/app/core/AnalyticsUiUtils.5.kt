package app.core

import android.content.res.XmlResourceParser
import android.graphics.Matrix
import androidx.compose.foundation.layout.c
import com.example.rfmanalytics.domain.analytics.PurchasePattern
import com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus
import com.example.rfmanalytics.domain.analytics.RegularityClass
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.xmlpull.v1.XmlPullParserException

abstract class AnalyticsUiUtils : BaseUi {

    companion object {
        @JvmField
        var regularityClass: RangeValues? = null

        @JvmField
        var riskStatus: RangeValues? = null

        @JvmStatic
        fun PurchasePatternCard(pattern: PurchasePattern, isThemePredicate: Long, onClick: () -> Unit, modifier: Modifier, onDismiss: Composer, isLightTheme: Int) {
            onDismiss.startRestartGroup(-1528031036)
            var isLightTheme1 = if (isLightTheme and 6 == 0) (if (onDismiss.changed(pattern)) 4 else 2) or isLightTheme else isLightTheme
            if (isLightTheme and 0x30 == 0) {
                isLightTheme1 = isLightTheme1 or (if (onDismiss.changed(isThemePredicate)) 32 else 16)
            }
            if (isLightTheme and 0x180 == 0) {
                isLightTheme1 = isLightTheme1 or (if (onDismiss.changedInstance(onClick)) 256 else 128)
            }
            val isLightTheme4 = if (isLightTheme and 0xc00 == 0) isLightTheme1 or (if (onDismiss.changed(modifier)) 2048 else 1024) else isLightTheme1
            if (isLightTheme4 and 0x493 == 1170 && onDismiss.skipping) {
                onDismiss.skipToGroupEnd()
            } else {
                onDismiss.startDefaults()
                if (isLightTheme and 1 != 0 && !onDismiss.defaultsInvalid) {
                    onDismiss.skipToGroupEnd()
                }
                onDismiss.endDefaults()
                val isPrimary = ColorMath.luminance((onDismiss.consume(LocalThemeColors.local) as ColorScheme).background) < 0.5f
                val overdueCycles = Math.max(0L, isThemePredicate - pattern.nextExpectedEpochDay)
                val isSeverelyOverdue = !pattern.isInsufficientData && !pattern.isCycleBroken && (pattern.riskStatus == PurchaseRiskStatus.OVERDUE_RISK || overdueCycles > 0L)
                val isUnknownVendor = pattern.customerId == 0L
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
                    val forecastDate = LocalDate.ofEpochDay(pattern.nextExpectedEpochDay)
                    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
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
                val surface = (onDismiss.consume(LocalThemeColors.local) as ColorScheme).surface
                Card.show(
                    onClick,
                    c.c(modifier, 1.0f),
                    false,
                    cardShape,
                    surface,
                    0L, 0.0f, null, null,
                    ComposableLambdas.composableLambda(-1881717031, PurchasePatternCardContent(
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
            updateScope?.block = PurchasePatternCardLambda(pattern, isThemePredicate, onClick, modifier, isLightTheme)
        }

        /**
         * Loads a column-major 4x4 array into [targetMatrix] as a 3x3 matrix, then restores
         * the first nine entries of [matrixVals].
         */
        @JvmStatic
        fun setTransposedValues(targetMatrix: Matrix, matrixVals: FloatArray) {
            val scaleX = matrixVals[0]
            val skewX = matrixVals[1]
            val transX = matrixVals[2]
            val skewY = matrixVals[3]
            val scaleY = matrixVals[4]
            val transY = matrixVals[5]
            val perspective1 = matrixVals[6]
            val perspective2 = matrixVals[7]
            val perspective3 = matrixVals[8]
            val translateX = matrixVals[12]
            val translateY = matrixVals[13]
            val scaleW = matrixVals[15]

            matrixVals[0] = scaleX
            matrixVals[1] = scaleY
            matrixVals[2] = translateX
            matrixVals[3] = skewX
            matrixVals[4] = transY
            matrixVals[5] = translateY
            matrixVals[6] = skewY
            matrixVals[7] = perspective2
            matrixVals[8] = scaleW
            targetMatrix.setValues(matrixVals)
            matrixVals[0] = scaleX
            matrixVals[1] = skewX
            matrixVals[2] = transX
            matrixVals[3] = skewY
            matrixVals[4] = scaleY
            matrixVals[5] = transY
            matrixVals[6] = perspective1
            matrixVals[7] = perspective2
            matrixVals[8] = perspective3
        }

        /** Skips the rest of the current element, including any nested tags. */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun skipSubtree(xmlParser: XmlResourceParser) {
            var depth = 1
            while (depth > 0) {
                when (xmlParser.next()) {
                    2 -> depth++
                    3 -> depth--
                }
            }
        }

        @JvmStatic
        fun toJsonElement(value: Any?): JsonElement {
            return when (value) {
                null -> JsonElement.NULL
                is String -> JsonPrimitive(value)
                is Double -> JsonNumber(value)
                is Long -> JsonNumber(value.toDouble())
                is Int -> JsonNumber(value.toDouble())
                is Boolean -> JsonBoolean(value)
                is Map<*, *> -> {
                    JsonObject().apply {
                        value.forEach { (mapKey: Any?, mapVal: Any?) ->
                            val element = toJsonElement(mapVal)
                            if (mapKey != null) {
                                add(if (mapKey is String) mapKey else mapKey.toString(), element)
                            }
                        }
                    }
                }
                is List<*> -> {
                    JsonArray().apply {
                        value.forEach { entry: Any? ->
                            add(toJsonElement(entry))
                        }
                    }
                }
                else -> throw IllegalArgumentException("Invalid value type")
            }
        }

        /** Copies the 3x3 values of [targetMatrix] into [matrixVals] as a column-major 4x4 matrix. */
        @JvmStatic
        fun toMatrix4x4Values(targetMatrix: Matrix, matrixVals: FloatArray) {
            targetMatrix.getValues(matrixVals)
            val scaleX = matrixVals[0]
            val skewX = matrixVals[1]
            val transX = matrixVals[2]
            val skewY = matrixVals[3]
            val scaleY = matrixVals[4]
            val transY = matrixVals[5]
            val perspective1 = matrixVals[6]
            val perspective2 = matrixVals[7]
            val perspective3 = matrixVals[8]

            matrixVals[0] = scaleX
            matrixVals[1] = skewY
            matrixVals[2] = 0.0f
            matrixVals[3] = perspective1
            matrixVals[4] = skewX
            matrixVals[5] = scaleY
            matrixVals[6] = 0.0f
            matrixVals[7] = perspective2
            matrixVals[8] = 0.0f
            matrixVals[9] = 0.0f
            matrixVals[10] = 1.0f
            matrixVals[11] = 0.0f
            matrixVals[12] = transX
            matrixVals[13] = transY
            matrixVals[14] = 0.0f
            matrixVals[15] = perspective3
        }

        @JvmStatic
        fun InfoDialog(title: String, entries: List<String>, onDismiss: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(1415040347)
            var dirty = if (changed and 6 == 0) (if (composer.changed(title)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changedInstance(entries)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 256 else 128)
            }
            if (dirty and 0x93 == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val titleLines = title.split("\n", limit = 2)
                ScaffoldCompose.Scaffold(onDismiss, ComposableLambdas.composableLambda(54874643, DismissLambda(onDismiss, 6), composer), null, null, null, ComposableLambdas.composableLambda(1948950415, TextListLambda(2, titleLines), composer), ComposableLambdas.composableLambda(-1872497938, TextListLambda(3, entries), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, ((dirty shr 6) and 0xe) or 0x1b0030, 0, 16284)
            }
            composer.endRestartGroup()?.block = InfoDialogLambda(title, entries, onDismiss, changed, 6)
        }

        @JvmStatic
        fun ItemEditor(record: FiscalRecord, entry: ItemStats?, onDismiss: () -> Unit, onSave: () -> Unit, content: Function4<*, *, *, *, Unit>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1401894184)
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
            if (dirty and 0x2493 == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val textFieldStyles = composer.consume(CompositionLocals.textFieldStyles) as TextFieldStyles
                val repositoryHolder = composer.consume(CompositionLocals.repositoryHolder) as CallbackHolder
                composer.startReplaceableGroup(1769340907)
                val holderChanged = composer.changedInstance(textFieldStyles) or composer.changed(repositoryHolder)
                var rememberedValue2: Any? = composer.rememberedValue()
                val rememberedValue3 = ComposerSentinels.empty
                if (holderChanged || rememberedValue2 === rememberedValue3) {
                    rememberedValue2 = ContextRepositoryFactory(textFieldStyles, repositoryHolder, 8)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val doneAction = rememberedValue2 as (String) -> Unit
                composer.endReplaceableGroup(false)
                val styleFactory = TextStyleSet(doneAction, null, 62)

                composer.startReplaceableGroup(1769345048)
                val recordName: String = record.name
                val countChanged = composer.changed(recordName)
                var countInputText: Any? = composer.rememberedValue()
                val statePolicy = Mapper.defaultPolicy
                if (countChanged || countInputText === rememberedValue3) {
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
                    formatValue = StateFactory.create(entry?.format ?: NumberFormatMode.AUTO, statePolicy)
                    composer.updateRememberedValue(formatValue)
                }
                val formatState = formatValue as MutableState<NumberFormatMode>
                composer.endReplaceableGroup(false)

                ScaffoldCompose.Scaffold(onDismiss, ComposableLambdas.composableLambda(-173248224, ItemRowContent(entry, onSave, onDismiss, countInputState, amountInputState, daysInputState, content, formatState), composer), null, null, null, ComposableLambdas.composableLambda(186109220, ComposableContent(13, record), composer), ComposableLambdas.composableLambda(1349690405, ItemDetailsPanel(record, countInputState, styleFactory, amountInputState, daysInputState, formatState), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, ((dirty shr 6) and 0xe) or 0x1b0030, 0, 16284)
            }
            composer.endRestartGroup()?.block = ItemEditorLambda(record, entry, onDismiss, onSave, content, changed)
        }

        @JvmStatic
        fun ListItemRow(item: ProductForecast, isSystemMetric: Int, onClick: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(330388302)
            var dirty = if (changed and 6 == 0) (if (composer.changed(item)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changed(isSystemMetric)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
            }
            if (dirty and 0x93 == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val cardShape = ShapeFactory.rounded(12)
                val colorsLocal = LocalThemeColors.local
                val surface = (composer.consume(colorsLocal) as ColorScheme).surface
                val delayed = item.delayed
                val overdue = item.overdue
                val penultimateIndex = item.penultimateIndex
                val borderWidth = if (penultimateIndex == null && !overdue && !delayed) 1.0f else 1.5f
                val borderColor: Long
                if (penultimateIndex == null && !overdue && !delayed) {
                    composer.startReplaceableGroup(-1104078917)
                    borderColor = (composer.consume(colorsLocal) as ColorScheme).surfaceVariant
                    composer.endReplaceableGroup(false)
                } else {
                    composer.startReplaceableGroup(-1104149566)
                    borderColor = (composer.consume(colorsLocal) as ColorScheme).primary
                    composer.endReplaceableGroup(false)
                }
                val border = BorderStroke.of(borderWidth, borderColor)
                Card.show(onClick, c.c(FillModifiers.base, 1.0f), false, cardShape, surface, 0L, 0.0f, border, null, ComposableLambdas.composableLambda(-944637159, ForecastCardRenderer(isSystemMetric, 3, item), composer), composer, ((dirty shr 6) and 0xe) or 0x30, 740)
            }
            composer.endRestartGroup()?.block = ListItemRowLambda(item, isSystemMetric, onClick, changed)
        }

        @JvmStatic
        fun entityToJsonElement(proto: ProtoValue?): JsonElement {
            if (proto == null) {
                return JsonElement.MISSING
            }
            return when (EntityTypeSwitch.mapping[MessageFormatter.protoTypeIndex(proto.type())]) {
                1 -> {
                    if (proto.hasString()) JsonPrimitive(proto.string()) else JsonElement.EMPTY
                }
                2 -> {
                    if (proto.hasNumber()) JsonNumber(proto.getNumber()) else JsonNumber(null)
                }
                3 -> {
                    if (proto.hasBool()) JsonBoolean(proto.bool()) else JsonBoolean(null)
                }
                4 -> {
                    val items = proto.items()
                    val elements = ArrayList<JsonElement>()
                    for (child in items) {
                        elements.add(entityToJsonElement(child))
                    }
                    JsonTypedEntity(proto.label(), elements)
                }
                5 -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
                else -> throw IllegalStateException("Invalid entity: " + proto)
            }
        }
    }
}
