package app.core

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.luminance
import com.example.rfmanalytics.domain.usecases.CustomerLostRevenueInfo

object UiHelpers {
    // Карточка клиента в «Выручке под риском»; тёмная плашка риска на тёмном фоне
    @JvmStatic
    @Composable
    fun lostRevenueContent(info: CustomerLostRevenueInfo) {
        val highlight = MaterialTheme.colorScheme.background.luminance() < 0.5f
        LostRevenueCard(info, highlight, 1).invoke(currentComposer, 0)
    }
}
