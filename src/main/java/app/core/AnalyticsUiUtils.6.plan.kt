/*
 * Builds the paywall banner screen as a full-size box holding a padded lazy column of banner
 * content, a snackbar host at the bottom, and two overlays: an item editor for a chosen receipt
 * and a categories sheet. Screen data comes from the view model's plan state, while the chosen
 * record and the sheet flag are local remembered state that the content's callbacks set and the
 * overlays clear. Plan state is loaded when the banner first composes, and each snackbar message
 * is shown and then handed back to the view model. The file-level annotations place these
 * functions in the AnalyticsUiUtils facade class shared with other files.
 */
@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass

package app.core

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.rfmanalytics.domain.analytics.PurchasePattern
import java.time.LocalDate

    @Composable
    fun PaywallBanner(
        onOpenPaywallClick: () -> Unit,
        onBuyClick: () -> Unit,
        viewModel: PaywallViewModel = viewModel(),
    ) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // planState keeps its last value while the screen is in the background.
        val planState by viewModel.planState.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Dark theme is detected from the luminance of the background colour
        val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
        val snackbarHostState = remember { SnackbarHostState() }
        var selectedEditorRecord by remember { mutableStateOf<FiscalRecord?>(null) }
        var showItemsSheet by remember { mutableStateOf(false) }

        // Keyed on Unit, the load runs once when the banner enters composition, not again on
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadPlanState()
        }

        // A new message restarts this effect, and a null message does nothing; consumeMessages is
        // called only after showSnackbar returns, which suspends until the snackbar is dismissed
        // or times out.
        LaunchedEffect(planState.snackbarMessage) {
            planState.snackbarMessage?.let {
                snackbarHostState.showSnackbar(it)
                viewModel.consumeMessages()
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                PaywallBannerContent(
                    onOpenPaywallClick = onOpenPaywallClick,
                    onBuyClick = onBuyClick,
                    planState = planState,
                    viewModel = viewModel,
                    context = context,
                    isDark = isDark,
                    onNavigateToCategoryManager = { showItemsSheet = true },
                    onOpenReceipt = { record -> selectedEditorRecord = record },
                )
            }
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
            )

            // The editor shows only while a record is chosen; both delete and save clear the
            // choice after calling the view model, which closes the editor, and the item is looked
            // up by the record's raw fiscal name on each recomposition.
            selectedEditorRecord?.let { record ->
                val item = viewModel.itemStore.find(record.rawFiscalName)

                ItemEditor(
                    record = record,
                    item = item,
                    onDismiss = { selectedEditorRecord = null },
                    onDelete = {
                        viewModel.deleteReceipt(record.rawFiscalName)
                        selectedEditorRecord = null
                    },
                    onSave = { category ->
                        viewModel.updateReceiptCategory(record.rawFiscalName, category)
                        selectedEditorRecord = null
                    },
                )
            }

            // The sheet opens from the content's category-manager callback and closes when
            // showItemsSheet is reset on dismiss.
            if (showItemsSheet) {
                ItemsSheet(
                    categories = planState.categories,
                    onLoadCategories = { scopeFilter ->
                        viewModel.loadCategories(scopeFilter)
                    },
                    onDismiss = { showItemsSheet = false },
                )
            }
        }
    }
