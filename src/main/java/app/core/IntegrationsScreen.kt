/*
 * Builds the integrations screen. It resolves the view model, collects its uiState as Compose
 * state, and runs three effects from it: it starts the service job once per view model, shows the
 * snackbar message when it changes, and hands the paywall flag on as a one-shot event. The body
 * renders the cards through IntegrationsPanels.toggles from the same state: the register card with
 * its dropdown, then the auto-sync, backup, AI-rules and recent-batch sections, plus the setup
 * sheet while showWizardBottomSheet is set. User actions go back to the view model either directly
 * or through SettingsActionHandler kinds.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/*
 * «Интеграции и кассы» (the dashboard tile's PRO branch): top bar (ScreenRenderer 18 and 19), the
 * messages of IntegrationsUiState through SettingsSyncTask, the paywall handed to onPaywall, and
 * ActivationContent kind 0 as the body with its three pickers: the sync folder (SettingsActionHandler 2),
 * a backup to restore (3) and a rules file to import (4).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntegrationsScreen(model: IntegrationsViewModel?, onBack: () -> Unit, onPaywall: () -> Unit) {
    // A model passed in wins. Without one, viewModel() takes the instance from the current owner,
    // so it survives recomposition and configuration changes.
    val viewModel = model ?: viewModel<IntegrationsViewModel>()
    val context = LocalContext.current
    // collectAsState re-reads on every emission, so each uiState change recomposes everything
    // below that reads uiState.value.
    val uiState = (viewModel.uiState as StateFlow<IntegrationsUiState>).collectAsState()
    val hostState = remember { SnackbarHostState() }
    // Keyed on the view model, so ServiceStartJob runs once per instance rather than on every
    // recomposition; a different model starts it again.
    LaunchedEffect(viewModel) { ServiceStartJob(viewModel, context).invoke() }
    // Restarts only when snackbarMessage changes value, so the same message set twice in a row
    // does not show again unless it changes in between.
    LaunchedEffect(uiState.value.snackbarMessage) { SettingsSyncTask(uiState, hostState, viewModel).run() }
    // Clearing the flag before calling onPaywall makes it a one-shot event. The key goes back to
    // false, the relaunched effect does nothing, and the paywall is not reopened on the next
    // recomposition.
    LaunchedEffect(uiState.value.showPaywall) {
        if (uiState.value.showPaywall) {
            viewModel.showPaywall.value = false
            onPaywall()
        }
    }
    // A cancelled folder picker delivers a null uri, which is passed to the handler as it is.
    val folderPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri: Uri? ->
        SettingsActionHandler(context, viewModel).invoke(uri)
    }
    // Both document pickers use OpenDocument; only the handler kind, 3 here and 4 below, tells a
    // backup restore from a rules import.
    val backupPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        SettingsActionHandler(viewModel, context, 3).invoke(uri)
    }
    val rulesPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        SettingsActionHandler(viewModel, context, 4).invoke(uri)
    }
    // System back is routed to the same onBack as the top-bar arrow while this screen is composed.
    BackHandler(onBack = onBack)
    // The Scaffold hands its inner padding to ActivationContent, which gets it through invoke, so
    // the body starts below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ScreenRenderer.IntegrationsTitle.invoke(currentComposer, 0) },
                navigationIcon = { IconButton(onBack) { ScreenRenderer.BackButtonIcon.invoke(currentComposer, 0) } },
            )
        },
        snackbarHost = { SnackbarHost(hostState) },
    ) { padding ->
        ActivationContent(context, viewModel, folderPicker, backupPicker, rulesPicker, uiState).invoke(padding, currentComposer, 0)
    }
}

/*
 * The parts of AnalyticsToggles: the cash-register status card with its choice of register, the auto-sync,
 * backup and AI-rules sections, the recent synced batches, and the wizard sheet.
 */
object IntegrationsPanels {
    /**
     * Every PosType entry needs a name here. The dropdown reads this map with getValue, which
     * throws for a type that is missing.
     */
    private val posNames = mapOf(
        PosType.EVOTOR to "Эвотор", PosType.AQSI to "aQsi (Т-Банк / Альфа-Касса)", PosType.KONTUR to "Контур.Маркет",
        PosType.OFD to "ОФД / АТОЛ", PosType.MOYSKLAD to "МойСклад", PosType.ONE_C to "1С:Розница / УНФ",
    )

