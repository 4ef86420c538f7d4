/*
 * Shows the pending hint in a snackbar, and adds a view action with the item count when the text
 * reads as a category hint. It then records whether that action was pressed and clears the
 * selected category.
 */
package app.core

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

/**
 * Shows the current hint in a snackbar. A category hint gets a "Посмотреть (n)" action,
 * and performing it sets [justSaved]. The selected category is cleared afterwards.
 */
suspend fun HintActionJob(
    data: MutableState<ReportUiState>,
    repo: SnackbarHostState,
    vm: ReportsViewModel,
    justSaved: MutableState<Boolean>,
) {
    val hint = data.value.hintMessage ?: return
    val mCount = data.value.items.size
    // A category hint needs at least one item, no case-sensitive "Ошибка", and one of the keywords
    // matched ignoring case; e.g. "Правило добавлено" with 3 items gives the label "Посмотреть
    // (3)".
    val isCategoryHint = mCount > 0 &&
        hint.contains("Ошибка", false)
        .not() && (
        hint.contains("Автоматически", ignoreCase = true) ||
            hint.contains("похожих", ignoreCase = true) ||
            hint.contains("перекатегоризировано", ignoreCase = true) ||
            hint.contains("Категория", ignoreCase = true) ||
            hint.contains("Правило", ignoreCase = true)
    )
    val btnText = if (isCategoryHint) "Посмотреть ($mCount)" else null
    val actType = if (isCategoryHint) SnackbarDuration.Long else SnackbarDuration.Short
    val result = repo.showSnackbar(message = hint, actionLabel = btnText, duration = actType)
    if (result === SnackbarResult.ActionPerformed && isCategoryHint) {
        justSaved.value = true
    }
    // This is reached only after showSnackbar returns, because it suspends until the snackbar is
    // dismissed or acted on.
    vm.selectedCategoryId.value = null
}
