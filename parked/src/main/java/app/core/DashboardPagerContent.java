/*
 * Supplies the page content for a horizontal pager of report screens. Each call maps the page
 * index through the PageList to a DashboardPage and, by its ordinal, shows one of five
 * AnalyticsScreens composables. All five are fed the ReportData currently held by the pager
 * selection state. For each screen it builds the callback objects the screen needs and keeps them
 * in the composer's remembered slots, so later passes hand back the same instances. Callbacks
 * bound to the ReportsViewModel are rebuilt when that instance changes; callbacks that only wrap a
 * captured state holder are built once per slot.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardPagerContent implements Function4 {
    /**
     * The business type state, account store, transactions handle and settings action are read
     * only by the first page, where they feed the two pager callbacks and their change checks.
     */
    public final StringValue $businessTypeState;
    /**
     * Read on every page, and its value is cast to ReportData, so it must hold one whenever a page
     * is shown.
     */
    public final MutableState2 $pagerSelection;
    public final MutableState2 $selectedCategory;
    /**
     * Used only by the customer selection callback on the purchase filter page.
     */
    public final MutableState2 $selectedCustomer;
    /**
     * The filter and sort states are shared: the purchase filter and confidence pages each wrap
     * them in their own writer and setter objects, in separate slots.
     */
    public final MutableState2 $selectedFilter;
    public final MutableState2 $selectedItem;
    public final MutableState2 $selectedQuantity;
    public final MutableState2 $selectedRow;
    public final MutableState2 $selectedSort;
    /**
     * Total, unit, quantity, category, row and item are wrapped in callbacks on the first page,
     * and unit also on the purchase filter page; quantity, category, row and item are also passed
     * to both pager callbacks.
     */
    public final MutableState2 $selectedTotal;
    public final MutableState2 $selectedUnit;
    public final Action $settingsState;
    public final TransactionsHandle $transactionsRepository;
    /**
     * Maps the pager index to a DashboardPage; only the ordinal of the result is used.
     */
    public final PageList $viewModel;
    public final ReportsViewModel this$0;
    public final AccountStore this$0$1;

    /**
     * Stores every argument as given; none is null-checked here.
     */
    public DashboardPagerContent(Action settingsState, TransactionsHandle transactionsRepository, PageList pages, AccountStore accountStore, ReportsViewModel reportsViewModel, MutableState2 pagerSelection, MutableState2 selectedTotal, MutableState2 selectedUnit, MutableState2 selectedQuantity, MutableState2 selectedCategory, MutableState2 selectedRow, MutableState2 selectedItem, MutableState2 selectedCustomer, MutableState2 selectedFilter, MutableState2 selectedSort, StringValue businessTypeState) {
        this.$viewModel = pages;
        this.this$0 = reportsViewModel;
        this.this$0$1 = accountStore;
        this.$businessTypeState = businessTypeState;
        this.$transactionsRepository = transactionsRepository;
        this.$settingsState = settingsState;
        this.$pagerSelection = pagerSelection;
        this.$selectedTotal = selectedTotal;
        this.$selectedUnit = selectedUnit;
        this.$selectedQuantity = selectedQuantity;
        this.$selectedCategory = selectedCategory;
        this.$selectedRow = selectedRow;
        this.$selectedItem = selectedItem;
        this.$selectedCustomer = selectedCustomer;
        this.$selectedFilter = selectedFilter;
        this.$selectedSort = selectedSort;
    }

    /**
     * Arguments are the pager scope, the page index, the composer and a change-flag int that is
     * read but never used, so nothing in the page body is skipped on recomposition.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerScope pagerScope = (PagerScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // The pager scope is only null-checked; nothing else reads it.
        Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
        // Ordinal 0 shows AnalyticsScreen, 1 PurchaseFilterScreen, 2 ConfidenceSettingsContent, 3
        // CyclesScreen and 4 UiStateContent; the nested ifs peel them off in that order, with the
        // first page in the final else.
        int ordinal = ((DashboardPage) this.$viewModel.get(intValue)).ordinal();
        EmptyMarker empty = EmptyComposer.EMPTY;
        StateValue pagerSelection = this.$pagerSelection;
        ReportsViewModel reportsViewModel = this.this$0;
        MutableState2 selectedUnit = this.$selectedUnit;
        if (ordinal != 0) {
            MutableState2 selectedSort = this.$selectedSort;
            MutableState2 selectedFilter = this.$selectedFilter;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            // Any other ordinal opens and closes an empty group and then throws
                            // NoWhenBranchMatchedException, so a DashboardPage constant without a
                            // branch here fails the first time its page is shown.
                            composer.startReplaceableGroup(-193881317);
                            composer.endReplaceableGroup(false);
                            throw new NoWhenBranchMatchedException();
                        }
                        // The last page takes only the report data and needs no callbacks or
                        // remembered slots.
                        composer.startReplaceableGroup(-193778632);
                        AnalyticsScreens.UiStateContent((ReportData) pagerSelection.getValue(), composer, 0);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-193796895);
                        ReportData reportData = (ReportData) pagerSelection.getValue();
                        // Every remembered value follows one pattern: read the slot, and if the
                        // guard reports a change or the slot holds the empty marker, build a new
                        // object and store it. The composer hands slots back by position, so
                        // adding, removing or reordering these reads changes which stored object
                        // each one gets.
                        composer.startReplaceableGroup(-193793932);
                        // The first check calls changedInstance directly; the later ones go
                        // through GroupChanges.nextChangedInstance with a new group key, and its
                        // result plays the same role in the guard.
                        boolean changed = composer.changedInstance(reportsViewModel);
                        Object viewModelAction2 = composer.rememberedValue();
                        if (changed || viewModelAction2 == empty) {
                            viewModelAction2 = new ViewModelAction(reportsViewModel, 2);
                            composer.updateRememberedValue(viewModelAction2);
                        }
                        Callback1 onViewModelAction2 = (Callback1) viewModelAction2;
                        boolean changedInstance = GroupChanges.nextChangedInstance(composer, false, -193791273, reportsViewModel);
                        Object viewModelAction3 = composer.rememberedValue();
                        if (changedInstance || viewModelAction3 == empty) {
                            viewModelAction3 = new ViewModelAction(reportsViewModel, 3);
                            composer.updateRememberedValue(viewModelAction3);
                        }
                        Callback1 onViewModelAction3 = (Callback1) viewModelAction3;
                        boolean changedInstance2 = GroupChanges.nextChangedInstance(composer, false, -193788359, reportsViewModel);
                        Object viewModelAction4 = composer.rememberedValue();
                        if (changedInstance2 || viewModelAction4 == empty) {
                            viewModelAction4 = new ViewModelAction(reportsViewModel, 4);
                            composer.updateRememberedValue(viewModelAction4);
                        }
                        Callback1 onViewModelAction4 = (Callback1) viewModelAction4;
                        boolean changedInstance3 = GroupChanges.nextChangedInstance(composer, false, -193785478, reportsViewModel);
                        Object defaultAction = composer.rememberedValue();
                        if (changedInstance3 || defaultAction == empty) {
                            // DefaultAction takes the view model as its second argument and is
                            // used as a ResultCallback, unlike the ViewModelAction objects beside
                            // it, which differ only in their integer argument.
                            defaultAction = new DefaultAction(1, reportsViewModel);
                            composer.updateRememberedValue(defaultAction);
                        }
                        ResultCallback onDefaultAction = (ResultCallback) defaultAction;
                        composer.endReplaceableGroup(false);
                        // The inner group of remembered callbacks closes before the screen call
                        // and the outer page group after it; each end must pair with a start above
                        // or the composer's group structure breaks.
                        AnalyticsScreens.CyclesScreen(reportData, onViewModelAction2, onViewModelAction3, onViewModelAction4, onDefaultAction, composer, 0);
                        composer.endReplaceableGroup(false);
                    }
                } else {
                    composer.startReplaceableGroup(-193811826);
                    ReportData reportData = (ReportData) pagerSelection.getValue();
                    composer.startReplaceableGroup(-193808313);
                    boolean changed = composer.changedInstance(reportsViewModel);
                    Object categoryActions = composer.rememberedValue();
                    if (changed || categoryActions == empty) {
                        // CategoryActions is used here as a two-argument callback rather than a
                        // one-argument one.
                        categoryActions = new CategoryActions(reportsViewModel, 3);
                        composer.updateRememberedValue(categoryActions);
                    }
                    Function2 onCategoryAction = (Function2) categoryActions;
                    // The filter writer and sort setter are checked only for the empty marker, so
                    // each is built once and then reused; they are never rebuilt when the view
                    // model changes.
                    Object filterWriter = GroupRemembers.nextRememberedValue(composer, false, -193803352);
                    if (filterWriter == empty) {
                        filterWriter = new StateWriter(12, selectedFilter);
                        composer.updateRememberedValue(filterWriter);
                    }
                    Callback1 onFilter = (Callback1) filterWriter;
                    Object sortSetter = GroupRemembers.nextRememberedValue(composer, false, -193800843);
                    if (sortSetter == empty) {
                        sortSetter = new StateSetter(26, selectedSort);
                        composer.updateRememberedValue(sortSetter);
                    }
                    Callback onSort = (Callback) sortSetter;
                    composer.endReplaceableGroup(false);
                    AnalyticsScreens.ConfidenceSettingsContent(reportData, onCategoryAction, onFilter, onSort, composer, 3456);
                    composer.endReplaceableGroup(false);
                }
            } else {
                // Nine callbacks in the order the screen takes them: customer selection, view
                // model actions 6, 7 and 8, the filter writer, unit selection, business action 5
                // and the sort setter.
                composer.startReplaceableGroup(-193836346);
                ReportData reportData = (ReportData) pagerSelection.getValue();
                composer.startReplaceableGroup(-193833748);
                Object customerSelection = composer.rememberedValue();
                // The customer state field is read only inside the empty-slot branch, since later
                // passes reuse the stored callback.
                if (customerSelection == empty) {
                    MutableState2 selectedCustomer = this.$selectedCustomer;
                    customerSelection = new SelectionCallback(3, selectedCustomer);
                    composer.updateRememberedValue(customerSelection);
                }
                Callback onCustomer = (Callback) customerSelection;
                boolean changedInstance4 = GroupChanges.nextChangedInstance(composer, false, -193831500, reportsViewModel);
                Object viewModelAction6 = composer.rememberedValue();
                if (changedInstance4 || viewModelAction6 == empty) {
                    viewModelAction6 = new ViewModelAction(reportsViewModel, 6);
                    composer.updateRememberedValue(viewModelAction6);
                }
                Callback1 onViewModelAction6 = (Callback1) viewModelAction6;
                boolean changedInstance5 = GroupChanges.nextChangedInstance(composer, false, -193828839, reportsViewModel);
                Object viewModelAction7 = composer.rememberedValue();
                if (changedInstance5 || viewModelAction7 == empty) {
                    viewModelAction7 = new ViewModelAction(reportsViewModel, 7);
                    composer.updateRememberedValue(viewModelAction7);
                }
                Callback1 onViewModelAction7 = (Callback1) viewModelAction7;
                boolean changedInstance6 = GroupChanges.nextChangedInstance(composer, false, -193826089, reportsViewModel);
                Object viewModelAction8 = composer.rememberedValue();
                if (changedInstance6 || viewModelAction8 == empty) {
                    viewModelAction8 = new ViewModelAction(reportsViewModel, 8);
                    composer.updateRememberedValue(viewModelAction8);
                }
                Callback1 onViewModelAction8 = (Callback1) viewModelAction8;
                Object filterWriter = GroupRemembers.nextRememberedValue(composer, false, -193823608);
                if (filterWriter == empty) {
                    filterWriter = new StateWriter(13, selectedFilter);
                    composer.updateRememberedValue(filterWriter);
                }
                Callback1 onFilter = (Callback1) filterWriter;
                Object unitSelection = GroupRemembers.nextRememberedValue(composer, false, -193821364);
                if (unitSelection == empty) {
                    unitSelection = new SelectionCallback(4, selectedUnit);
                    composer.updateRememberedValue(unitSelection);
                }
                Callback onUnit = (Callback) unitSelection;
                boolean changedInstance7 = GroupChanges.nextChangedInstance(composer, false, -193818820, reportsViewModel);
                Object businessAction5 = composer.rememberedValue();
                if (changedInstance7 || businessAction5 == empty) {
                    businessAction5 = new BusinessAction(reportsViewModel, 5);
                    composer.updateRememberedValue(businessAction5);
                }
                Callback onBusinessAction5 = (Callback) businessAction5;
                Object sortSetter = GroupRemembers.nextRememberedValue(composer, false, -193815691);
                if (sortSetter == empty) {
                    sortSetter = new StateSetter(25, selectedSort);
                    composer.updateRememberedValue(sortSetter);
                }
                Callback onSort = (Callback) sortSetter;
                composer.endReplaceableGroup(false);
                AnalyticsScreens.PurchaseFilterScreen(reportData, onCustomer, onViewModelAction6, onViewModelAction7, onViewModelAction8, onFilter, onUnit, onBusinessAction5, onSort, composer, 102432816);
                composer.endReplaceableGroup(false);
            }
        } else {
            // The first page builds the most callbacks: setters for total, unit and quantity,
            // selection callbacks for category, row and item, business actions 3 and 4, view model
            // action 5 and the two pager callbacks.
            composer.startReplaceableGroup(-193881150);
            ReportData reportData = (ReportData) pagerSelection.getValue();
            composer.startReplaceableGroup(-193878996);
            Object totalSetter = composer.rememberedValue();
            if (totalSetter == empty) {
                MutableState2 selectedTotal = this.$selectedTotal;
                totalSetter = new StateSetter(27, selectedTotal);
                composer.updateRememberedValue(totalSetter);
            }
            Callback onTotal = (Callback) totalSetter;
            boolean changedInstance8 = GroupChanges.nextChangedInstance(composer, false, -193876529, reportsViewModel);
            Object businessAction3 = composer.rememberedValue();
            if (changedInstance8 || businessAction3 == empty) {
                businessAction3 = new BusinessAction(reportsViewModel, 3);
                composer.updateRememberedValue(businessAction3);
            }
            Callback onBusinessAction3 = (Callback) businessAction3;
            boolean changedInstance9 = GroupChanges.nextChangedInstance(composer, false, -193873936, reportsViewModel);
            Object businessAction4 = composer.rememberedValue();
            if (changedInstance9 || businessAction4 == empty) {
                businessAction4 = new BusinessAction(reportsViewModel, 4);
                composer.updateRememberedValue(businessAction4);
            }
            Callback onBusinessAction4 = (Callback) businessAction4;
            boolean changedInstance10 = GroupChanges.nextChangedInstance(composer, false, -193871359, reportsViewModel);
            Object viewModelAction5 = composer.rememberedValue();
            if (changedInstance10 || viewModelAction5 == empty) {
                viewModelAction5 = new ViewModelAction(reportsViewModel, 5);
                composer.updateRememberedValue(viewModelAction5);
            }
            Callback1 onViewModelAction5 = (Callback1) viewModelAction5;
            Object unitSetter = GroupRemembers.nextRememberedValue(composer, false, -193868340);
            if (unitSetter == empty) {
                unitSetter = new StateSetter(28, selectedUnit);
                composer.updateRememberedValue(unitSetter);
            }
            Callback onUnit = (Callback) unitSetter;
            Object quantitySetter = GroupRemembers.nextRememberedValue(composer, false, -193865839);
            if (quantitySetter == empty) {
                MutableState2 selectedQuantity = this.$selectedQuantity;
                quantitySetter = new StateSetter(29, selectedQuantity);
                composer.updateRememberedValue(quantitySetter);
            }
            Callback onQuantity = (Callback) quantitySetter;
            Object categorySelection = GroupRemembers.nextRememberedValue(composer, false, -193863150);
            if (categorySelection == empty) {
                MutableState2 selectedCategory = this.$selectedCategory;
                categorySelection = new SelectionCallback(0, selectedCategory);
                composer.updateRememberedValue(categorySelection);
            }
            Callback onCategory = (Callback) categorySelection;
            Object rowSelection = GroupRemembers.nextRememberedValue(composer, false, -193860562);
            if (rowSelection == empty) {
                MutableState2 selectedRow = this.$selectedRow;
                rowSelection = new SelectionCallback(1, selectedRow);
                composer.updateRememberedValue(rowSelection);
            }
            Callback onRow = (Callback) rowSelection;
            Object itemSelection = GroupRemembers.nextRememberedValue(composer, false, -193857966);
            if (itemSelection == empty) {
                MutableState2 selectedItem = this.$selectedItem;
                itemSelection = new SelectionCallback(2, selectedItem);
                composer.updateRememberedValue(itemSelection);
            }
            Callback onItem = (Callback) itemSelection;
            // The guard joins five checks with the non-short-circuit |, so every changed call runs
            // on every pass and the composer sees the same sequence of compared values; with || a
            // true first check would skip the rest and shift the slots the later checks rely on.
            boolean changedInstance11 = GroupChanges.nextChangedInstance(composer, false, -193854998, reportsViewModel) | composer.changedInstance(this.this$0$1) | composer.changed(this.$businessTypeState) | composer.changed(this.$transactionsRepository) | composer.changedInstance(this.$settingsState);
            Object pagerAction = composer.rememberedValue();
            if (changedInstance11 || pagerAction == empty) {
                // PagerAction takes the same captured values as PagerCallback plus a trailing 1,
                // and is used as a plain Callback while PagerCallback is a Callback1.
                pagerAction = new PagerAction(reportsViewModel, this.this$0$1, this.$businessTypeState, this.$transactionsRepository, this.$settingsState, this.$selectedQuantity, this.$selectedCategory, this.$selectedRow, this.$selectedItem, 1);
                composer.updateRememberedValue(pagerAction);
            }
            Callback onPagerAction = (Callback) pagerAction;
            // The same five-way guard runs again under its own group key, so both pager callbacks
            // are rebuilt together when any of those inputs changes.
            boolean changedInstance12 = GroupChanges.nextChangedInstance(composer, false, -193847227, reportsViewModel) | composer.changedInstance(this.this$0$1) | composer.changed(this.$businessTypeState) | composer.changed(this.$transactionsRepository) | composer.changedInstance(this.$settingsState);
            Object pagerCallback = composer.rememberedValue();
            if (changedInstance12 || pagerCallback == empty) {
                pagerCallback = new PagerCallback(reportsViewModel, this.this$0$1, this.$businessTypeState, this.$transactionsRepository, this.$settingsState, this.$selectedQuantity, this.$selectedCategory, this.$selectedRow, this.$selectedItem);
                composer.updateRememberedValue(pagerCallback);
            }
            Callback1 onPagerCallback = (Callback1) pagerCallback;
            composer.endReplaceableGroup(false);
            // Twelve callbacks follow the report data, in the order they were built above.
            AnalyticsScreens.AnalyticsScreen(reportData, onTotal, onBusinessAction3, onBusinessAction4, onViewModelAction5, onUnit, onQuantity, onCategory, onRow, onItem, onPagerAction, onPagerCallback, composer, 920322096, 0);
            composer.endReplaceableGroup(false);
        }
        return Unit.INSTANCE;
    }
}
