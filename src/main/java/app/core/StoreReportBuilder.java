/*
 * Builds a store analytics report from the loaded customers, categories, transactions and receipt
 * items, running as a two-argument coroutine body that a CoroutineScope starts through invoke.
 * invoke calls create to copy the four captured inputs into a fresh instance, and invokeSuspend
 * then does all the work without suspending and returns a StoreReport. The work indexes
 * transactions by id and sums revenue split into card and anonymous receipts. It places each
 * customer in a 3x3 recency/frequency grid and stores shared lookups on the view model. It then
 * passes purchase records to the view model's recurring purchase analyzer and aggregates anonymous
 * items by product and category. Every list is sorted for display before the report is assembled.
 */
package app.core;

import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.data.entities.CategoryEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation;
import com.example.rfmanalytics.domain.analytics.CustomerProductPurchaseRecord;
import com.example.rfmanalytics.domain.analytics.PurchasePattern;
import com.example.rfmanalytics.domain.analytics.RegularityClass;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Function2 matches the (scope, continuation) pair; each run reads only the captured fields and
 * never reassigns them.
 */
public final class StoreReportBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardData $customerData;
    /**
     * Receives the cached lookups during the build and supplies the recurringPurchaseAnalyzer used
     * for pattern and lift calculations.
     */
    public final DashboardViewModel $analysisState;
    public final BusinessType $businessType;
    public final TransactionSource $purchaseData;

    /**
     * Passes arity 2 to SuspendLambda so invoke(scope, continuation) fits; the parameter order
     * differs from the field order, with purchase data second and the view model third.
     */
    public StoreReportBuilder(DashboardData customerData, TransactionSource purchaseData, DashboardViewModel reportsViewModel, BusinessType businessType, Continuation continuation) {
        super(2, continuation);
        this.$customerData = customerData;
        this.$purchaseData = purchaseData;
        this.$analysisState = reportsViewModel;
        this.$businessType = businessType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and never read; the returned object is whatever
        // invokeSuspend produces, here the finished StoreReport.
        return ((StoreReportBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each launch gets its own instance bound to its continuation while reusing the same
        // captured inputs.
        return new StoreReportBuilder(this.$customerData, this.$purchaseData, this.$analysisState, this.$businessType, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure; otherwise the argument is ignored
        // because the body never suspends.
        ResultKt.throwOnFailure(obj);
        List<Customer> customers = this.$customerData.customers;
        List<CategoryEntity> categories = (List) this.$purchaseData.categories;
        List<TransactionEntity> transactions = (List) this.$purchaseData.transactions;
        List<TransactionItemEntity> items = (List) this.$purchaseData.transactionItems;
        // Presizes the id map for all transactions with 16 as the floor; for example 100
        // transactions give mapCapacity(100), about 134 slots.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(transactions, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        // Later steps find an item's transaction here by its transaction id; if two transactions
        // share an id, the later one in the list wins.
        LinkedHashMap<Long, TransactionEntity> transactionsById = new LinkedHashMap<>(capacity);
        for (TransactionEntity transaction : transactions) {
            transactionsById.put(new Long(transaction.getId()), transaction);
        }
        int customerCount = customers.size();
        // Total, card and anonymous revenue all come from transaction totals, not item prices; a
        // customer id above zero marks a card receipt and zero or below an anonymous one, so card
        // plus anonymous revenue equals the total.
        double totalRevenue = 0.0d;
        for (TransactionEntity transaction : transactions) {
            totalRevenue += transaction.getTotalAmount();
        }
        ArrayList<TransactionEntity> cardTransactions = new ArrayList<>();
        for (TransactionEntity transaction : transactions) {
            if (transaction.getCustomerId() > 0) {
                cardTransactions.add(transaction);
            }
        }
        double cardRevenue = 0.0d;
        for (TransactionEntity transaction : cardTransactions) {
            cardRevenue += transaction.getTotalAmount();
        }
        ArrayList<TransactionEntity> anonymousTransactions = new ArrayList<>();
        for (TransactionEntity transaction : transactions) {
            if (transaction.getCustomerId() <= 0) {
                anonymousTransactions.add(transaction);
            }
        }
        double anonymousRevenue = 0.0d;
        for (TransactionEntity transaction : anonymousTransactions) {
            anonymousRevenue += transaction.getTotalAmount();
        }
        int anonymousCount = anonymousTransactions.size();
        // The two filters split the list, so this equals the number of transactions with a
        // positive customer id.
        int cardTransactionCount = transactions.size() - anonymousCount;
        // Groups digits with the default locale and then turns commas into spaces, so 12345
        // becomes "12 345" in a locale that groups with commas.
        String formattedCustomerCount = StringsKt.replace(String.format(Locale.getDefault(), "%,d", Arrays.copyOf(new Object[]{Integer.valueOf(customerCount)}, 1)), ',', ' ', false);
        String formattedRevenue = Formats.formatAmount(totalRevenue);
        Long firstDay;
        // Finds the earliest and latest epoch day in two passes; both stay null when there are no
        // transactions.
        Iterator<TransactionEntity> firstIterator = transactions.iterator();
        if (!firstIterator.hasNext()) {
            firstDay = null;
        } else {
            firstDay = new Long(firstIterator.next().getTimestampEpochDay());
            while (firstIterator.hasNext()) {
                Long day = new Long(firstIterator.next().getTimestampEpochDay());
                if (firstDay.compareTo(day) > 0) {
                    firstDay = day;
                }
            }
        }
        Long lastDay;
        Iterator<TransactionEntity> lastIterator = transactions.iterator();
        if (!lastIterator.hasNext()) {
            lastDay = null;
        } else {
            lastDay = new Long(lastIterator.next().getTimestampEpochDay());
            while (lastIterator.hasNext()) {
                Long day = new Long(lastIterator.next().getTimestampEpochDay());
                if (lastDay.compareTo(day) < 0) {
                    lastDay = day;
                }
            }
        }
        // The report day is the latest receipt day, or today only when no transactions exist; it
        // anchors both pattern analyses and the product fallback date.
        long reportDay = lastDay != null ? lastDay.longValue() : LocalDate.now().toEpochDay();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        // With data, both dates are shown in dd.MM.yyyy joined by a dash; with no transactions, a
        // fixed message is shown instead.
        String periodText = (firstDay == null || lastDay == null) ? "Нет загруженных чеков" : LocalDate.ofEpochDay(firstDay.longValue()).format(formatter) + " — " + LocalDate.ofEpochDay(lastDay.longValue()).format(formatter);
        // Customer counts per grid cell, indexed frequency * 3 + recency.
        int[] segmentCounts = new int[9];
        LinkedHashMap<Customer, Pair> segmentByCustomer = new LinkedHashMap<>();
        LinkedHashMap<Long, String> namesById = new LinkedHashMap<>();
        ArrayList<CustomerRow> customerRows = new ArrayList<>();
        for (Customer customer : customers) {
            int lastPurchaseDays = customer.getLastPurchaseDays();
            BusinessType businessType = this.$businessType;
            // Recency column: 0 = at risk, 1 = between the recent and risk limits, 2 = recent
            int recency = lastPurchaseDays > businessType.getRfmRiskDays() ? 0 : customer.getLastPurchaseDays() >= businessType.getRfmRecentDays() ? 1 : 2;
            // Frequency/monetary row: 0 = frequent or high revenue, 1 = repeat buyer, 2 = fewer than two purchases
            int frequency = (customer.getPurchases() < 5 && !(customer.getRevenue() >= 15000.0d)) ? customer.getPurchases() >= 2 ? 1 : 2 : 0;
            // Row 0 needs 5 or more purchases or revenue of at least 15000, so 3 purchases worth
            // 20000 land in row 0, 3 worth 900 in row 1, and 1 purchase in row 2; both parts run 0
            // to 2, so the index always lies in 0 to 8 and the guard never skips.
            int cell = (frequency * 3) + recency;
            if (cell >= 0 && cell < 9) {
                segmentCounts[cell] = segmentCounts[cell] + 1;
            }
            Pair segment;
            // Maps each of the nine cells to a fixed label and color; row 0 column 0 is handled in
            // the else branch, and row 2 column 2 falls through to the last label. Several cells
            // share a color value.
            if (frequency != 0 || recency != 0) {
                segment = (frequency == 0 && recency == 1) ? new Pair("Постоянные", Long.valueOf(ColorKt.Color(4284960932L))) : (frequency == 0 && recency == 2) ? new Pair("Чемпионы", Long.valueOf(ColorKt.Color(4282068101L))) : (frequency == 1 && recency == 0) ? new Pair("Засыпающие", Long.valueOf(ColorKt.Color(4293284096L))) : (frequency == 1 && recency == 1) ? new Pair("Внимание", Long.valueOf(ColorKt.Color(4288316123L))) : (frequency == 1 && recency == 2) ? new Pair("Перспективные", Long.valueOf(ColorKt.Color(4288316123L))) : (frequency == 2 && recency == 0) ? new Pair("Потерянные", Long.valueOf(ColorKt.Color(4292030255L))) : (frequency == 2 && recency == 1) ? new Pair("Дрейфующие", Long.valueOf(ColorKt.Color(4278356177L))) : new Pair("Новые", Long.valueOf(ColorKt.Color(4278356177L)));
            } else {
                segment = new Pair("В зоне риска", Long.valueOf(ColorKt.Color(4293284096L)));
            }
            String segmentName = (String) segment.getFirst();
            long segmentColor = ((Long) segment.getSecond()).longValue();
            // Stored per customer so that the segment tally below can match customers by label.
            segmentByCustomer.put(customer, new Pair(segmentName, Long.valueOf(segmentColor)));
            CustomerNames customerNames = CustomerNames.INSTANCE;
            // namesById later supplies these display names to customer pattern analysis and to the
            // item table.
            String displayName = CustomerNames.formatName(customer.getName(), customer.getId());
            namesById.put(new Long(customer.getId()), displayName);
            // Average check is revenue divided by purchases, or the whole revenue when there are
            // no purchases, which avoids dividing by zero; for example 4500 over 3 purchases gives
            // 1500.
            customerRows.add(new CustomerRow(customer.getId(), CustomerNames.displayLabel(displayName, customer.getId()), CustomerNames.sortKey(displayName, customer.getId()), displayName, segmentName, customer.getPurchases(), customer.getLastPurchaseDays(), customer.getRevenue(), customer.getPurchases() > 0 ? customer.getRevenue() / customer.getPurchases() : customer.getRevenue()));
        }
        // Stores transactions, items and the id-to-name map on the shared view model; the map is
        // complete only after the customer loop above.
        this.$analysisState.cachedCustomers = transactions;
        this.$analysisState.cachedTransactions = items;
        this.$analysisState.cachedData = namesById;
        // Fixed display order for segment rows; the labels must equal those assigned per customer,
        // because rows are matched by string equality.
        Pair[] segments = {new Pair("В зоне риска", Long.valueOf(ColorKt.Color(4293284096L))), new Pair("Постоянные", Long.valueOf(ColorKt.Color(4284960932L))), new Pair("Чемпионы", Long.valueOf(ColorKt.Color(4282068101L))), new Pair("Засыпающие", Long.valueOf(ColorKt.Color(4293284096L))), new Pair("Внимание", Long.valueOf(ColorKt.Color(4288316123L))), new Pair("Перспективные", Long.valueOf(ColorKt.Color(4288316123L))), new Pair("Потерянные", Long.valueOf(ColorKt.Color(4292030255L))), new Pair("Дрейфующие", Long.valueOf(ColorKt.Color(4278356177L))), new Pair("Новые", Long.valueOf(ColorKt.Color(4278356177L)))};
        ArrayList<CategoryRow> segmentRows = new ArrayList<>();
        // Scans all customers once for each of the nine segments and adds a row only when the
        // segment has members, so empty segments are left out.
        for (Pair segment : ArraysKt.asIterable(segments)) {
            String segmentName = (String) segment.getFirst();
            long segmentColor = ((Long) segment.getSecond()).longValue();
            ArrayList<Customer> segmentCustomers = new ArrayList<>();
            for (Customer customer : customers) {
                Pair customerSegment = segmentByCustomer.get(customer);
                if (Intrinsics.areEqual(customerSegment != null ? (String) customerSegment.getFirst() : null, segmentName)) {
                    segmentCustomers.add(customer);
                }
            }
            CategoryRow categoryRow;
            if (!segmentCustomers.isEmpty()) {
                int segmentSize = segmentCustomers.size();
                double segmentRevenue = 0.0d;
                for (Customer customer : segmentCustomers) {
                    segmentRevenue += customer.getRevenue();
                }
                // Chooses the Russian plural form by the last digits: 11 to 19 take the genitive
                // plural, an ending of 1 takes the singular, and 2 to 4 the paucal form; so 21
                // gives the singular, 12 the genitive plural and 23 the paucal form.
                categoryRow = new CategoryRow(segmentName, segmentSize + " " + (11 <= segmentSize % 100 && segmentSize % 100 < 20 ? "клиентов" : segmentSize % 10 == 1 ? "клиент" : 2 <= segmentSize % 10 && segmentSize % 10 < 5 ? "клиента" : "клиентов"), Formats.formatAmount(segmentRevenue), segmentColor);
            } else {
                categoryRow = null;
            }
            if (categoryRow != null) {
                segmentRows.add(categoryRow);
            }
        }
        int categoryCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(categories, 10));
        if (categoryCapacity < 16) {
            categoryCapacity = 16;
        }
        // An item counts as categorized only when its assigned id is a key here, so ids missing
        // from the category list count as unassigned in every step below.
        LinkedHashMap<Long, String> categoryNames = new LinkedHashMap<>(categoryCapacity);
        for (CategoryEntity category : categories) {
            categoryNames.put(new Long(category.getId()), category.getName());
        }
        int assignedCount = 0;
        if (!items.isEmpty()) {
            for (TransactionItemEntity item : items) {
                // Counts items whose category is known; throwCountOverflow is reached only if the
                // int counter wraps negative.
                if (item.getAssignedCategoryId() != null && categoryNames.get(item.getAssignedCategoryId()) != null && ++assignedCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        int highConfidenceCount = 0;
        if (!items.isEmpty()) {
            for (TransactionItemEntity item : items) {
                // High-confidence items are the categorized ones with a score of at least 0.99.
                if (item.getAssignedCategoryId() != null && categoryNames.get(item.getAssignedCategoryId()) != null && item.getConfidenceScore() >= 0.99d && ++highConfidenceCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        // For example 30 categorized items out of 40 give 75.0; with no items the result is 0
        // instead of a division by zero.
        double assignedPercent = !items.isEmpty() ? (double) assignedCount / items.size() * 100.0d : 0.0d;
        ArrayList<CustomerProductPurchaseRecord> purchaseRecords = new ArrayList<>();
        // Joins each item to its transaction to get customer id and day; items whose transaction
        // id is not in the map are dropped and appear in neither pattern analysis.
        for (TransactionItemEntity item : items) {
            TransactionEntity transaction = transactionsById.get(new Long(item.getTransactionId()));
            CustomerProductPurchaseRecord record = transaction != null ? new CustomerProductPurchaseRecord(transaction.getCustomerId(), item.getProductId(), item.getRawItemName(), item.getAssignedCategoryId(), transaction.getTimestampEpochDay()) : null;
            if (record != null) {
                purchaseRecords.add(record);
            }
        }
        // Store patterns include anonymous receipts and receive category names; customer patterns
        // below receive only card records and the customer name map.
        List<PurchasePattern> storePatterns = this.$analysisState.recurringPurchaseAnalyzer.analyzeStoreProductPatterns(purchaseRecords, reportDay, this.$businessType, categoryNames);
        // Only the three named classes are tallied, while the regularity percentage divides by the
        // full size of the pattern list.
        int storeStrictCount = 0;
        if (!storePatterns.isEmpty()) {
            for (PurchasePattern pattern : storePatterns) {
                if (pattern.getRegularityClass() == RegularityClass.R1_STRICT && ++storeStrictCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        int storePeriodicCount = 0;
        if (!storePatterns.isEmpty()) {
            for (PurchasePattern pattern : storePatterns) {
                if (pattern.getRegularityClass() == RegularityClass.R2_PERIODIC && ++storePeriodicCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        int storeSpontaneousCount = 0;
        if (!storePatterns.isEmpty()) {
            for (PurchasePattern pattern : storePatterns) {
                if (pattern.getRegularityClass() == RegularityClass.R3_SPONTANEOUS && ++storeSpontaneousCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        ArrayList<CustomerProductPurchaseRecord> customerRecords = new ArrayList<>();
        for (CustomerProductPurchaseRecord record : purchaseRecords) {
            if (record.getCustomerId() > 0) {
                customerRecords.add(record);
            }
        }
        List<PurchasePattern> customerPatterns = this.$analysisState.recurringPurchaseAnalyzer.analyzePurchasePatterns(customerRecords, reportDay, this.$businessType, namesById);
        int customerStrictCount = 0;
        if (!customerPatterns.isEmpty()) {
            for (PurchasePattern pattern : customerPatterns) {
                if (pattern.getRegularityClass() == RegularityClass.R1_STRICT && ++customerStrictCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        int customerPeriodicCount = 0;
        if (!customerPatterns.isEmpty()) {
            for (PurchasePattern pattern : customerPatterns) {
                if (pattern.getRegularityClass() == RegularityClass.R2_PERIODIC && ++customerPeriodicCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        // These counts feed the regularity percentage after this loop: 3 strict plus 2 periodic
        // out of 8 store patterns give 62.5, and 1 out of 3 gives 33.33, which scales to 333.3,
        // rints to 333 and yields 33.3.
        int customerSpontaneousCount = 0;
        if (!customerPatterns.isEmpty()) {
            for (PurchasePattern pattern : customerPatterns) {
                if (pattern.getRegularityClass() == RegularityClass.R3_SPONTANEOUS && ++customerSpontaneousCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        // Share of strict and periodic patterns, rounded to one decimal; customer patterns are used when the store has none
        double regularityPercent = !storePatterns.isEmpty() ? Math.rint(RangesKt.coerceIn((double) (storeStrictCount + storePeriodicCount) / storePatterns.size() * 100.0d, 0.0d, 100.0d) * 10.0d) / 10.0d : customerPatterns.isEmpty() ? 0.0d : Math.rint(RangesKt.coerceIn((double) (customerStrictCount + customerPeriodicCount) / customerPatterns.size() * 100.0d, 0.0d, 100.0d) * 10.0d) / 10.0d;
        // Anonymous items are those whose transaction exists and has a customer id of zero or
        // below; the product and category tables use only these.
        ArrayList<TransactionItemEntity> anonymousItems = new ArrayList<>();
        for (TransactionItemEntity item : items) {
            TransactionEntity transaction = transactionsById.get(new Long(item.getTransactionId()));
            if (transaction != null && transaction.getCustomerId() <= 0) {
                anonymousItems.add(item);
            }
        }
        // Groups items by name, trimmed and lowercased with Locale.ROOT, so " Milk " and "milk"
        // share one product row; the map keeps first-seen order until the amount sort.
        LinkedHashMap<String, List<TransactionItemEntity>> itemsByName = new LinkedHashMap<>();
        for (TransactionItemEntity item : anonymousItems) {
            String lowerCase = StringsKt.trim((CharSequence) item.getRawItemName()).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            List<TransactionItemEntity> group = itemsByName.get(lowerCase);
            if (group == null) {
                group = new ArrayList<>();
                itemsByName.put(lowerCase, group);
            }
            group.add(item);
        }
        Collection<List<TransactionItemEntity>> nameGroups = itemsByName.values();
        ArrayList<ProductDemandInfo> productRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nameGroups, 10));
        for (List<TransactionItemEntity> group : nameGroups) {
            // Product id, displayed name and category come from the group's first item, so later
            // lines with the same name but a different id or category are folded into it.
            TransactionItemEntity firstItem = CollectionsKt.first(group);
            Long assignedCategoryId = firstItem.getAssignedCategoryId();
            String categoryName = assignedCategoryId != null ? categoryNames.get(new Long(assignedCategoryId.longValue())) : null;
            if (categoryName == null) {
                categoryName = "Без категории";
            }
            ArrayList<Long> transactionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group, 10));
            for (TransactionItemEntity item : group) {
                transactionIds.add(new Long(item.getTransactionId()));
            }
            // Counts distinct transaction ids, so the same product on two lines of one receipt
            // counts once.
            int receiptCount = CollectionsKt.toSet(transactionIds).size();
            double quantity = 0.0d;
            for (TransactionItemEntity item : group) {
                quantity += item.getQuantity();
            }
            double amount = 0.0d;
            for (TransactionItemEntity item : group) {
                // Amount is the sum of quantity times unit price over the lines, independent of
                // the transaction total.
                amount += item.getQuantity() * item.getUnitPrice();
            }
            ArrayList<Long> purchaseDays = new ArrayList<>();
            for (TransactionItemEntity item : group) {
                TransactionEntity transaction = transactionsById.get(new Long(item.getTransactionId()));
                Long day = transaction != null ? new Long(transaction.getTimestampEpochDay()) : null;
                if (day != null) {
                    purchaseDays.add(day);
                }
            }
            // Uses distinct days in ascending order, so several purchases on one day count as one.
            List<Long> sortedDays = CollectionsKt.sorted(CollectionsKt.toSet(purchaseDays));
            // Average number of days between distinct purchase days
            Double averageGap;
            // Needs two distinct days; for example days 100, 103 and 110 give gaps of 3 and 7 and
            // an average of 5.0, while a single day gives null.
            if (sortedDays.size() >= 2) {
                IntRange indices = RangesKt.until(0, sortedDays.size() - 1);
                ArrayList<Double> gaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
                IntIterator indexIterator = indices.iterator();
                while (indexIterator.hasNext()) {
                    int index = indexIterator.nextInt();
                    gaps.add(new Double(sortedDays.get(index + 1).longValue() - sortedDays.get(index).longValue()));
                }
                averageGap = new Double(CollectionsKt.averageOfDouble(gaps));
            } else {
                averageGap = null;
            }
            Long lastPurchaseDay = CollectionsKt.lastOrNull(sortedDays);
            // The last purchase day is the latest distinct day, or the report day when no day was
            // found.
            productRows.add(new ProductDemandInfo(firstItem.getProductId(), firstItem.getRawItemName(), categoryName, receiptCount, quantity, amount, averageGap, lastPurchaseDay != null ? lastPurchaseDay.longValue() : reportDay));
        }
        // Sorts by amount in descending order; sortedWith is stable, so equal amounts keep the
        // grouping order.
        List<ProductDemandInfo> sortedProducts = CollectionsKt.sortedWith(productRows, new Comparator<ProductDemandInfo>() {
            @Override
            public int compare(ProductDemandInfo first, ProductDemandInfo second) {
                return ComparisonsKt.compareValues(Double.valueOf(second.totalRevenue), Double.valueOf(first.totalRevenue));
            }
        });
        // Sum of the anonymous product amounts; it is the denominator for category shares, so
        // those shares add up to about 100.
        double productsTotal = 0.0d;
        for (ProductDemandInfo product : sortedProducts) {
            productsTotal += product.totalRevenue;
        }
        // Groups anonymous items by resolved category name; unassigned items go under one fallback
        // label.
        LinkedHashMap<String, List<TransactionItemEntity>> itemsByCategory = new LinkedHashMap<>();
        for (TransactionItemEntity item : anonymousItems) {
            Long assignedCategoryId = item.getAssignedCategoryId();
            String categoryName = assignedCategoryId != null ? categoryNames.get(new Long(assignedCategoryId.longValue())) : null;
            if (categoryName == null) {
                categoryName = "Без категории";
            }
            List<TransactionItemEntity> group = itemsByCategory.get(categoryName);
            if (group == null) {
                group = new ArrayList<>();
                itemsByCategory.put(categoryName, group);
            }
            group.add(item);
        }
        ArrayList<ProductCategoryRow> categoryRows = new ArrayList<>(itemsByCategory.size());
        for (Map.Entry<String, List<TransactionItemEntity>> entry : itemsByCategory.entrySet()) {
            String categoryName = entry.getKey();
            List<TransactionItemEntity> group = entry.getValue();
            double amount = 0.0d;
            for (TransactionItemEntity item : group) {
                amount += item.getQuantity() * item.getUnitPrice();
            }
            // For example 2500 out of a 10000 total gives 25.0; the share is 0 when the total is
            // not positive.
            double share = productsTotal > 0.0d ? (amount / productsTotal) * 100.0d : 0.0d;
            ArrayList<String> productNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group, 10));
            for (TransactionItemEntity item : group) {
                String lowerCase = StringsKt.trim((CharSequence) item.getRawItemName()).toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                productNames.add(lowerCase);
            }
            // Counts distinct names trimmed and lowercased the same way as the product grouping
            // above.
            int productCount = CollectionsKt.toSet(productNames).size();
            double quantity = 0.0d;
            for (TransactionItemEntity item : group) {
                quantity += item.getQuantity();
            }
            categoryRows.add(new ProductCategoryRow(categoryName, productCount, quantity, amount, share));
        }
        // Categories in descending order of amount, stable for ties.
        List<ProductCategoryRow> sortedCategories = CollectionsKt.sortedWith(categoryRows, new Comparator<ProductCategoryRow>() {
            @Override
            public int compare(ProductCategoryRow first, ProductCategoryRow second) {
                return ComparisonsKt.compareValues(Double.valueOf(second.getAmount()), Double.valueOf(first.getAmount()));
            }
        });
        // Lift is computed over all transactions and items, card and anonymous alike.
        List<CategoryLiftAssociation> categoryLifts = this.$analysisState.recurringPurchaseAnalyzer.calculateCategoryLift(transactions, items, categoryNames);
        ArrayList<ItemRecord> itemRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (TransactionItemEntity item : items) {
            // Confidence is set to 0 for items without a known category, which also puts them at
            // the bottom of the sorted item list.
            boolean assigned = item.getAssignedCategoryId() != null && categoryNames.get(item.getAssignedCategoryId()) != null;
            double confidence = assigned ? item.getConfidenceScore() : 0.0d;
            // Three color bands: 0.8 and above, 0.5 up to 0.8, and below 0.5, which includes
            // unassigned items.
            long confidenceColor = confidence >= 0.8d ? ColorKt.Color(4281236786L) : confidence >= 0.5d ? ColorKt.Color(4294278935L) : ColorKt.Color(4291176488L);
            TransactionEntity transaction = transactionsById.get(new Long(item.getTransactionId()));
            // A missing transaction gives customer id 0, so the item is labeled anonymous and
            // dated epoch day 0.
            long customerId = transaction != null ? transaction.getCustomerId() : 0L;
            String customerName = customerId <= 0 ? "Без карты (аноним)" : namesById.get(new Long(customerId));
            // A card id with no matching customer gets a name formatted from an empty name and
            // that id.
            if (customerName == null) {
                customerName = CustomerNames.formatName("", customerId);
            }
            String categoryName;
            // The assignment test runs first, so the name lookup happens only for known
            // categories.
            if (!assigned || (categoryName = categoryNames.get(item.getAssignedCategoryId())) == null) {
                categoryName = "Не определена";
            }
            itemRows.add(new ItemRecord(item.getId(), item.getRawItemName(), item.getQuantity(), item.getUnitPrice(), assigned ? item.getAssignedCategoryId() : null, categoryName, confidence, confidenceColor, item.getTransactionId(), transaction != null ? transaction.getTimestampEpochDay() : 0L, customerId, customerName, Formats.formatSourceFormat(transaction != null ? transaction.getSourceFormat() : null)));
        }
        // Table order is descending confidence, stable for ties.
        List<ItemRecord> sortedItems = CollectionsKt.sortedWith(itemRows, new Comparator<ItemRecord>() {
            @Override
            public int compare(ItemRecord first, ItemRecord second) {
                return ComparisonsKt.compareValues(Double.valueOf(second.confidence), Double.valueOf(first.confidence));
            }
        });
        ArrayList<ItemRecord> uncertainItems = new ArrayList<>();
        for (ItemRecord itemRow : itemRows) {
            // Keeps items below 100 percent; the product is cast to float first, so 0.995 gives
            // 99.5 and is kept, while 1.0 is dropped, as is any value whose float rounding reaches
            // 100.
            if ((float) (itemRow.confidence * 100.0d) < 100.0f) {
                uncertainItems.add(itemRow);
            }
        }
        // Removes duplicates by trimmed, uppercased name and keeps the first occurrence in the
        // original item order, not in the confidence-sorted order.
        HashSet<String> seenNames = new HashSet<>();
        ArrayList<ItemRecord> uniqueUncertainItems = new ArrayList<>();
        for (ItemRecord itemRow : uncertainItems) {
            String upperCase = StringsKt.trim((CharSequence) itemRow.rawItemName).toString().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            if (seenNames.add(upperCase)) {
                uniqueUncertainItems.add(itemRow);
            }
        }
        int transactionCount = transactions.size();
        // Copies the nine grid counts in cell order, so index frequency * 3 + recency still
        // applies.
        ArrayList<Integer> segmentCountList = new ArrayList<>(9);
        for (int index = 0; index < 9; index++) {
            segmentCountList.add(Integer.valueOf(segmentCounts[index]));
        }
        int itemCount = items.size();
        // Customers in descending order of total revenue.
        List<CustomerRow> sortedCustomers = CollectionsKt.sortedWith(customerRows, new Comparator<CustomerRow>() {
            @Override
            public int compare(CustomerRow first, CustomerRow second) {
                return ComparisonsKt.compareValues(Double.valueOf(second.getTotalRevenue()), Double.valueOf(first.getTotalRevenue()));
            }
        });
        BusinessType businessType = this.$businessType;
        // Arguments must follow StoreReport's constructor order; categories, items and
        // transactions pass through unchanged next to the derived tables.
        return new ComputedAnalytics(businessType, formattedCustomerCount, formattedRevenue, transactionCount, regularityPercent, assignedPercent, segmentRows, segmentCountList, categories, categoryNames, items, transactions, namesById, customerStrictCount, customerPeriodicCount, customerSpontaneousCount, customerPatterns, storeStrictCount, storePeriodicCount, storeSpontaneousCount, storePatterns, categoryLifts, totalRevenue, cardRevenue, anonymousRevenue, anonymousCount, cardTransactionCount, customerCount, periodText, reportDay, itemCount, assignedCount, highConfidenceCount, sortedProducts, sortedCategories, sortedCustomers, sortedItems, uniqueUncertainItems);
    }
}
