/*
 * Builds the app's root UI. mainContent either passes a just-opened file to the import preview or,
 * once the dashboard state has loaded, shows the themed main screen. MediaPreviewContent keeps
 * navigation in local remembered flags (licence, branding, risk, plan, integrations, reports,
 * category picker, source choice) and routes user actions to those flags or to
 * DashboardViewModel's state flows and methods. The main area shows onboarding until it is
 * completed, and after that a horizontal pager over Screen with full-screen overlays above it.
 * ReceiptsImportItems is the bottom bar that starts the system file pickers.
 */
@file:JvmName("AnalyticsUiUtils")
@file:JvmMultifileClass

package app.core

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.domain.analytics.RegularityClass
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

// Корневой экран (MainActivity): открытый файл импортируется через ShowMediaPreview, иначе тема и
// содержимое. onUriHandled сбрасывает uri активности, так что файл импортируется один раз.
@Composable
fun mainContent(uri: Uri?, onUriHandled: () -> Unit, model: DashboardViewModel?) {
    // A model supplied by the caller takes priority. Otherwise viewModel() takes one from the
    // current ViewModelStoreOwner, so the same instance survives recomposition.
    val viewModel = model ?: viewModel<DashboardViewModel>()
    // While a Uri is pending, the preview replaces everything, including the theme wrapper.
    if (uri != null) {
        ShowMediaPreview(uri, onUriHandled, viewModel)
    } else {
        // The cast fixes the flow's element type, and the delegate recomposes this function on
        // each new state.
        val state by (viewModel.uiState as StateFlow<MainUiState>).collectAsState()
        AppTheme(darkTheme = state.isDarkTheme) {
            // isLoading holds only in the view model's initial state, before its flows have emitted
            if (!state.isLoading) MediaPreviewContent(viewModel, LocalContext.current, state)
        }
    }
}

@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // The system bars follow the app's theme (the first commit's theme effect, DisposableEffectLambda).
    val view = androidx.compose.ui.platform.LocalView.current
    // The effect is keyed on the view and the theme flag, so toggling dark mode disposes it and
    // runs it again.
    androidx.compose.runtime.DisposableEffect(view, darkTheme) { DisposableEffectLambda(view, darkTheme).invoke(this) as androidx.compose.runtime.DisposableEffectResult }
    // Material3's default dark or light scheme is used, with no custom colours.
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(), content = content)
}

// Импорт открытого файла для ShowMediaPreview
fun importFile(uri: Uri, model: DashboardViewModel, context: Context, onDismiss: () -> Unit) {
    model.importFile(context, uri)
    // onDismiss runs only after importFile has returned, so the caller learns the file was handled
    // once the import has been requested.
    onDismiss()
}

