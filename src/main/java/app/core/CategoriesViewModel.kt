package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rfmanalytics.data.entities.CategoryEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The categories screen's view model: the repository's category list, kept current. */
class CategoriesViewModel(@JvmField val source: CategoryRepository) : ViewModel() {
    @JvmField
    val categories = MutableStateFlow<List<CategoryEntity>>(emptyList())

    /** The screen's status line (added, renamed, deleted, or the error). */
    @JvmField
    val statusMessage = MutableStateFlow<String?>(null)

    /** The id of the category being edited; cleared when that category is deleted. */
    @JvmField
    val selectedCustomer = MutableStateFlow<Long?>(null)

    val categoryRepository: CategoryRepository get() = source
    val selectedSegment: MutableStateFlow<String?> get() = statusMessage

    init {
        viewModelScope.launch { observeCategories(this@CategoriesViewModel) }
    }

    fun addCategory(name: String, listener: CategoryListener) {
        viewModelScope.launch { AddCategoryCoroutine(this@CategoriesViewModel, name, listener).run() }
    }

    /** The rename dialog's save (LicenseActivationAction kind 1 calls it with the id and the new name). */
    fun renameCategory(id: Long, newName: String) {
        viewModelScope.launch {
            try {
                source.renameCategory(id, newName)
                statusMessage.value = "Категория переименована в \"${newName.trim()}\""
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                statusMessage.value = "Ошибка переименования: ${e.localizedMessage}"
            }
        }
    }

    fun deleteCategory(category: CategoryEntity) {
        viewModelScope.launch { CategoryDeletionJob(this@CategoriesViewModel, category).invoke() }
    }
}
