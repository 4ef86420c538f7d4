// AnalyticsUiUtils.6.kt's roles that no page reaches, lines unchanged: ImportDialog (its content
// ImportDialogContent exists in no file, and nothing opens it) and bodyStyle (the built AnalyticsUiUtils.7.kt
// holds a bodyStyle). ImportScreen and PatternListScreen are in src/main/java/app/core/AnalyticsUiUtils.6.kt.
package app.core

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

object AnalyticsUiUtils : BaseUi {

    var bodyStyle: TextStyle? = null

    @Composable
    fun ImportDialog(
        isVisible: Boolean,
        onDismiss: () -> Unit,
        onPdfSelected: () -> Unit,
        onCsvSelected: () -> Unit,
        onStartImport: () -> Unit,
        onClearError: () -> Unit,
        onMoreClick: () -> Unit,
    ) {
        // The confirm slot is empty, so no confirm button is drawn; the import actions come from
        // ImportDialogContent.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = "Cancel")
                }
            },
            title = {
                Text(text = "Analyze Receipt")
            },
            text = {
                ImportDialogContent(
                    isVisible = isVisible,
                    onDismiss = onDismiss,
                    onPdfSelected = onPdfSelected,
                    onCsvSelected = onCsvSelected,
                    onStartImport = onStartImport,
                    onClearError = onClearError,
                    onMoreClick = onMoreClick,
                )
            },
        )
    }
}