    // The card's «Подключить кассу» opens the choice of register (selectPosType, behind the licence);
    // «Загрузить чеки» syncs every source now (SyncAllCoroutine through backupDatabase).
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun toggles(context: Context, viewModel: IntegrationsViewModel, folderPicker: Any?, backupPicker: Any?, rulesPicker: Any?, uiState: State<*>) {
        // uiState arrives as State<*>, so the value is cast back to IntegrationsUiState.
        val state = uiState.value as IntegrationsUiState
        // The first entry of recentBatches counts as the latest. An empty list gives null, and the
        // card then gets no last batch.
        val lastBatch = state.recentBatches.firstOrNull() as SyncedBatchEntity?
        val tokenEntered = listOf(state.moySkladToken, state.evotorToken, state.konturToken, state.aqsiToken, state.ofdToken).any { it.isNotBlank() }
        // Remembered so the formatter is built once; the default locale is read when it is first
        // created.
        val format = remember { SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()) }
        // Local to the composition and not held by the view model, so an open menu is closed again
        // after the screen is recreated.
        var choosing by remember { mutableStateOf(false) }
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Card(Modifier.fillMaxWidth()) {
                Box {
                    // The first flag needs both a saved token and at least one batch. For example,
                    // a token without any batch gives false.
                    SyncStatusContent(tokenEntered && lastBatch != null, state.selectedFolderUri != null, lastBatch, format, tokenEntered,
                        { choosing = true }, state.isSyncingNow, { viewModel.backupDatabase(context) }).invoke(currentComposer, 0)
                    // Placed in the same Box as the card content, so the menu opens over the card;
                    // dismissing it only clears choosing.
                    DropdownMenu(choosing, { choosing = false }) {
                        PosType.entries.forEach { type ->
                            DropdownMenuItem({ Text(posNames.getValue(type)) }, {
                                // The menu is closed first, so it goes away whatever selectPosType
                                // does next.
                                choosing = false
                                viewModel.selectPosType(type)
                            })
                        }
                    }
                }
            }
            autoSync(context, viewModel, state)
            backup(context, viewModel, state, format, backupPicker)
            aiRules(context, viewModel, state, rulesPicker)
            batches(state, format)
        }
        // Dismissing the sheet writes false straight into viewModel.isPosSelected rather than
        // going through a view-model method.
        if (state.showWizardBottomSheet) {
            ModalBottomSheet(onDismissRequest = { viewModel.isPosSelected.value = false }) {
                // The list order here is MoySklad, Evotor, aQsi, Kontur, OFD, which differs from
                // tokenEntered above, and tokens[0] to tokens[4] are passed in that order.
                // Remembered without a key, so the copies are taken when the sheet first appears
                // and later uiState changes do not reach them.
                val tokens = remember { listOf(state.moySkladToken, state.evotorToken, state.aqsiToken, state.konturToken, state.ofdToken).map { mutableStateOf(it) } }
                // Keyed on the selected type, so a new type in uiState resets the local choice.
                val type = remember(state.selectedWizardPosType) { mutableStateOf(state.selectedWizardPosType) }
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // The folder picker is launched with null, so no starting folder is suggested.
                    IntegrationSetupContent(state.selectedFolderUri, { (folderPicker as ActivityResultLauncher<Uri?>).launch(null) },
                        SettingsActionHandler(viewModel, context, 5), SettingsActionHandler(viewModel, context, 6),
                        SettingsActionHandler(viewModel, context, 0), SettingsActionHandler(viewModel, context, 7),
                        SettingsActionHandler(viewModel, context, 1), tokens[0], tokens[1], tokens[2], tokens[3], tokens[4], type,
                        state.isTestingApi).invoke(currentComposer, 0)
                }
            }
        }
    }

    /**
     * The shared frame of the four sections below: a full-width card with a bold title and content
     * spaced 8 dp apart.
     */
    @Composable
    private fun section(title: String, content: @Composable () -> Unit) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, fontWeight = FontWeight.Bold)
                content()
            }
        }
    }

    @Composable
    private fun switchRow(text: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        // The whole row is toggleable and the Switch gets no callback of its own, so a tap
        // anywhere toggles once and is never handled twice.
        Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f))
            Switch(checked, null)
        }
    }

    // The switch and the interval are SettingsActionHandler 9 and 10 (both schedule the two workers).
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun autoSync(context: Context, viewModel: IntegrationsViewModel, state: IntegrationsUiState) {
        section("Автосинхронизация") {
            switchRow("Автосинхронизация чеков и правил ИИ", state.autoSyncEnabled) { SettingsActionHandler(viewModel, context, 9).invoke(it) }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip is selected only when the interval matches exactly, so a stored interval
                // outside 1, 4, 12 and 24 leaves every chip unselected.
                listOf(1L, 4L, 12L, 24L).forEach { hours ->
                    FilterChip(state.selectedIntervalHours == hours, { SettingsActionHandler(viewModel, context, 10).invoke(hours) }, { Text("Каждые $hours ч.") })
                }
            }
        }
    }

    // Share a new backup (BackupShareLambda), restore a picked one (SettingsActionHandler 3), the
    // daily auto-backup (12).
    @Composable
    private fun backup(context: Context, viewModel: IntegrationsViewModel, state: IntegrationsUiState, format: SimpleDateFormat, backupPicker: Any?) {
        section("Резервное копирование") {
            // Bytes are shown as kilobytes with one decimal place: 1536 bytes gives 1.5, and the
            // decimal mark follows the device locale.
            Text("Размер базы: " + String.format(Locale.getDefault(), "%.1f КБ", state.dbSizeBytes / 1024.0))
            // A timestamp of 0 or below means no backup yet and shows «не создавался».
            Text("Последний бэкап: " + if (state.lastBackupTimestamp > 0) format.format(Date(state.lastBackupTimestamp)) else "не создавался")
            // Launched in viewModelScope rather than the composition, so the backup keeps running
            // if the screen leaves; the button stays disabled while isBackingUpNow is true.
            Button({ viewModel.viewModelScope.launch { BackupShareLambda(viewModel, context).invoke(this) } }, enabled = !state.isBackingUpNow) {
                Text("Создать и поделиться бэкапом")
            }
            OutlinedButton({ (backupPicker as ActivityResultLauncher<Array<String>>).launch(arrayOf("*/*")) }, enabled = !state.isRestoringNow) {
                Text("Восстановить из бэкапа")
            }
            switchRow("Автобэкап (ежедневно, 5 копий)", state.autoBackupEnabled) { SettingsActionHandler(viewModel, context, 12).invoke(it) }
        }
    }

    // Export (ExportRulesCoroutine), import a picked file (SettingsActionHandler 4), sync with the
    // folder now (SyncAllCoroutine through backupDatabase, which syncs rfm_ai_rules.json after the
    // receipts).
    @Composable
    private fun aiRules(context: Context, viewModel: IntegrationsViewModel, state: IntegrationsUiState, rulesPicker: Any?) {
        section("Правила ИИ-классификации") {
            Text("Обучено правил ИИ: ${state.trainedRulesCount}")
            // Also runs in viewModelScope; the button is disabled while isExportingAiRules is set.
            Button({ viewModel.viewModelScope.launch { ExportRulesCoroutine(viewModel, context).run() } }, enabled = !state.isExportingAiRules) {
                Text("Экспорт правил (.rfmrules)")
            }
            OutlinedButton({ (rulesPicker as ActivityResultLauncher<Array<String>>).launch(arrayOf("*/*")) }, enabled = !state.isImportingAiRules) {
                Text("Импорт правил (.rfmrules)")
            }
            // The same call as the card's sync action, disabled while isSyncingNow is true.
            OutlinedButton({ viewModel.backupDatabase(context) }, enabled = !state.isSyncingNow) {
                Text("Синхронизировать с папкой")
            }
        }
    }

    @Composable
    private fun batches(state: IntegrationsUiState, format: SimpleDateFormat) {
        // With no batches, the section is not drawn at all.
        if (state.recentBatches.isEmpty()) return
        section("Последние загрузки") {
            // At most ten batches are shown, in the order of recentBatches.
            state.recentBatches.take(10).forEach {
                val batch = it as SyncedBatchEntity
                // Each line shows the sync time in the dd.MM.yyyy HH:mm pattern, the source and
                // the row count.
                Text("${format.format(Date(batch.syncedAtEpochMs))} · ${batch.source}: загружено ${batch.rowCount} чеков")
            }
        }
    }
}
