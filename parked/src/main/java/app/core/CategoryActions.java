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

public final class CategoryActions implements Function2 {
    public final int kind;
    public final ReportsViewModel viewModel;

    public CategoryActions(ReportsViewModel reportsViewModel, int i) {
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
                ReportsViewModel reportsViewModel = this.viewModel;
                // Finds the first category with this id in the selected store's data; if ids
                // repeat, the first match wins.
                Iterator it = ((ReportData) ((MutableState) reportsViewModel.selectedStore.holder).getValue()).categories.iterator();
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
                    name = StringFormatter.formatWithLong("Категория #", categoryId);
                }
                TransactionCategorizer transactionCategorizer = reportsViewModel.repository;
                transactionCategorizer.getClass();
                ItemCategorizer categoryMatcher = transactionCategorizer.keywordMatcher;
                // The product key of rawName is computed once here and compared with each item's
                // key inside the loop.
                String keyName = categoryMatcher.extractProductName(rawName);
                boolean isKnownItem = transactionCategorizer.isKnownItem(rawName);
                MutableState mutableState2 = reportsViewModel.items;
                Iterable list2 = (Iterable) mutableState2.getValue();
                ArrayList arrayList = new ArrayList(CollectionCopier.copyOf(list2));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    CategorySummary item = (CategorySummary) it2.next();
                    boolean sameName = TextUtils2.sameName(item.itemName, rawName);
                    boolean keyMatches;
                    // Key matching applies only when rawName is a known item and its key is
                    // non-null; otherwise only sameName can select an item.
                    if (isKnownItem && keyName != null) {
                        String itemName = item.itemName;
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
                mutableState2.set(null, arrayList);
                Renderer2.launch(ViewModelScopes.of(reportsViewModel), null, null, new CategoryAssigner(reportsViewModel, rawName, categoryId, name, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                String rawName2 = (String) obj;
                String newCatName = (String) obj2;
                Intrinsics.checkNotNullParameter(rawName2, "rawName");
                Intrinsics.checkNotNullParameter(newCatName, "newCatName");
                // Trimming first means a name made only of spaces is rejected below, and the
                // stored name has no outer whitespace; e.g. "  Milk  " becomes "Milk".
                String string = StringUtils.trim(newCatName).toString();
                // A blank name changes nothing: no list update and no job.
                if (!StringUtils.isBlank(string)) {
                    ReportsViewModel reportsViewModel2 = this.viewModel;
                    TransactionCategorizer transactionCategorizer2 = reportsViewModel2.repository;
                    transactionCategorizer2.getClass();
                    ItemCategorizer categoryMatcher2 = transactionCategorizer2.keywordMatcher;
                    String select = categoryMatcher2.extractProductName(rawName2);
                    boolean isKnownItem2 = transactionCategorizer2.isKnownItem(rawName2);
                    MutableState mutableState3 = reportsViewModel2.items;
                    Iterable list3 = (Iterable) mutableState3.getValue();
                    ArrayList arrayList2 = new ArrayList(CollectionCopier.copyOf(list3));
                    Iterator it3 = list3.iterator();
                    while (it3.hasNext()) {
                        CategorySummary item2 = (CategorySummary) it3.next();
                        boolean sameName2 = TextUtils2.sameName(item2.itemName, rawName2);
                        boolean keyMatches2;
                        if (isKnownItem2 && select != null) {
                            String itemName2 = item2.itemName;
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
                    mutableState3.set(null, arrayList2);
                    // As in kind 0, the job starts only after the list has been replaced.
                    Renderer2.launch(ViewModelScopes.of(reportsViewModel2), null, null, new RenameRawItemJob(reportsViewModel2, string, rawName2, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                long categoryId2 = ((Long) obj).longValue();
                String newName = (String) obj2;
                Intrinsics.checkNotNullParameter(newName, "newName");
                ReportsViewModel reportsViewModel3 = this.viewModel;
                CloseableScope scope = ViewModelScopes.of(reportsViewModel3);
                Dispatcher dispatcher = CoroutineDispatchers.DEFAULT;
                // Unlike kinds 0 and 1, no in-memory list is changed before the job is launched on
                // IoScheduler.
                Renderer2.launch(scope, IoScheduler.INSTANCE, null, new RenameCategoryJob(categoryId2, newName, null, reportsViewModel3), 2);
                return Unit.INSTANCE;
            }
            default: {
                // The two floats arrive boxed as Float and are stored in the order received.
                SizeValue size = new SizeValue(((Float) obj).floatValue(), ((Float) obj2).floatValue());
                MutableState sizeState = this.viewModel.sizeState;
                sizeState.getClass();
                sizeState.set(null, size);
                return Unit.INSTANCE;
            }
        }
    }
}
