/*
 * Callbacks from the reports screen into ReportsViewModel, with kind choosing the action. Kinds 0
 * and 1 first rewrite the in-memory item list so every matching item shows its new category at
 * once, then start a coroutine in the view model's scope to apply the change. Kind 2 only launches
 * a rename job on IoScheduler, and the default kind stores a pair of floats in sizeState.
 */
package app.core;

import com.example.rfmanalytics.data.entities.CategoryEntity;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CategoryActions implements Function2 {
    public final int kind;
    public final DashboardViewModel viewModel;

    public CategoryActions(DashboardViewModel reportsViewModel, int i) {
        this.kind = i;
        this.viewModel = reportsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String rawName = (String) obj;
                long categoryId = ((Long) obj2).longValue();
                Intrinsics.checkNotNullParameter(rawName, "rawName");
                DashboardViewModel reportsViewModel = this.viewModel;
                // Finds the first category with this id in the selected store's data; if ids
                // repeat, the first match wins.
                Iterator it = ((MainUiState) reportsViewModel.uiState.getValue()).categories.iterator();
                Object obj3 = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (((CategoryEntity) next).getId() == categoryId) {
                        obj3 = next;
                        break;
                    }
                }
                CategoryEntity categoryEntity = (CategoryEntity) obj3;
                String name = categoryEntity != null ? categoryEntity.getName() : null;
                // A missing category or a null name falls back to a label from formatWithLong, so
                // an id with no loaded entry, e.g. 42, still gets a label built from the fixed
                // prefix and 42.
                if (name == null) {
                    name = "Категория #" + categoryId;
                }
                TransactionCategorizer transactionCategorizer = reportsViewModel.repository;
                transactionCategorizer.getClass();
                ItemCategorizer categoryMatcher = transactionCategorizer.getKeywordMatcher();
                // The product key of rawName is computed once here and compared with each item's
                // key inside the loop.
                String keyName = categoryMatcher.extractProductName(rawName);
                boolean isKnownItem = transactionCategorizer.isKnownItem(rawName);
                MutableStateFlow mutableState2 = reportsViewModel.itemsState;
                Iterable list2 = (Iterable) mutableState2.getValue();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    ItemRecord item = (ItemRecord) it2.next();
                    boolean sameName = StringsKt.equals(item.rawItemName, rawName, true);
                    boolean keyMatches;
                    // Key matching applies only when rawName is a known item and its key is
                    // non-null; otherwise only sameName can select an item.
                    if (isKnownItem && keyName != null) {
                        String itemName = item.rawItemName;
                        Intrinsics.checkNotNullParameter(itemName, "rawItemName");
                        keyMatches = Intrinsics.areEqual(categoryMatcher.extractProductName(itemName), keyName);
                    } else {
                        keyMatches = false;
                    }
                    if (sameName || keyMatches) {
                        // Matching items are replaced by the result of copyWithCategory with the
                        // new id and name; all other items are kept as they are, in their original
                        // order.
                        item = CategorySummary.copyWithCategory(item, categoryId, name, 9);
                    }
                    arrayList.add(item);
                }
                // The list is replaced before CategoryAssigner is launched, so the screen shows
                // the change without waiting for that coroutine.
                mutableState2.setValue(arrayList);
                BuildersKt.launch(ViewModelKt.getViewModelScope(reportsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryAssigner(reportsViewModel, rawName, categoryId, name, null));
                return Unit.INSTANCE;
            }
            case 1: {
                String rawName2 = (String) obj;
                String newCatName = (String) obj2;
                Intrinsics.checkNotNullParameter(rawName2, "rawName");
                Intrinsics.checkNotNullParameter(newCatName, "newCatName");
                // Trimming first means a name made only of spaces is rejected below, and the
                // stored name has no outer whitespace; e.g. "  Milk  " becomes "Milk".
                String string = StringsKt.trim((CharSequence) newCatName).toString();
                // A blank name changes nothing: no list update and no job.
                if (!StringsKt.isBlank(string)) {
                    DashboardViewModel reportsViewModel2 = this.viewModel;
                    TransactionCategorizer transactionCategorizer2 = reportsViewModel2.repository;
                    transactionCategorizer2.getClass();
                    ItemCategorizer categoryMatcher2 = transactionCategorizer2.getKeywordMatcher();
                    String select = categoryMatcher2.extractProductName(rawName2);
                    boolean isKnownItem2 = transactionCategorizer2.isKnownItem(rawName2);
                    MutableStateFlow mutableState3 = reportsViewModel2.itemsState;
                    Iterable list3 = (Iterable) mutableState3.getValue();
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                    Iterator it3 = list3.iterator();
                    while (it3.hasNext()) {
                        ItemRecord item2 = (ItemRecord) it3.next();
                        boolean sameName2 = StringsKt.equals(item2.rawItemName, rawName2, true);
                        boolean keyMatches2;
                        if (isKnownItem2 && select != null) {
                            String itemName2 = item2.rawItemName;
                            Intrinsics.checkNotNullParameter(itemName2, "rawItemName");
                            keyMatches2 = Intrinsics.areEqual(categoryMatcher2.extractProductName(itemName2), select);
                        } else {
                            keyMatches2 = false;
                        }
                        if (sameName2 || keyMatches2) {
                            // Matched items get category id 0 together with the trimmed name.
                            item2 = CategorySummary.copyWithCategory(item2, 0L, string, 11);
                        }
                        arrayList2.add(item2);
                    }
                    mutableState3.setValue(arrayList2);
                    // As in kind 0, the job starts only after the list has been replaced.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(reportsViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RenameRawItemJob(reportsViewModel2, string, rawName2, null));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                long categoryId2 = ((Long) obj).longValue();
                String newName = (String) obj2;
                Intrinsics.checkNotNullParameter(newName, "newName");
                DashboardViewModel reportsViewModel3 = this.viewModel;
                CoroutineScope scope = ViewModelKt.getViewModelScope(reportsViewModel3);
                CoroutineContext dispatcher = Dispatchers.getDefault();
                // Unlike kinds 0 and 1, no in-memory list is changed before the job is launched on
                // IoScheduler.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RenameCategoryJob(categoryId2, newName, null, reportsViewModel3));
                return Unit.INSTANCE;
            }
            default:
                // The size callback (SizeValue into sizeState) of the lost pager screen waits in
                // CategoryActions.2.java (parked).
                return null;
        }
    }
}
