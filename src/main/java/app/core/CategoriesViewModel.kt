package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rfmanalytics.data.entities.CategoryEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The categories screen's view model: the repository's category list, kept current. */
class CategoriesViewModel(@JvmField val source: CategoryRepository) : ViewModel() {
    @JvmField
    val categories = MutableStateFlow<List<CategoryEntity>>(emptyList())

    init {
        viewModelScope.launch { observeCategories(this@CategoriesViewModel) }
    }
}
