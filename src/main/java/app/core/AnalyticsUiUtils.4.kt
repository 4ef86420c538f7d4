/*
 * Provides helpers for decoding Base64 strings from resources, two Compose dialogs and a clamped
 * Double-to-Int rounding. The resource loader reads a typed array and returns lists of decoded
 * byte arrays. The dialogs hold no state of their own: the import dialog passes every action to
 * the caller's callbacks, and the help dialog builds its text from one MainUiState snapshot. The
 * rounding extension turns NaN into an exception and clamps out-of-range values instead of
 * overflowing.
 */
@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass

package app.core

import android.content.res.Resources
import android.util.Base64
import android.util.TypedValue
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


        /**
         * Returns one list per string array, with each string Base64-decoded. The type of the
         * first entry chooses the mode. If the resource lists two array references holding three
         * strings each, the result is two lists of three byte arrays. A plain string array gives a
         * single list. A malformed Base64 string makes decode throw, and that exception leaves
         * this method.
         */
        fun loadBase64StringArrays(resources: Resources, resId: Int): List<List<ByteArray>> {
            // Zero is never a valid resource id, so an unset id gives an empty result without
            // opening the typed array.
            if (resId == 0) return emptyList()
            val typedArray = resources.obtainTypedArray(resId)
            try {
                // An empty array has no entry 0 to inspect. Returning from inside the try still
                // runs the finally block, so the array is recycled.
                if (typedArray.length() == 0) return emptyList()
                val result = mutableListOf<List<ByteArray>>()
                // An array of references means an array of string arrays
                val isArrayOfArrays = typedArray.getType(0) == TypedValue.TYPE_REFERENCE
                if (isArrayOfArrays) {
                    // Entries that are not references give id 0 and are skipped. The result can
                    // therefore hold fewer lists than the array has entries.
                    for (i in 0 until typedArray.length()) {
                        val innerArrayResId = typedArray.getResourceId(i, 0)
                        if (innerArrayResId != 0) {
                            val stringArray = resources.getStringArray(innerArrayResId)
                            result.add(stringArray.map { Base64.decode(it, Base64.DEFAULT) })
                        }
                    }
                } else {
                    // In this mode the same resId is read again as a string array, so all its
                    // strings land in one inner list.
                    val stringArray = resources.getStringArray(resId)
                    result.add(stringArray.map { Base64.decode(it, Base64.DEFAULT) })
                }
                return result
            } finally {
                // The typed array must be recycled only after the last read. Because this sits in
                // finally, it also runs when decoding throws.
                typedArray.recycle()
            }
        }

        /**
         * The dialog has an empty confirm slot, so it closes only through the dismiss button or
         * onDismissRequest. The caller decides what each action does and whether to hide the
         * dialog.
         */
        @Composable
        fun ImportSheet(
            onDismiss: () -> Unit,
            onSelectFileClick: () -> Unit,
            onClearClick: () -> Unit,
            onSaveSampleClick: () -> Unit
        ) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {},
                dismissButton = {
                    TextButton(onClick = onDismiss) {
                        Text("Закрыть")
                    }
                },
                title = {
                    Text("Импорт и обновление справочника")
                },
                text = {
                    Column {
                        Text(
                            "Загрузите актуальный справочник позиций. " +
                                "Файл проверяется смысловым разбором: Excel, CSV или TXT должны содержать " +
                                "колонки id, category_id, duration_sec, name и category_name.",
                            fontSize = 13.sp,
                            lineHeight = 18.sp
                        )

                        // The callback runs before onDismiss, so the caller sees the action before
                        // the dialog is asked to close. The file-selection button below uses the
                        // same order.
                        Button(
                            onClick = {
                                onSaveSampleClick()
                                onDismiss()
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("Скачать формальный пример xlsx")
                        }

                        Button(
                            onClick = {
                                onSelectFileClick()
                                onDismiss()
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("Выбрать файл справочника")
                        }

                        // This button does not call onDismiss, so the dialog stays open after
                        // clearing unless the caller's onClearClick closes it.
                        OutlinedButton(
                            onClick = onClearClick,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("Очистить справочник")
                        }
                    }
                }
            )
        }

        /**
         * Chooses a title and explanation lines by metricKey, filling in counts and amounts from
         * uiState when it composes. Any key that matches no branch, including an empty or
         * misspelled one, gets the RFM matrix explanation.
         */
        @Composable
        fun MetricHelp(metricKey: String, uiState: MainUiState, onDismiss: () -> Unit) {
            // The period text is read once and shared by the receipts and revenue branches.
            val periodText = uiState.analysisPeriodText

            // Формирование контента для каждой метрики
            val helpData = when (metricKey) {
                "receipts" -> Pair(
                    "Как считаются чеки",
                    listOf(
                        "Каждый уникальный чек (по номеру чека/фискальным данным и времени) считается отдельно.",
                        "• Период анализа: $periodText.",
                        "• Всего чеков: ${uiState.totalReceiptsCount} шт.",
                        "• С картой клиента: ${uiState.cardReceiptsCount} шт.",
                        "• Без карты (анонимных): ${uiState.anonymousReceiptsCount} шт."
                    )
                )
                "revenue" -> Pair(
                    "Как считается выручка",
                    listOf(
                        "Формула: сумма итогов всех позиций по всем загруженным чекам (как по картам, так и без карты).",
                        "• Период анализа: $periodText.",
                        "• Общая выручка: ${formatRubles(uiState.totalRevenueAmount)} (${uiState.totalRevenueText}).",
                        "• По картам лояльности: ${formatRubles(uiState.cardRevenueAmount)}.",
                        "• Анонимные чеки (без карты): ${formatRubles(uiState.anonymousRevenueAmount)}."
                    )
                )
                "categorization" -> Pair(
                    "Качество разметки товаров",
                    listOf(
                        "Показывает долю товарных позиций, которым уже присвоена осмысленная категория.",
                        "• Всего товарных позиций в чеках: ${uiState.totalItemsCount}.",
                        "• Категоризировано: ${uiState.categorizedItemsCount} (${uiState.avgCategorizationAccuracyPercent}%).",
                        "• Подтверждено или исправлено вручную: ${uiState.manuallyVerifiedItemsCount} шт."
                    )
                )
                "regular_share" -> Pair(
                    "Доля регулярных (R1 + R2)",
                    listOf(
                        "Формула: Выручка от стабильных (R1) и формирующихся (R2) товарных циклов по картам лояльности ÷ Выручка по картам лояльности × 100%.",
                        "• Сейчас по данным: ${uiState.regularRevenueSharePercent}%.",
                        "• Стабильные циклы (R1): ${uiState.r1Count}, формирующиеся (R2): ${uiState.r2Count}, разовые (R3): ${uiState.r3Count}.",
                        "• Для отнесения к R1/R2 требуется минимум 4 отдельных дня покупки товара и не прерванный цикл."
                    )
                )
                "customers" -> Pair(
                    "Как считаются клиенты",
                    listOf(
                        "Учитываются только идентифицированные покупатели по карте лояльности или номеру телефона.",
                        "• В базе карт: ${uiState.identifiedCustomersCount} клиентов (отображается ${uiState.totalCustomersText}).",
                        "• Анонимных чеков без карты: ${uiState.anonymousReceiptsCount} шт. — они учитываются в общей выручке магазина и разделе «Анонимный спрос», но не объединяются в «одного анонимного клиента»."
                    )
                )
                else -> Pair(
                    "Как строится RFM-матрица",
                    listOf(
                        "RFM оценивает только идентифицированных клиентов с картой (анонимные чеки исключены, чтобы не искажать сегменты):",
                        "• R (Recency) — как давно была последняя покупка.",
                        "• F (Frequency) — сколько покупок совершил клиент.",
                        "• M (Monetary) — какую общую выручку принёс клиент.",
                        "Нажмите на любую строку или ячейку матрицы, чтобы увидеть список клиентов сегмента."
                    )
                )
            }

            // helpData pairs the dialog title with the ordered lines shown under it.
            val title = helpData.first
            val items = helpData.second

            // Only the confirm button and onDismissRequest close this dialog, and both go through
            // onDismiss.
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = onDismiss) {
                        Text("Понятно")
                    }
                },
                title = {
                    Text(title)
                },
                text = {
                    Column {
                        // Each line is its own Text with vertical padding, so bullet lines stay
                        // visually separate. Every element of items is already a String, so the
                        // cast always succeeds.
                        items.forEach { item ->
                            Text(
                                text = item as String,
                                fontSize = 13.sp,
                                lineHeight = 18.sp,
                                modifier = Modifier.padding(vertical = 4.dp)
                            )
                        }
                    }
                }
            )
        }

        /**
         * Rounds half toward positive infinity through Math.round, so 2.5 gives 3 and -2.5 gives
         * -2. Values outside the Int range are clamped instead of wrapping: 3e9 gives 2147483647.
         */
        fun Double.roundToInt(): Int {
            // NaN compares false against both bounds and would reach Math.round, so it is rejected
            // here with an exception.
            if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return when {
                // Positive infinity is also caught here, and negative infinity by the next check.
                // Math.round's Long result is therefore always within Int range by the time toInt
                // runs.
                this > Int.MAX_VALUE -> Int.MAX_VALUE
                this < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(this).toInt()
            }
        }
