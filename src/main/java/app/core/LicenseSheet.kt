/*
 * Shows the licence sheet as a modal bottom sheet and sends the view model's three message flows
 * to its snackbar. Each flow gets its own collector and an effect keyed on its current message.
 * The sheet's body comes from ActivationContent, which receives the remembered snackbar host, the
 * collected state and the key field's text.
 */
package app.core

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

// Лицензия / пейволл: лист ActivationContent (kind 1), который открывают значок PRO и PRO-плитки
// главного экрана. Сообщения модели (копирование ID, вставка ключа, пробный период) идут в его snackbar.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicenseSheet(onClose: () -> Unit) {
    val viewModel = viewModel<LicenseViewModel>()
    val context = LocalContext.current
    val hostState = remember { SnackbarHostState() }
    val uiState = viewModel.uiState.collectAsState()
    val licenseKey = remember { mutableStateOf("") }
    // The list always has three entries, so each composition calls collectAsState and
    // LaunchedEffect the same number of times in the same order.
    for (flow in listOf(viewModel.statusMessage, viewModel.proMessage, viewModel.successMessage)) {
        val message by flow.collectAsState()
        LaunchedEffect(message) {
            val text = message ?: return@LaunchedEffect
            hostState.showSnackbar(text)
            // The flow is reset once the snackbar has been dismissed, so setting the same text
            // again later restarts the effect and shows it again.
            flow.value = null
        }
    }
    ModalBottomSheet(onDismissRequest = onClose) {
        ActivationContent(viewModel, context, onClose, onClose, hostState, uiState, licenseKey).invoke(this, currentComposer, 0)
    }
}
