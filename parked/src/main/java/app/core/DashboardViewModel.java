package app.core;

import android.content.Context;
import android.net.Uri;

import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard state: repository data combined with the screen's own state flows into one UI state.
 */
public final class DashboardViewModel extends ScopedViewModel {

    public final Context appContext;
    public final AppServices repository;
    public final RecurringPurchaseAnalyzer recurringPurchaseAnalyzer;
    public final CanvasRenderer pdfReportRenderer;
    public final AnalyticsCsvExport csvReportExporter;
    public final OnboardingPreferences onboardingPreferences;
    public final SubscriptionManager subscriptionManager;
    public final CrmSegmentExporter exportClientsUseCase;
    public final ExcelExportUseCase exportExcelUseCase;
    public final AiRulesSyncManager aiRulesSyncManager;
    public final BackupWriter databaseBackupManager;
    public final ValueFlow currentScreen;
    public final ValueFlow selectionState;
    public final ValueFlow dialogState;
    public final ValueFlow loadingState;
    public final ValueFlow rangeFilter;
    public final ValueFlow showOnboarding;
    public final ValueFlow darkTheme;
    public final ValueFlow businessType;
    public final ValueFlow messageState;
    public final ValueFlow itemsState;
    public final ValueFlow searchQuery;
    public final ValueFlow sortOrder;
    public final ValueFlow productSource;
    public final ValueFlow filterText;
    public final ValueFlow filterSelection;
    public volatile List cachedCustomers;
    public volatile List cachedTransactions;
    public volatile Object cachedData;
    public final StateFlowHolder uiState;

