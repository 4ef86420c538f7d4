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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core.Px
import kotlin.math.abs

abstract class AnalyticsUiUtils : TypefaceProvider {

    abstract fun createFromResourceEntry(context: Context, entry: FontResourceEntry, resources: Resources, style: Int): Typeface?

    abstract fun createFromFonts(context: Context, fonts: Array<PreviewSetup>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base implementation always throws, so only subclasses that override it can serve
        // this call.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResourcesFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
        // If no temporary file can be created, the font is reported as unavailable rather than
        // failing.
        val file = CompatUtils.tempFile(context) ?: return null
        // The temporary copy is removed on every path, including failures.
        try {
            if (!CompatUtils.copyToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun selectBestFont(
        expected: Array<PreviewSetup>,
        fontWeight: Int
    ): PreviewSetup? {
        // An empty candidate array leaves this null, so the method returns null.
        var matchedFont: PreviewSetup? = null
        var bestScore = Int.MAX_VALUE
        // Bit 0 of the style selects bold, bit 1 selects italic.
        val targetWeight = if ((fontWeight and 1) == 0) 400 else 700
        val targetStyle = (fontWeight and 2) != 0

        for (previewFont in expected) {
            val styleDistance = if (previewFont.italic == targetStyle) 0 else 1
            // Doubling the weight gap means weight outweighs italic mismatch. For example, with a
            // bold upright target (700), a 700 italic font scores 1 and a 400 upright font scores
            // 600.
            val weightDistance = abs(previewFont.weight - targetWeight) * 2

            val score = styleDistance + weightDistance

            // The strict comparison keeps the earliest font when scores tie.
            if (matchedFont == null || bestScore > score) {
                matchedFont = previewFont
                bestScore = score
            }
        }

        return matchedFont
    }

    companion object {
        @JvmField
        var iconCache: ImageVector? = null

        @JvmField
        var bodyStyle: ImageVector? = null

        @Composable
        @JvmStatic
        fun ShowMediaPreview(uri: Uri, onDismiss: () -> Unit, model: DashboardViewModel = viewModel()) {
            val state by model.uiState.collectAsState()
            val context = LocalContext.current
            val darkTheme = state.darkTheme

            // Keyed on the uri, the import runs once per uri and restarts only when the uri
            // changes, not on every recomposition.
            LaunchedEffect(uri) {
                importFile(uri, model, context, onDismiss)
            }

            AppTheme(darkTheme = darkTheme) {
                MediaPreviewContent(model, context, state)
            }
        }

        @Composable
        @JvmStatic
        fun MatrixChart(matrixCounts: List<Int>, onSelect: (String) -> Unit) {
            val textMeasurer = rememberTextMeasurer(cacheSize = 8)
            // Null means no cell is selected, so every cell stays at normal scale.
            val selectedIndex = remember { mutableStateOf<Int?>(null) }

            // Background for cells without customers, chosen to contrast with the theme.
            val emptyColor = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) Color(0xFF1D1B20) else Color(0xFFECE6F0)
            val gridColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
            val textColor = MaterialTheme.colorScheme.onSurfaceVariant
            val accentColor = MaterialTheme.colorScheme.primary
            val captionColor = MaterialTheme.colorScheme.onSurfaceVariant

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

            // Index i in orderedLabels, segmentColors and matrixCounts describes the same cell, so
            // the three lists must keep the same order.
            val orderedLabels = listOf("В зоне риска", "Постоянные", "Чемпионы", "Засыпающие", "Внимание", "Перспективные", "Потерянные", "Дрейфующие", "Новые")

            val cellColors = ArrayList<Color>(9)
            // The loop always runs exactly nine times, so the number of animation calls stays
            // constant across recompositions. Missing counts are treated as zero, and entries past
            // the ninth are ignored.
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
                Text(
                    text = "Частота и сумма (F+M) ↑",
                    color = captionColor,
                    fontSize = 11.sp,
                    fontWeight = Px.o_3
                )

                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .pointerInput(Unit) {
                            detectCellTaps(onSelect, orderedLabels, selectedIndex)
                        }
                ) {
                    drawMatrix(
                        matrixCounts,
                        cellColors,
                        cellScales,
                        accentColor,
                        orderedLabels,
                        textMeasurer,
                        gridColor,
                        textColor,
                        selectedIndex
                    )
                }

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

                Text(
                    text = "Давность визита",
                    modifier = Modifier.fillMaxWidth(),
                    color = captionColor,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