// Онбординг до его завершения, затем главный экран
@Composable
fun MediaPreviewContent(model: DashboardViewModel, context: Context, state: MainUiState) {
    val snackbarHostState = remember { SnackbarHostState() }
    // The effect is keyed on the message text. Because showSnackbar suspends until the snackbar is
    // dismissed, the model's message is reset only afterwards, which lets an identical later
    // message show again.
    LaunchedEffect(state.snackbarMessage) {
        val message = state.snackbarMessage ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        model.messageState.value = null
    }
    // Значок PRO и PRO-плитки (onOpenCyclesClick) открывают лист лицензии
    var showLicense by remember { mutableStateOf(false) }
    // Closing only clears the flag. The PRO paths below, including the report sheet, risk screen,
    // plan banner and integrations, set it to true.
    if (showLicense) LicenseSheet(onClose = { showLicense = false })
    // «Брендинг отчётов» (PRO-плитка) открывает экран брендирования отчётов
    var showBranding by remember { mutableStateOf(false) }
    // Страницы главного экрана в порядке Screen (DashboardPagerContent): дашборд, позиции чеков,
    // разметка категорий, циклы покупок, связи товаров
    val mainPages = Screen.entries
    // The page count follows Screen.entries, and page index i shows mainPages[i]. Adding a Screen
    // value therefore adds a page.
    val mainPagerState = rememberPagerState { mainPages.size }
    val pagerScope = rememberCoroutineScope()
    // Позиция, для которой открыт выбор категории (страницы позиций и разметки)
    var categoryItem by remember { mutableStateOf<ItemRecord?>(null) }
    // The dialog is composed only while an item from the receipts or categorisation page is
    // picked. Its dismiss callback sets categoryItem back to null.
    categoryItem?.let { item -> ItemCategoryDialog(model, item, state.categories as List<CategoryEntity>) { categoryItem = null } }
    // Выбор источника чеков: кнопка импорта внизу и «Импорт» страницы позиций
    val showSourceChoice = remember { mutableStateOf(false) }
    // «Поделиться отчётом» открывает лист отчётов
    var showReportSheet by remember { mutableStateOf(false) }
    // Reaching a PRO feature from the report sheet closes the sheet and opens the licence sheet in
    // one step.
    if (showReportSheet) ReportExportSheet(model, state, context, onDismiss = { showReportSheet = false }, onOpenPaywall = { showReportSheet = false; showLicense = true })
    var showRisk by remember { mutableStateOf(false) }
    // «План закупки и сток» (PRO-плитка) открывает экран плана закупки; «Назад» возвращает на дашборд
    var showPlan by remember { mutableStateOf(false) }
    var showIntegrations by remember { mutableStateOf(false) }
    // The import bar is composed only when onboarding, branding, risk and plan are all closed. The
    // integrations and report flags do not hide it.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }, bottomBar = { if (!state.showOnboardingDialog && !showBranding && !showRisk && !showPlan) ReceiptsImportItems(model, context, state, showSourceChoice, onRemoveLimit = { showLicense = true }) }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            if (state.showOnboardingDialog) {
                // Onboarding replaces both the pager and the overlays while showOnboardingDialog
                // holds.
                OnboardingPager(model, state)
            } else {
                // Главный экран - страницы DashboardPagerContent по Screen
                HorizontalPager(mainPagerState) { page -> when (mainPages[page]) {
                Screen.RELATIONS -> RelationsScreen(state)
                // On the receipts page, the header click sets the search query and a category
                // click sets the selection. The filter reset clears both, and the search reset
                // clears only the query.
                Screen.RECEIPTS -> ImportScreen(
                    uiState = state,
                    onImportClick = { showSourceChoice.value = true },
                    onFilterSelect = { order -> model.sortOrder.value = order },
                    onHeaderClick = { query -> model.searchQuery.value = query },
                    onCategoryClick = { id -> model.selectionState.value = id },
                    onItemClick = { item -> categoryItem = item },
                    onAddClick = {},
                    onFilterClick = { model.searchQuery.value = ""; model.selectionState.value = null },
                    onSearchClick = { model.searchQuery.value = "" }
                )
                // A range from..to becomes the model's rangeFilter. The clear action empties
                // itemsState.
                Screen.CATEGORIZATION -> showConfidenceList(
                    state,
                    { from, to -> model.rangeFilter.value = from..to },
                    { item -> categoryItem = item as ItemRecord },
                    { model.itemsState.value = emptyList<ItemRecord>() },
                    currentComposer,
                    0
                )
                // On the cycles page, the store mode is written to productSource, while pattern
                // clicks and row content do nothing.
                Screen.CYCLES -> PatternListScreen(
                    uiState = state,
                    onPatternClick = {},
                    // Фильтр циклов: класс регулярности (повторное нажатие снимает его), Unit - все классы, строка - поиск
                    onLiftClick = { value ->
                        when (value) {
                            is String -> model.filterText.value = value
                            is RegularityClass -> model.filterSelection.value = if (model.filterSelection.value == value) null else value
                            else -> model.filterSelection.value = null
                        }
                    },
                    onStoreClick = { mode -> model.productSource.value = mode },
                    rowContent = {}
                )
                else -> ReportDashboard(
                    uiState = state,
                    onShareReportClick = { showReportSheet = true },
                    onShowOnboardingClick = { model.showOnboarding.value = true },
                    onToggleDarkThemeClick = { model.toggleTheme() },
                    onCategoryClick = { type -> model.setBusinessType(type) },
                    onOpenCyclesClick = { showLicense = true },
                    onOpenPatternsClick = { showRisk = true },
                    onOpenImportClick = { showPlan = true },
                    onOpenRelationsClick = { showBranding = true },
                    onOpenPaywallClick = { showIntegrations = true },
                    onOpenSettingsClick = {},
                    // Клиент сегмента: страница позиций его чеков (поиск по номеру карты покупателя)
                    onSelectTab = { key ->
                        model.searchQuery.value = key
                        model.selectionState.value = null
                        pagerScope.launch { mainPagerState.animateScrollToPage(mainPages.indexOf(Screen.RECEIPTS)) }
                    }
                )
                } }
                // Overlays follow the pager in the same Box, so they are drawn over it.
                if (showBranding) BrandingScreen(viewModel(), onBack = { showBranding = false })
                // The plan overlay is only a paywall banner. Both of its buttons open the licence
                // sheet, and Back closes the overlay while it shows.
                if (showPlan) {
                    androidx.activity.compose.BackHandler { showPlan = false }
                    androidx.compose.material3.Surface(Modifier.fillMaxSize()) { PaywallBanner(onOpenPaywallClick = { showLicense = true }, onBuyClick = { showLicense = true }) }
                }
                // For free users null is passed as the export action, so the risk screen shows no
                // export button. Upgrading makes state.isPro true and brings the button back.
                if (showRisk) LostRevenueScreen(viewModel(), { showLicense = true }, if (state.isPro) { { exportRiskClients(model, context) } } else null, { showRisk = false })
            }
        }
    }
    // The integrations screen is composed after the Scaffold and outside it. It passes null as its
    // first argument, and the import bar stays composed beneath it.
    if (showIntegrations) IntegrationsScreen(null, onBack = { showIntegrations = false }, onPaywall = { showLicense = true })
}