    /**
     * Every dependency is checked for null before any field is assigned, so a missing binding
     * fails here rather than later in a background job.
     */
    public DashboardViewModel(@ApplicationContext Context appContext, AppServices repository, CategoryDao categoryDao, CustomerTransactionDao transactionDao, RecurringPurchaseAnalyzer recurringPurchaseAnalyzer, CanvasRenderer pdfReportRenderer, AnalyticsCsvExport csvReportExporter, OnboardingPreferences onboardingPreferences, SubscriptionManager subscriptionManager, CrmSegmentExporter exportClientsUseCase, ExcelExportUseCase exportExcelUseCase, AiRulesSyncManager aiRulesSyncManager, BackupWriter databaseBackupManager) {
        Checks.requireParameter(appContext, "appContext");
        Checks.requireParameter(repository, "repository");
        Checks.requireParameter(categoryDao, "categoryDao");
        Checks.requireParameter(transactionDao, "transactionDao");
        Checks.requireParameter(recurringPurchaseAnalyzer, "recurringPurchaseAnalyzer");
        Checks.requireParameter(pdfReportRenderer, "pdfReportRenderer");
        Checks.requireParameter(csvReportExporter, "csvReportExporter");
        Checks.requireParameter(onboardingPreferences, "onboardingPreferences");
        Checks.requireParameter(subscriptionManager, "subscriptionManager");
        Checks.requireParameter(exportClientsUseCase, "exportClientsUseCase");
        Checks.requireParameter(exportExcelUseCase, "exportExcelUseCase");
        Checks.requireParameter(aiRulesSyncManager, "aiRulesSyncManager");
        Checks.requireParameter(databaseBackupManager, "databaseBackupManager");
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
        this.currentScreen = StateFactory.create(Screen.DASHBOARD_RFM);
        this.selectionState = StateFactory.create(null);
        this.dialogState = StateFactory.create(null);
        ValueFlow importResult = StateFactory.create(null);
        ValueFlow exportResult = StateFactory.create(null);
        this.loadingState = StateFactory.create(Boolean.FALSE);
        ValueFlow isExporting = StateFactory.create(Boolean.FALSE);
        ValueFlow isImporting = StateFactory.create(Boolean.FALSE);
        this.rangeFilter = StateFactory.create(new ValueRange(0.0f, 85.0f));
        // Inverted flag: onboarding shows until "has_completed_onboarding" is stored as true, so a
        // first launch with no saved value shows it.
        this.showOnboarding = StateFactory.create(Boolean.valueOf(!onboardingPreferences.getPreferences().getBoolean("has_completed_onboarding", false)));
        this.darkTheme = StateFactory.create(Boolean.valueOf(onboardingPreferences.getPreferences().getBoolean("is_dark_theme", false)));
        this.businessType = StateFactory.create(onboardingPreferences.getBusinessType());
        this.messageState = StateFactory.create(null);
        EmptyListValue emptyList = EmptyListValue.INSTANCE;
        this.itemsState = StateFactory.create(emptyList);
        this.searchQuery = StateFactory.create("");
        this.sortOrder = StateFactory.create(SortOrder.DATE_DESC);
        this.productSource = StateFactory.create(ProductSource.STORE_PRODUCTS);
        this.filterText = StateFactory.create("");
        this.filterSelection = StateFactory.create(null);
        // Captures the persisted business type once, at construction; the initial load uses this
        // value even if the type changes later.
        BusinessType type = (BusinessType) this.businessType.getValue();
        ViewModelScope scope = ViewModelScopes.scopeOf(this);
        CoroutineContextHolder dispatcher = DispatcherHolder.DEFAULT;
        // Runs on the background dispatcher; the constructor returns without waiting for this
        // load.
        ContextBuilders.launch(scope, DispatcherType.BACKGROUND, null, new InitialLoad(this, type, null), 2);
        // The caches start as the shared empty list and empty value, never null.
        this.cachedCustomers = emptyList;
        this.cachedTransactions = emptyList;
        this.cachedData = EmptyValue.INSTANCE;
        CustomerStream customers = (CustomerStream) ((CustomerDataSource) repository.dataSource).observeCustomers();
        CategoryFlow segmentStatistics = ((CustomerDataSource) repository.dataSource).observeSegmentStatistics();
        DashboardCombiner combiner = new DashboardCombiner(3, null, 0);
        FlowPair customerData = new FlowPair(customers, segmentStatistics, combiner);
        CategoryFlow categories = ((CategoryRuleDao) categoryDao).observeCategories();
        RoomTransactionDao transactions = (RoomTransactionDao) transactionDao;
        CombinedFlow transactionData = ContextBuilders.combineThree(categories, transactions.observeTransactions(), transactions.observeLatestTransactionItems(), new TripleMerge(4, null, 1));
        // The export and import flags and results are local, so they reach the UI only through
        // this combined flow.
        CombinedFlow statusFlags = ContextBuilders.combineFive(this.loadingState, isExporting, importResult, isImporting, exportResult, new QuintupleMerge(0, null));
        // The combine helpers take at most five flows, so related settings are nested into one
        // inner flow to fit the slots.
        CombinedFlow listSettings = ContextBuilders.combineFour(this.itemsState, this.searchQuery, this.sortOrder, ContextBuilders.combineThree(this.productSource, this.filterText, this.filterSelection, new TripleMerge(4, null, 0)), new QuadrupleMerge(5, null, 1));
        // Nested for the same five-flow limit; any change to screen, dialog, theme, subscription,
        // message, status or list settings re-emits the screen state.
        CombinedFlow screenState = ContextBuilders.combineFive(this.currentScreen, this.selectionState, this.rangeFilter, this.dialogState, ContextBuilders.combineFive(this.showOnboarding, this.darkTheme, this.businessType, ((SubscriptionManagerImpl) subscriptionManager).subscriptionState, ContextBuilders.combineThree(this.messageState, statusFlags, listSettings, new TripleMerge(4, null, 2)), new QuintupleMerge(1, null)), new ScreenStateMerge(1, null));
        // Dashboard data is recomputed whenever customers, transactions or the business type emit.
        CombinedFlow dashboardData = ContextBuilders.combineThree(customerData, transactionData, this.businessType, new DashboardDataMerge(this, null));
        SuspendTask mergeTask = new SuspendTask(3, null, 1);
        FlowPair uiStateFlow = new FlowPair(dashboardData, screenState, mergeTask);
        ViewModelScope stateScope = ViewModelScopes.scopeOf(this);
        // Upstream collection continues for 5000 ms after the last subscriber stops, so a short
        // gap in collection does not restart it.
        SharingPolicy sharing = Tickers.whileSubscribed(5000L, 2);
        BusinessType defaultType = BusinessType.GROCERY;
        // The initial state needs a list of nine zeros; its length must match what the UI expects.
        ArrayList list = new ArrayList<>(9);
        for (int index = 0; index < 9; index++) {
            list.add(Integer.valueOf(0));
        }
        SortOrder defaultSort = SortOrder.DATE_DESC;
        ProductSource defaultSource = ProductSource.STORE_PRODUCTS;
        // Shown until both dashboard data and screen state have emitted; its screen, sort order,
        // source and empty strings match the field defaults above.
        this.uiState = ContextBuilders.stateIn(uiStateFlow, stateScope, sharing, new MainUiState(Screen.DASHBOARD_RFM, defaultType, "0", "0 \u20bd", 0, 0.0d, 0.0d, emptyList, list, emptyList, null, emptyList, false, null, 0.0f, 99.0f, emptyList, 0, 0, 0, emptyList, 0, 0, 0, emptyList, emptyList, null, false, null, false, true, false, false, false, null, 0.0d, 0.0d, 0.0d, 0, 0, 0, "\u041d\u0435\u0442 \u0434\u0430\u043d\u043d\u044b\u0445", 0L, 0, 0, 0, emptyList, emptyList, emptyList, emptyList, "", defaultSort, defaultSource, "", null));
    }

    /**
     * Returns at once; the file is read in a background coroutine.
     */
    public final void importFile(Context context, Uri uri) {
        Checks.requireParameter(context, "context");
        Checks.requireParameter(uri, "uri");
        ViewModelScope scope = ViewModelScopes.scopeOf(this);
        CoroutineContextHolder dispatcher = DispatcherHolder.DEFAULT;
        ContextBuilders.launch(scope, DispatcherType.BACKGROUND, null, new ImportFileCoroutine(context, uri, null, this), 2);
    }

    /**
     * Persists the type first, then updates both the preferences state and this screen's state so
     * both observers agree before the profile switch starts.
     */
    public final void setBusinessType(BusinessType type) {
        Checks.requireParameter(type, "type");
        OnboardingPreferences preferences = this.onboardingPreferences;
        // apply() writes asynchronously; the in-memory states below are updated without waiting
        // for the disk write.
        preferences.getPreferences().edit().putString("selected_business_type", type.name()).apply();
        ValueFlow savedType = preferences.businessTypeState;
        savedType.updateState(null, type);
        ValueFlow current = this.businessType;
        current.updateState(null, type);
        ViewModelScope scope = ViewModelScopes.scopeOf(this);
        CoroutineContextHolder dispatcher = DispatcherHolder.DEFAULT;
        // Runs after both states hold the new type, so the switch and the UI see the same value.
        ContextBuilders.launch(scope, DispatcherType.BACKGROUND, null, new ProfileSwitcher(this, type, null), 2);
    }
}
