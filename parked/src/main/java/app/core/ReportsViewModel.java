/*
 * View model behind the report screens: it keeps the user's selections and settings as observable
 * state holders and reads their starting values from onboarding preferences. It joins database
 * flows with that state into one ReportData stream exposed as uiState. Construction wires the
 * whole graph and starts a background job for the stored business type. exportToFile and
 * setBusinessType each launch their work on the IO dispatcher in the view model scope. The state
 * holders are also read as flows, so writing any of them feeds through the combine chain into a
 * new uiState value.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportsViewModel extends BaseViewModel {
    public final Context appContext;
    public final TransactionCategorizer repository;
    public final RecurringPurchaseAnalyzer recurringPurchaseAnalyzer;
    public final ReportRenderer pdfReportRenderer;
    public final CsvReportExporter csvReportExporter;
    public final OnboardingPreferences onboardingPreferences;
    public final SubscriptionManager subscriptionManager;
    public final LostRevenueDependencies exportClientsUseCase;
    public final ExportExcelUseCase exportExcelUseCase;
    public final AiRulesSyncManager aiRulesSyncManager;
    public final DatabaseFileHelper databaseBackupManager;
    public final MutableState selectedPage;
    public final MutableState selectedCustomerId;
    public final MutableState selectedCategoryId;
    public final MutableState isLoading;
    public final MutableState scaleRange;
    public final MutableState showOnboarding;
    public final MutableState isDarkTheme;
    public final MutableState businessTypeState;
    public final MutableState exportResult;
    public final MutableState items;
    public final MutableState searchQuery;
    public final MutableState sortOrder;
    public final MutableState sourceType;
    public final MutableState filterQuery;
    public final MutableState exportProgress;
    /**
     * The caches start as empty lists and EmptyStatistics; being volatile, a write from a
     * background coroutine is visible to other threads.
     */
    public volatile List cachedCustomers;
    public volatile List cachedCategories;
    public volatile Object cachedStatistics;
    public final StateHolder uiState;

    public ReportsViewModel(
            @ApplicationContext Context appContext,
            TransactionCategorizer repository,
            CategoryDao categoryDao,
            TransactionRepository transactionDao,
            RecurringPurchaseAnalyzer recurringPurchaseAnalyzer,
            ReportRenderer pdfReportRenderer,
            CsvReportExporter csvReportExporter,
            OnboardingPreferences onboardingPreferences, SubscriptionManager subscriptionManager, LostRevenueDependencies exportClientsUseCase,
            ExportExcelUseCase exportExcelUseCase, AiRulesSyncManager aiRulesSyncManager, DatabaseFileHelper databaseBackupManager) {
        // All thirteen dependencies are null-checked before any field is set, so a missing one
        // fails at once with its parameter name.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(repository, "repository");
        // categoryDao and transactionDao are not stored; they only serve to build the flows below.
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
        DashboardPage page = DashboardPage.DASHBOARD_RFM;
        this.selectedPage = RememberHolder.mutableStateOf(page);
        this.selectedCustomerId = RememberHolder.mutableStateOf(null);
        this.selectedCategoryId = RememberHolder.mutableStateOf(null);
        // pendingSelection, pendingDetail, isSaving and isBusy are kept only as locals and reach
        // nothing but statusFlow.
        MutableState pendingSelection = RememberHolder.mutableStateOf(null);
        MutableState pendingDetail = RememberHolder.mutableStateOf(null);
        this.isLoading = RememberHolder.mutableStateOf(Boolean.FALSE);
        MutableState isSaving = RememberHolder.mutableStateOf(Boolean.FALSE);
        MutableState isBusy = RememberHolder.mutableStateOf(Boolean.FALSE);
        // The scale range starts at 0 to 85.
        this.scaleRange = RememberHolder.mutableStateOf(new FloatRangeValue(0.0f, 85.0f));
        // showOnboarding is the negation of the saved completion flag, so with the flag absent
        // (default false) onboarding starts shown; isDarkTheme likewise defaults to false.
        this.showOnboarding = RememberHolder.mutableStateOf(Boolean.valueOf(!onboardingPreferences.getPrefs().getBoolean("has_completed_onboarding", false)));
        this.isDarkTheme = RememberHolder.mutableStateOf(Boolean.valueOf(onboardingPreferences.getPrefs().getBoolean("is_dark_theme", false)));
        this.businessTypeState = RememberHolder.mutableStateOf(onboardingPreferences.getBusinessType());
        this.exportResult = RememberHolder.mutableStateOf(null);
        EmptyList emptyList = EmptyList.INSTANCE;
        this.items = RememberHolder.mutableStateOf(emptyList);
        this.searchQuery = RememberHolder.mutableStateOf("");
        this.sortOrder = RememberHolder.mutableStateOf(SortOrder.DATE_DESC);
        this.sourceType = RememberHolder.mutableStateOf(SourceType.STORE_PRODUCTS);
        this.filterQuery = RememberHolder.mutableStateOf("");
        this.exportProgress = RememberHolder.mutableStateOf(null);
        // The type read back from the holder just created is passed to the startup job, which runs
        // on IoDispatcher in the view model scope.
        BusinessType businessType = (BusinessType) this.businessTypeState.getValue();
        ViewModelScope scope = ViewModelKt.getViewModelScope(this);
        DefaultDispatcher dispatcher = Dispatchers.DEFAULT;
        Launcher.launch(scope, IoDispatcher.INSTANCE, null,
                new SetBusinessTypeLambda(this, businessType, null), 2);
        this.cachedCustomers = emptyList;
        this.cachedCategories = emptyList;
        this.cachedStatistics = EmptyStatistics.INSTANCE;
        // Customer rows and segment statistics are merged by CustomerFlowTransform; customerDao is
        // cast to CustomerDaoImpl, so any other implementation there fails with
        // ClassCastException.
        Flow2 customers = (Flow2) ((CustomerDaoImpl) repository.customerDao).observeCustomers();
        Flow segmentStatistics = ((CustomerDaoImpl) repository.customerDao).observeSegmentStatistics();
        CustomerFlowTransform customerTransform = new CustomerFlowTransform(3, null, 0);
        MergedFlow customerFlow = new MergedFlow(customers, segmentStatistics, customerTransform);
        Flow categories = ((CategoryDaoImpl) categoryDao).observeCategories();
        TransactionDao transactions = (TransactionDao) transactionDao;
        // Categories, transactions and the latest transaction items are combined into one
        // transaction flow.
        CombinedFlow transactionFlow = CoreSdkContext.combine(categories, transactions.observeTransactions(), transactions.observeLatestTransactionItems(), new AddMonitorRequest(4, null, 1));
        // Loading, saving, busy and the two pending holders go into a single status flow.
        CombinedFlow statusFlow = CoreSdkContext.combine(this.isLoading, isSaving, pendingSelection, isBusy, pendingDetail, new AddMonitorRequest2(0, null));
        // Source type, filter text and export progress are combined first, then joined with items,
        // search query and sort order through FilterStateTransform into the list flow.
        CombinedFlow sourceFlow = CoreSdkContext.combine(this.sourceType, this.filterQuery, this.exportProgress, new AddMonitorRequest(4, null, 0));
        FilterStateTransform filterTransform = new FilterStateTransform(5, null, 1);
        Flow[] flows = {this.items, this.searchQuery, this.sortOrder, sourceFlow};
        CombinedFlow listFlow = new CombinedFlow(flows, filterTransform);
        // The settings side nests three levels: export result with the status and list flows, then
        // onboarding, theme, business type and subscription entitlement status, then page,
        // selected customer, scale range and selected category.
        CombinedFlow settingsFlow = CoreSdkContext.combine(this.selectedPage, this.selectedCustomerId, this.scaleRange, this.selectedCategoryId,
                CoreSdkContext.combine(this.showOnboarding, this.isDarkTheme, this.businessTypeState, ((SubscriptionManagerImpl) subscriptionManager).entitlementStatus, CoreSdkContext.combine(this.exportResult, statusFlow, listFlow, new AddMonitorRequest(4, null, 2)), new AddMonitorRequest2(1, null)),
                new AddMonitorRequest3(1, null));
        // The data side joins customers, transactions and the business type, and UiStateBuilder is
        // handed this view model.
        CombinedFlow dataFlow = CoreSdkContext.combine(customerFlow, transactionFlow, this.businessTypeState, new UiStateBuilder(this, null));
        StateMergeTransform mergeTransform = new StateMergeTransform(3, null, 1);
        // StateMergeTransform merges the data and settings sides into the flow that backs uiState.
        MergedFlow uiFlow = new MergedFlow(dataFlow, settingsFlow, mergeTransform);
        ViewModelScope uiScope = ViewModelKt.getViewModelScope(this);
        // Sharing runs in the view model scope under a while-subscribed policy given 5000L.
        SharingPolicy sharing = SharingPolicies.whileSubscribed(5000L, 2);
        BusinessType type = BusinessType.GROCERY;
        // The placeholder carries a list of nine zeros, and its sort and source defaults match the
        // starting values of sortOrder and sourceType.
        ArrayList list = new ArrayList(9);
        for (int index = 0; index < 9; index++) {
            list.add(Integer.valueOf(0));
        }
        SortOrder defaultSort = SortOrder.DATE_DESC;
        SourceType defaultSource = SourceType.STORE_PRODUCTS;
        // Initial state shown until the combined flows emit
        this.uiState = CoreSdkContext.stateIn(uiFlow, uiScope, sharing,
                new ReportData(page, type, "0", "0 ₽", 0, 0.0, 0.0, emptyList, list,
                        emptyList, null, emptyList, false, null, 0.0f, 99.0f, emptyList, 0, 0, 0, emptyList, 0, 0, 0, emptyList, emptyList, null, false, null, false, true, false, false,
                        false, null, 0.0, 0.0, 0.0, 0, 0, 0, "Нет данных", 0L, 0, 0, 0,
                        emptyList, emptyList, emptyList, emptyList, "", defaultSort, defaultSource, "", null));
    }

    /**
     * Returns at once; the export runs in ExportToFileLambda on IoDispatcher with the given
     * context and target uri, both null-checked first.
     */
    public final void exportToFile(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ViewModelScope scope = ViewModelKt.getViewModelScope(this);
        DefaultDispatcher dispatcher = Dispatchers.DEFAULT;
        Launcher.launch(scope, IoDispatcher.INSTANCE, null,
                new ExportToFileLambda(context, uri, null, this), 2);
    }

    public final void setBusinessType(BusinessType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        OnboardingPreferences preferences = this.onboardingPreferences;
        // The type is saved under its enum name with apply, which writes to disk in the
        // background; a renamed constant no longer matches values saved earlier.
        preferences.getPrefs().edit().putString("selected_business_type", type.name()).apply();
        MutableState savedType = preferences.businessTypeState;
        // The preferences' own state and this view model's state both take the new type before the
        // background job starts, so flows built on businessTypeState see it without waiting for
        // that job.
        savedType.updateState(null, type);
        MutableState currentType = this.businessTypeState;
        currentType.updateState(null, type);
        ViewModelScope scope = ViewModelKt.getViewModelScope(this);
        DefaultDispatcher dispatcher = Dispatchers.DEFAULT;
        // Follow-up work for the new type runs in SetBusinessTypeLambda2 on IoDispatcher.
        Launcher.launch(scope, IoDispatcher.INSTANCE, null,
                new SetBusinessTypeLambda2(this, type, null), 2);
    }
}
