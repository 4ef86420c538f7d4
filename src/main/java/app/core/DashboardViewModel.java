/*
 * Builds the dashboard's single UI state from two streams. The first merges DAO flows for
 * customers, segment statistics, categories, transactions and latest items with the businessType
 * flow. The second combines the screen's MutableStateFlows, five status flows and the
 * subscription's proActive flow in nested groups. Both feed uiState through stateIn. The
 * constructor seeds these flows from SharedPreferences keys and launches an initial load on IO.
 * The public methods either launch coroutines in viewModelScope or write a preference and then set
 * the matching flow, so uiState follows the stored value.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Dashboard state: repository data combined with the screen's own state flows into one UI state.
 */
public final class DashboardViewModel extends ViewModel {

    public final Context appContext;
    public final TransactionCategorizer repository;
    public final RecurringPurchaseAnalyzer recurringPurchaseAnalyzer;
    public final CanvasRenderer pdfReportRenderer;
    public final AnalyticsCsvExport csvReportExporter;
    public final OnboardingPreferences onboardingPreferences;
    public final SubscriptionManager subscriptionManager;
    public final CrmSegmentExporter exportClientsUseCase;
    public final FileExporter exportExcelUseCase;
    public final AiRulesSyncManager aiRulesSyncManager;
    public final BackupWriter databaseBackupManager;
    public final MutableStateFlow currentScreen;
    public final MutableStateFlow selectionState;
    public final MutableStateFlow dialogState;
    public final MutableStateFlow loadingState;
    /**
     * Starts as the closed float range 0.0 to 85.0.
     */
    public final MutableStateFlow rangeFilter;
    /**
     * True when has_completed_onboarding is absent or false, so a first start shows onboarding.
     */
    public final MutableStateFlow showOnboarding;
    public final MutableStateFlow darkTheme;
    /**
     * Seeded from the stored business type; setBusinessType keeps it and the preferences' own
     * state flow in step.
     */
    public final MutableStateFlow businessType;
    public final MutableStateFlow messageState;
    public final MutableStateFlow itemsState;
    public final MutableStateFlow searchQuery;
    public final MutableStateFlow sortOrder;
    public final MutableStateFlow productSource;
    public final MutableStateFlow filterText;
    public final MutableStateFlow filterSelection;
    /**
     * Volatile, so a write from any thread is seen by readers on other threads; all three caches
     * start empty in the constructor.
     */
    public volatile List cachedCustomers;
    public volatile List cachedTransactions;
    public volatile Object cachedData;
    /**
     * Hot state shared in viewModelScope; upstream collection stops 5000 ms after the last
     * subscriber leaves, and the last value is kept because its expiry is Long.MAX_VALUE.
     */
    public final StateFlow uiState;

