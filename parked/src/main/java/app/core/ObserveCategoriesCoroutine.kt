package app.core

import kotlinx.coroutines.flow.collectLatest

// Наблюдение за категориями
suspend fun observeCategories(viewModel: CategoriesViewModel) {
    val source = viewModel.source as CategorySource
    val categories = source.store as CategoryStore
    // collectLatest cancels the running collector block when a newer category list arrives.
    categories.observeCategories().collectLatest(categoryCollector(viewModel))
}