// Страницы онбординга - профили магазина; «Пропустить» и «Начать работу» завершают его с выбранным профилем
@Composable
fun OnboardingPager(model: DashboardViewModel, state: MainUiState) {
    val pages = BusinessType.getEntries()
    val pagerState = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()
    var picked by remember { mutableStateOf<BusinessType?>(null) }
    // picked is still null if no profile was chosen, for example when «Пропустить» is pressed
    // straight away.
    val onFinish = { model.completeOnboarding(picked) }
    // The cast expects PagerContent to hand back a BusinessType; any other value throws
    // ClassCastException.
    val onSelect = { type: Any? -> picked = type as BusinessType }
    Box(Modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.Center) {
        // Until the user picks a profile, the state's stored business type is the highlighted one.
        PagerContent(pagerState.currentPage, pages, onFinish, pagerState, picked ?: state.selectedBusinessType, onSelect, scope, 1)
            .invoke(currentComposer, 0)
    }
}

// Импорт чеков из файлов: кнопка «Импорт чеков (CSV / XLSX)» (ListItemContent 1) открывает выбор источника
// (ReceiptsSourceChoice): выбор файлов, можно несколько - один файл идёт в importFile, несколько - в
// importFiles; очистка всех чеков; образец receipts_sample.csv (сохраняется в созданный файл). Под ней
// карточка частичного импорта Free (ComposeContent 1): «Понятно» убирает её, «Снять лимит» - onRemoveLimit (к PRO)
@Composable
fun ReceiptsImportItems(model: DashboardViewModel, context: Context, state: MainUiState, sourceChoice: MutableState<Boolean>, onRemoveLimit: () -> Unit) {
    // A single Uri goes to importFile and two or more go to importFiles. Cancelling yields an
    // empty list and imports nothing.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.size == 1) model.importFile(context, uris[0]) else if (uris.isNotEmpty()) model.importFiles(context, uris)
    }
    // CreateDocument gives null when the user cancels, so the sample is written only into a file
    // the user has just created.
    val sampleFile = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
        if (uri != null) saveSampleReceipts(model, context, uri)
    }
    // Delegating to the caller's MutableState means the receipts page's «Импорт» and this bar's
    // button share one flag.
    var showSourceChoice by sourceChoice
    if (showSourceChoice) {
        ReceiptsSourceChoice(
            onPickFiles = { picker.launch(arrayOf("*/*")) },
            onClearReceipts = { clearReceipts(model) },
            onSaveSample = { sampleFile.launch("receipts_sample.csv") },
            onDismiss = { showSourceChoice = false }
        )
    }
    LazyColumn(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { ListItemContent(state, { showSourceChoice = true }, 1).invoke(this, currentComposer, 0) }
        // Copying the value to a local val lets the null check smart-cast it. The card row exists
        // only while a partial result is present.
        val partial = state.partialImportResult
        if (partial != null) {
            // The dismiss callback sets the model's dialogState to null, and onRemoveLimit is
            // passed through unchanged.
            item { ComposeContent(partial, { model.dialogState.value = null }, onRemoveLimit, 1).invoke(this, currentComposer, 0) }
        }
    }
}
