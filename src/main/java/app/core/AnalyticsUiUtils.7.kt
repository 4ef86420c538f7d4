/*
 * Builds Compose UI for an analytics screen: a media-preview entry point that imports a chosen
 * file through the dashboard view model, and a 3×3 chart of customer segment counts. The preview
 * collects the view model's UI state and uses its dark-theme flag to theme the content. The chart
 * derives each cell's animated background and scale from the counts and a shared selectedIndex
 * state. It draws the grid through GridDrawable on a Canvas and sends taps to StateSyncLambda,
 * which gets the same selection state, the ordered labels and onSelect. Captions around the canvas
 * name the vertical axis (frequency and sum) and the horizontal axis (recency).
 */
@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass

package app.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.abs

        var iconCache: ImageVector? = null

        var bodyStyle: ImageVector? = null

        // Масштаб выбранной ячейки матрицы
        val cellScaleSpec: AnimationSpec<Float> = spring()

        /**
         * Collecting uiState as Compose state makes this recompose whenever the view model emits a
         * new MainUiState, so the theme and content follow it.
         */
        @Composable
        fun ShowMediaPreview(uri: Uri, onDismiss: () -> Unit, model: DashboardViewModel = viewModel()) {
            val state by (model.uiState as StateFlow<MainUiState>).collectAsState()
            val context = LocalContext.current
            val darkTheme = state.isDarkTheme

            // Keyed on uri, so the import runs once per uri rather than on every recomposition; a
            // new uri cancels the running effect and starts a new import, and onDismiss is handed
            // to importFile.
            LaunchedEffect(uri) {
                importFile(uri, model, context, onDismiss)
            }

            // Dark or light theme comes from state.isDarkTheme, so toggling it in the view model
            // re-themes the preview.
            AppTheme(darkTheme = darkTheme) {
                MediaPreviewContent(model, context, state)
            }
        }

        /**
         * matrixCounts is read by position 0 to 8, in the same order as segmentColors and
         * orderedLabels; a missing position counts as 0.
         */
        @Composable
        fun MatrixChart(matrixCounts: List<Int>, onSelect: (String) -> Unit) {
            val textMeasurer = rememberTextMeasurer(cacheSize = 8)
            // null means no cell is selected; this state is shared with the tap handler and the
            // drawing code.
            val selectedIndex = remember { mutableStateOf<Int?>(null) }

            // Background for cells without customers, chosen to contrast with the theme.
            val emptyColor = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) Color(0xFF1D1B20) else Color(0xFFECE6F0)
            // Grid lines use the variant text colour at 75% opacity, so they are softer than the
            // cell labels.
            val gridColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
            val textColor = MaterialTheme.colorScheme.onSurfaceVariant
            val accentColor = MaterialTheme.colorScheme.primary
            val captionColor = MaterialTheme.colorScheme.onSurfaceVariant

            // Colour at index i belongs to cell i; several segments share a colour, so
            // neighbouring cells may look alike.
            val segmentColors = listOf(
                Color(0xFFE65100),
                Color(0xFF6750A4),
                Color(0xFF3B2C85),
                Color(0xFFE65100),
                Color(0xFF9A82DB),
                Color(0xFF9A82DB),
                Color(0xFFD32F2F),
                Color(0xFF0288D1),
                Color(0xFF0288D1)
            )

            // Cell labels in the same index order as the colours; both lists must keep nine
            // entries to match the loops below.
            val orderedLabels = listOf("В зоне риска", "Постоянные", "Чемпионы", "Засыпающие", "Внимание", "Перспективные", "Потерянные", "Дрейфующие", "Новые")

            // Exactly nine animate calls run on each composition, keeping Compose call order
            // stable. For matrixCounts = [3], cell 0 fades to orange over 280 ms and cells 1 to 8
            // fade to emptyColor; a zero or negative count also gives emptyColor.
            val cellColors = ArrayList<Color>(9)
            for (i in 0 until 9) {
                val count = matrixCounts.getOrElse(i) { 0 }
                cellColors.add(
                    animateColorAsState(
                        targetValue = if (count > 0) segmentColors[i] else emptyColor,
                        animationSpec = tween(durationMillis = 280),
                        label = "CellBg_$i"
                    ).value
                )
            }

            // The selected cell springs to 1.04× and every other cell to 1.0×, so moving the
            // selection shrinks the old cell while the new one grows.
            val cellScales = ArrayList<Float>(9)
            for (i in 0 until 9) {
                cellScales.add(
                    animateFloatAsState(
                        targetValue = if (selectedIndex.value == i) 1.04f else 1.0f,
                        animationSpec = cellScaleSpec,
                        label = "CellScale_$i"
                    ).value
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Vertical axis title, placed above the canvas.
                Text(
                    text = "Частота и сумма (F+M) ↑",
                    color = captionColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )

                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .pointerInput(Unit) {
                            // Each tap offset goes to StateSyncLambda along with the pointer
                            // scope, onSelect, the labels and the selection state.
                            detectTapGestures(onTap = StateSyncLambda(this, onSelect, orderedLabels, selectedIndex) as (Offset) -> Unit)
                        }
                ) {
                    // Colours are passed as their packed 64-bit values. The drawer runs inside
                    // this DrawScope with the animated colours and scales read above.
                    GridDrawable(
                        matrixCounts,
                        cellColors,
                        cellScales,
                        accentColor.value.toLong(),
                        orderedLabels,
                        textMeasurer,
                        gridColor.value.toLong(),
                        textColor.value.toLong(),
                        selectedIndex
                    ).invoke(this)
                }

                // Three equal-weight columns name the recency bands, from oldest on the left to
                // most recent on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Давно (>60д)",
                        modifier = Modifier.weight(1f),
                        color = captionColor,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                    // Separators have no weight, so the three captions split the remaining width
                    // equally.
                    Text(
                        text = "•",
                        color = captionColor.copy(alpha = 0.5f),
                        fontSize = 11.sp
                    )
                    Text(
                        text = "15–60 дней",
                        modifier = Modifier.weight(1f),
                        color = captionColor,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = "•",
                        color = captionColor.copy(alpha = 0.5f),
                        fontSize = 11.sp
                    )
                    Text(
                        text = "Недавно (<15д)",
                        modifier = Modifier.weight(1f),
                        color = captionColor,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                }

                // Horizontal axis title, centred under the recency captions.
                Text(
                    text = "Давность визита",
                    modifier = Modifier.fillMaxWidth(),
                    color = captionColor,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
