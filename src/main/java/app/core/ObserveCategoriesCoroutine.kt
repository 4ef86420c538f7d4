/*
 * Copies each category list from the DAO's flow into the view model's categories value.
 * collectLatest drops unfinished work when a newer list arrives, and the call suspends while the
 * flow runs.
 */
package app.core

import com.example.rfmanalytics.data.entities.CategoryEntity
import kotlinx.coroutines.flow.collectLatest

// Наблюдение за категориями
suspend fun observeCategories(viewModel: CategoriesViewModel) {
    val source = viewModel.source
    val categories = source.categoryDao
    categories.observeCategories().collectLatest(categoryCollector(viewModel))
}

private fun categoryCollector(viewModel: CategoriesViewModel): suspend (List<CategoryEntity>) -> Unit = { viewModel.categories.value = it }