    public DashboardViewModel(@ApplicationContext Context appContext, TransactionCategorizer repository, CategoryDao categoryDao, CustomerTransactionDao transactionDao, RecurringPurchaseAnalyzer recurringPurchaseAnalyzer, CanvasRenderer pdfReportRenderer, AnalyticsCsvExport csvReportExporter, OnboardingPreferences onboardingPreferences, SubscriptionManager subscriptionManager, CrmSegmentExporter exportClientsUseCase, FileExporter exportExcelUseCase, AiRulesSyncManager aiRulesSyncManager, BackupWriter databaseBackupManager) {
        // Every parameter is checked first, including the two DAOs used only inside this
        // constructor, so a missing dependency fails before any flow or coroutine exists.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
        Intrinsics.checkNotNullParameter(transactionDao, "transactionDao");
        Intrinsics.checkNotNullParameter(recurringPurchaseAnalyzer, "recurringPurchaseAnalyzer");
        Intrinsics.checkNotNullParameter(pdfReportRenderer, "pdfReportRenderer");
        Intrinsics.checkNotNullParameter(csvReportExporter, "csvReportExporter");
        Intrinsics.checkNotNullParameter(onboardingPreferences, "onboardingPreferences");
        Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionManager");
        Intrinsics.checkNotNullParameter(exportClientsUseCase, "exportClientsUseCase");
        Intrinsics.checkNotNullParameter(exportExcelUseCase, "exportExcelUseCase");
        Intrinsics.checkNotNullParameter(aiRulesSyncManager, "aiRulesSyncManager");
        Intrinsics.checkNotNullParameter(databaseBackupManager, "databaseBackupManager");
        this.appContext = appContext;
        this.repository = repository;
        this.recurringPurchaseAnalyzer = recurringPurchaseAnalyzer;
        this.pdfReportRenderer = pdfReportRenderer;
        this.csvReportExporter = csvReportExporter;
        this.onboardingPreferences = onboardingPreferences;
        this.subscriptionManager = subscriptionManager;
        this.exportClientsUseCase = exportClientsUseCase;
        this.exportExcelUseCase = exportExcelUseCase;
        this.aiRulesSyncManager = aiRulesSyncManager;
        this.databaseBackupManager = databaseBackupManager;
        this.currentScreen = StateFlowKt.MutableStateFlow(Screen.DASHBOARD_RFM);
        this.selectionState = StateFlowKt.MutableStateFlow(null);
        this.dialogState = StateFlowKt.MutableStateFlow(null);
        // These five status flows are locals, reachable here only through statusFlags.
        MutableStateFlow importResult = StateFlowKt.MutableStateFlow(null);
        MutableStateFlow exportResult = StateFlowKt.MutableStateFlow(null);
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        MutableStateFlow isExporting = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        MutableStateFlow isImporting = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.rangeFilter = StateFlowKt.MutableStateFlow(RangesKt.rangeTo(0.0f, 85.0f));
        this.showOnboarding = StateFlowKt.MutableStateFlow(Boolean.valueOf(!onboardingPreferences.getPreferences().getBoolean("has_completed_onboarding", false)));
        this.darkTheme = StateFlowKt.MutableStateFlow(Boolean.valueOf(onboardingPreferences.getPreferences().getBoolean("is_dark_theme", false)));
        this.businessType = StateFlowKt.MutableStateFlow(onboardingPreferences.getBusinessType());
        this.messageState = StateFlowKt.MutableStateFlow(null);
        EmptyList emptyList = EmptyList.INSTANCE;
        this.itemsState = StateFlowKt.MutableStateFlow(emptyList);
        this.searchQuery = StateFlowKt.MutableStateFlow("");
        this.sortOrder = StateFlowKt.MutableStateFlow(ReceiptsSortOrder.DATE_DESC);
        this.productSource = StateFlowKt.MutableStateFlow(CyclesViewMode.STORE_PRODUCTS);
        this.filterText = StateFlowKt.MutableStateFlow("");
        this.filterSelection = StateFlowKt.MutableStateFlow(null);
        // Read right after seeding, so the initial IO load works with the stored business type
        // rather than the GROCERY default.
        BusinessType type = (BusinessType) this.businessType.getValue();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineContext dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitialLoad(this, type, null));
        this.cachedCustomers = emptyList;
        this.cachedTransactions = emptyList;
        this.cachedData = MapsKt.emptyMap();
        // The repository's customer DAO is cast to CustomerDao; another type there would throw
        // ClassCastException at construction.
        Flow customers = (Flow) ((CustomerDao) repository.getCustomerDao()).observeCustomers();
        Flow segmentStatistics = ((CustomerDao) repository.getCustomerDao()).observeSegmentStatistics();
        DashboardCombiner combiner = new DashboardCombiner(3, null, 0);
        Flow customerData = FlowKt.combine(customers, segmentStatistics, combiner);
        Flow categories = ((CategoryDao) categoryDao).observeCategories();
        CustomerTransactionDao transactions = (CustomerTransactionDao) transactionDao;
        Flow transactionData = FlowKt.combine(categories, transactions.observeTransactions(), transactions.observeLatestTransactionItems(), new TripleMerge(4, null, 1));
        Flow statusFlags = FlowKt.combine(this.loadingState, isExporting, importResult, isImporting, exportResult, new QuintupleMerge(0, null));
        // Nested combines keep each call within the typed overloads of combine, which take at most
        // five flows.
        Flow listSettings = FlowKt.combine(this.itemsState, this.searchQuery, this.sortOrder, FlowKt.combine(this.productSource, this.filterText, this.filterSelection, new TripleMerge(4, null, 0)), new QuadrupleMerge(5, null, 1));
        // Casting to SubscriptionManagerImpl exposes proActive; a different SubscriptionManager
        // implementation would throw ClassCastException here.
        Flow screenState = FlowKt.combine(this.currentScreen, this.selectionState, this.rangeFilter, this.dialogState, FlowKt.combine(this.showOnboarding, this.darkTheme, this.businessType, ((SubscriptionManagerImpl) subscriptionManager).proActive, FlowKt.combine(this.messageState, statusFlags, listSettings, new TripleMerge(4, null, 2)), new QuintupleMerge(1, null)), new ScreenStateMerge(1, null));
        // businessType feeds both dashboardData and screenState, so one type change makes both
        // re-emit.
        Flow dashboardData = FlowKt.combine(customerData, transactionData, this.businessType, new DashboardDataMerge(this, null));
        SuspendTask mergeTask = new SuspendTask(3, null, 1);
        // combine emits only after every source flow has emitted at least once; until then uiState
        // holds the default MainUiState below.
        Flow uiStateFlow = FlowKt.combine(dashboardData, screenState, mergeTask);
        CoroutineScope stateScope = ViewModelKt.getViewModelScope(this);
        SharingStarted sharing = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        BusinessType defaultType = BusinessType.GROCERY;
        // The default state carries a nine-element list of zeros.
        ArrayList list = new ArrayList<>(9);
        for (int index = 0; index < 9; index++) {
            list.add(Integer.valueOf(0));
        }
        ReceiptsSortOrder defaultSort = ReceiptsSortOrder.DATE_DESC;
        CyclesViewMode defaultSource = CyclesViewMode.STORE_PRODUCTS;
        // Its fields mirror the seeds above, with Screen.DASHBOARD_RFM, DATE_DESC, STORE_PRODUCTS
        // and empty strings; its GROCERY type lasts only until the first combined emission
        // replaces it.
        this.uiState = FlowKt.stateIn(uiStateFlow, stateScope, sharing, new MainUiState(Screen.DASHBOARD_RFM, defaultType, "0", "0 \u20bd", 0, 0.0d, 0.0d, emptyList, list, emptyList, null, emptyList, false, null, 0.0f, 99.0f, emptyList, 0, 0, 0, emptyList, 0, 0, 0, emptyList, emptyList, null, false, null, false, true, false, false, false, null, 0.0d, 0.0d, 0.0d, 0, 0, 0, "\u041d\u0435\u0442 \u0434\u0430\u043d\u043d\u044b\u0445", 0L, 0, 0, 0, emptyList, emptyList, emptyList, emptyList, "", defaultSort, defaultSource, "", null));
    }

    public final void importFile(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineContext dispatcher = Dispatchers.getDefault();
        // Returns at once; the import runs on the IO dispatcher inside viewModelScope and is
        // cancelled if the view model is cleared.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImportFileCoroutine(context, uri, null, this));
    }

    /**
     * Imports several files in one background coroutine, in order; one summary message at the end.
     */
    public final void importFiles(Context context, List<Uri> uris) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImportFilesCoroutine(this, uris, context));
    }

    /**
     * The report sheet's entries (ReportExportSheet): 0 PDF, 1 analytics CSV, 2 Excel, 3 CRM at-risk
     * CSV; each writes its file and opens the share chooser (ReportShareJob).
     */
    public final void shareReport(Context context, int kind) {
        // An empty context means the job inherits viewModelScope's dispatcher, the main thread's,
        // unlike the imports, which run on IO.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportShareJob(this, context, kind));
    }

    public final void setBusinessType(BusinessType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        OnboardingPreferences preferences = this.onboardingPreferences;
        // The enum name is stored under selected_business_type; apply updates the in-memory
        // preferences at once and writes to disk in the background.
        preferences.getPreferences().edit().putString("selected_business_type", type.name()).apply();
        MutableStateFlow savedType = preferences.businessTypeState;
        // The preferences' flow is set before this view model's flow, so any reader of either sees
        // the new type by the time uiState recomputes.
        savedType.setValue(type);
        MutableStateFlow current = this.businessType;
        current.setValue(type);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineContext dispatcher = Dispatchers.getDefault();
        // Profile switching runs on IO after both flows already hold the new type.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ProfileSwitcher(this, type, null));
    }

    /**
     * Onboarding was gone through or skipped: stored, so the next start opens the dashboard. A
     * business type picked on its pages is set like one picked from the dashboard menu.
     */
    public final void completeOnboarding(BusinessType type) {
        // A null type keeps the current business type and only marks onboarding as done.
        if (type != null) {
            setBusinessType(type);
        }
        // The flag is stored before showOnboarding is cleared, so the next start skips onboarding
        // even if the process ends right after.
        this.onboardingPreferences.getPreferences().edit().putBoolean("has_completed_onboarding", true).apply();
        this.showOnboarding.setValue(Boolean.FALSE);
    }

    /**
     * Switches between the light and dark theme; the choice is kept in is_dark_theme.
     */
    public final void toggleTheme() {
        // Flips the flow's current value rather than rereading preferences; the value is never
        // null because the flow was seeded with a Boolean.
        boolean dark = !((Boolean) this.darkTheme.getValue()).booleanValue();
        this.onboardingPreferences.getPreferences().edit().putBoolean("is_dark_theme", dark).apply();
        this.darkTheme.setValue(Boolean.valueOf(dark));
    }
}
