package app.core

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

/*
 * «Интеграции и кассы» (the dashboard tile's PRO branch): top bar (ScreenRenderer 18 and 19), the
 * messages of IntegrationsUiState through SettingsSyncTask, the paywall handed to onPaywall, and
 * ActivationContent kind 0 as the body with the sync-folder picker (SettingsActionHandler 2).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntegrationsScreen(model: IntegrationsViewModel?, onBack: () -> Unit, onPaywall: () -> Unit) {
    val viewModel = model ?: viewModel<IntegrationsViewModel>()
    val context = LocalContext.current
    val uiState = (viewModel.uiState as StateFlow<IntegrationsUiState>).collectAsState()
    val hostState = remember { SnackbarHostState() }
    LaunchedEffect(viewModel) { ServiceStartJob(viewModel, context).invoke() }
    LaunchedEffect(uiState.value.snackbarMessage) { SettingsSyncTask(uiState, hostState, viewModel).run() }
    LaunchedEffect(uiState.value.showPaywall) {
        if (uiState.value.showPaywall) {
            viewModel.showPaywall.value = false
            onPaywall()
        }
    }
    val folderPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri: Uri? ->
        SettingsActionHandler(context, viewModel).invoke(uri)
    }
    BackHandler(onBack = onBack)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ScreenRenderer.IntegrationsTitle.invoke(currentComposer, 0) },
                navigationIcon = { IconButton(onBack) { ScreenRenderer.BackButtonIcon.invoke(currentComposer, 0) } },
            )
        },
        snackbarHost = { SnackbarHost(hostState) },
    ) { padding ->
        ActivationContent(context, viewModel, folderPicker, null, null, uiState).invoke(padding, currentComposer, 0)
    }
}

/* The parts of AnalyticsToggles: the cash-register status card with its choice of register, and the wizard sheet. */
object IntegrationsPanels {
    private val posNames = mapOf(
        PosType.EVOTOR to "Эвотор", PosType.AQSI to "aQsi (Т-Банк / Альфа-Касса)", PosType.KONTUR to "Контур.Маркет",
        PosType.OFD to "ОФД / АТОЛ", PosType.MOYSKLAD to "МойСклад", PosType.ONE_C to "1С:Розница / УНФ",
    )

    // The card's «Подключить кассу» opens the choice of register (selectPosType, behind the licence);
    // «Загрузить чеки» syncs every source now (SyncAllCoroutine through backupDatabase).
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun toggles(context: Context, viewModel: IntegrationsViewModel, folderPicker: Any?, uiState: State<*>) {
        val state = uiState.value as IntegrationsUiState
        val lastBatch = state.recentBatches.firstOrNull() as SyncedBatchEntity?
        val tokenEntered = listOf(state.moySkladToken, state.evotorToken, state.konturToken, state.aqsiToken, state.ofdToken).any { it.isNotBlank() }
        val format = remember { SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()) }
        var choosing by remember { mutableStateOf(false) }
        Card(Modifier.fillMaxWidth()) {
            Box {
                SyncStatusContent(tokenEntered && lastBatch != null, state.selectedFolderUri != null, lastBatch, format, tokenEntered,
                    { choosing = true }, state.isSyncingNow, { viewModel.backupDatabase(context) }).invoke(currentComposer, 0)
                DropdownMenu(choosing, { choosing = false }) {
                    PosType.entries.forEach { type ->
                        DropdownMenuItem({ Text(posNames.getValue(type)) }, {
                            choosing = false
                            viewModel.selectPosType(type)
                        })
                    }
                }
            }
        }
        if (state.showWizardBottomSheet) {
            ModalBottomSheet(onDismissRequest = { viewModel.isPosSelected.value = false }) {
                val tokens = remember { listOf(state.moySkladToken, state.evotorToken, state.aqsiToken, state.konturToken, state.ofdToken).map { mutableStateOf(it) } }
                val type = remember(state.selectedWizardPosType) { mutableStateOf(state.selectedWizardPosType) }
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    IntegrationSetupContent(state.selectedFolderUri, { (folderPicker as ActivityResultLauncher<Uri?>).launch(null) },
                        SettingsActionHandler(viewModel, context, 5), SettingsActionHandler(viewModel, context, 6),
                        SettingsActionHandler(viewModel, context, 0), SettingsActionHandler(viewModel, context, 7),
                        SettingsActionHandler(viewModel, context, 1), tokens[0], tokens[1], tokens[2], tokens[3], tokens[4], type,
                        state.isTestingApi).invoke(currentComposer, 0)
                }
            }
        }
    }
}
