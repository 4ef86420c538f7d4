/*
 * Shows a scrollable relations screen: a fixed one-line title and a subtitle sit above a rounded
 * card, and the card's body is ScreenContent for the given MainUiState. The file-level annotations
 * place this file's top-level functions in a JVM class named AnalyticsUiUtils that is shared with
 * other files of the same multifile name.
 */
@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass

package app.core

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

        @Composable
        fun RelationsScreen(uiState: MainUiState) {
            // The padding comes after verticalScroll, so the 16dp margin is part of the scrolled
            // content and the title scrolls away together with the card.
            val scrollState = rememberScrollState()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Заголовок
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // The title is kept to one line and ellipsized on narrow screens, while the
                    // subtitle below may wrap at an 18sp line height.
                    Text(
                        text = "Связи товаров",
                        color = LocalThemeColors.current.titleText,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Text(
                        text = "Анализ совместных покупок и товарное соседство",
                        color = LocalThemeColors.current.secondaryText,
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                    )
                }
                // Контент экрана
                Card(
                    shape = RoundedCornerShape(18.dp),
                    colors = buttonColors(
                        LocalThemeColors.current.cardSurface,
                        LocalThemeColors.current.secondaryText,
                    ),
                    elevation = defaultSpacing(62, 0f),
                ) {
                    // Screen data reaches the card body only through uiState; the header above
                    // takes nothing from it.
                    ScreenContent(uiState)
                }
            }
        }
