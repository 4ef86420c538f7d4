package app.core

import com.example.rfmanalytics.data.entities.CategoryEntity
import kotlinx.coroutines.flow.update

suspend fun updateCategoryPercent(percent: Int, viewModel: PaywallViewModel, category: CategoryEntity) {
    // 15 gives 0.15; 120 is stored as 0.85 and -5 as 0.0, and the message shows the stored
    // percent.
    val rate = (percent / 100.0).coerceIn(0.0, 0.85)
    viewModel.categoryStore.updateCategory(category.copy(targetMargin = rate))
    viewModel.state.update {
        it.copy(snackbarMessage = "Маржа «${category.name}» обновлена до ${percent.coerceIn(0, 85)}%")
    }
}
