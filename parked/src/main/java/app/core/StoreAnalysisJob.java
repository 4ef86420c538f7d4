/*
 * Builds a store analytics snapshot from the loaded customers, transactions, line items and
 * categories, packaged as a coroutine lambda whose body runs start to finish in one invokeSuspend
 * call. invoke makes a fresh copy through create and runs invokeSuspend, which reads the captured
 * sources and then places each customer in a 3×3 recency/frequency grid. It also measures how many
 * items are categorized, asks the view model's recurringPurchaseAnalyzer for store-wide and
 * per-customer purchase patterns and category lift, and aggregates demand from anonymous receipts
 * by product name and by category. The transaction list, item list and customer name map are
 * written into the view model's cache fields before the analyzer is called. Every result is
 * returned in a single ComputedAnalytics.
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

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;
import app.core.G90;

/**
 * Holds the four inputs captured at construction. create copies them into each new instance, so
 * every run of the job sees the same sources, view model and business type.
 */
public final class StoreAnalysisJob extends SuspendLambda implements Function2 {
    /**
     * Supplies the customer list. Each entry is bucketed into an RFM cell and becomes one
     * CustomerRow.
     */
    public final DashboardData customerSource;
    /**
     * Supplies the categories, transactions and transaction items that drive everything except the
     * customer grid.
     */
    public final TransactionSource transactionSource;
    /**
     * View model whose recurringPurchaseAnalyzer does the pattern and lift work. Its cache fields
     * are overwritten on every run.
     */
    public final DashboardViewModel reportState;
    /**
     * Passed unchanged to both pattern analyses and into the returned ComputedAnalytics.
     */
    public final BusinessType businessType;

    public StoreAnalysisJob(DashboardData customerSource, TransactionSource transactionSource, DashboardViewModel reportState, BusinessType businessType, Continuation continuation) {
        // The arity 2 matches the Function2 signature of (scope, continuation) used by invoke.
        super(2, continuation);
        this.customerSource = customerSource;
        this.transactionSource = transactionSource;
        this.reportState = reportState;
        this.businessType = businessType;
    }

    @Override
    public final Object invoke(Object jobScope, Object continuation) {
        // Runs the job by building a new instance bound to the given continuation and running its
        // body with Unit. The body returns the ComputedAnalytics directly, so that object is what
        // invoke returns.
        return ((StoreAnalysisJob) create((CoroutineScope) jobScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object jobScope, Continuation continuation) {
        // Only the continuation changes between instances; the four captured inputs are passed
        // through as they are.
        return new StoreAnalysisJob(customerSource, transactionSource, reportState, businessType, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value handed in carries a failure, so the analysis never starts on a
        // failed resumption.
        ResultKt.throwOnFailure(result);
        final List customers = this.customerSource.customers;
        final TransactionSource transactionSource = this.transactionSource;
        List categories = transactionSource.categories;
        List transactions = transactionSource.transactions;
        List transactionItems = transactionSource.transactionItems;
        Iterable transactionIterable = (Iterable) transactions;
        // The map size is derived from the transaction count and floored at 16 on the next line.
        // If two transactions share an id, the later one replaces the earlier in the map, and
        // every parent lookup below goes through this map.
        int capacity = MapCapacity.mapCapacity(CollectionSizeHelper.sizeOf(transactionIterable));
        LinkedHashMap transactionsById = new LinkedHashMap(capacity >= 16 ? capacity : 16);
        final Iterator iterator = transactionIterable.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            transactionsById.put(new Long(((TransactionEntity) next).getId()), next);
        }
        // The customer count comes from the customer list, not from distinct customer ids in
        // transactions. It feeds both the formatted total and the size argument of the result.
        final int size = customers.size();
        final Iterator totalIterator = transactionIterable.iterator();
        double transactionTotalAmount = 0.0;
        while (totalIterator.hasNext()) transactionTotalAmount += ((TransactionEntity) totalIterator.next()).getTotalAmount();
        final ArrayList transactionsWithCustomerId = new ArrayList();
        for (Object next : transactionIterable) {
            // A customer id above zero marks a transaction as identified. Zero or a negative id
            // counts as anonymous here and in every later split.
            if (((TransactionEntity) next).getCustomerId() > 0) {
                transactionsWithCustomerId.add(next);
            }
        }
        final Iterator knownIterator = transactionsWithCustomerId.iterator();
        double knownCustomerTransactionTotal = 0.0;
        while (knownIterator.hasNext()) {
            knownCustomerTransactionTotal += ((TransactionEntity) knownIterator.next()).getTotalAmount();
        }
        final ArrayList transactionsWithoutCustomerId = new ArrayList();
        final Iterator anonymousFilterIterator = transactionIterable.iterator();
        while (anonymousFilterIterator.hasNext()) {
            Object next = anonymousFilterIterator.next();
            if (((TransactionEntity) next).getCustomerId() <= 0) {
                transactionsWithoutCustomerId.add(next);
            }
        }

        final Iterator anonymousIterator = transactionsWithoutCustomerId.iterator();
        double anonymousTransactionTotal = 0.0;

        while (anonymousIterator.hasNext()) {
            anonymousTransactionTotal += ((TransactionEntity) anonymousIterator.next()).getTotalAmount();
        }

        final int anonymousCount = transactionsWithoutCustomerId.size();
        // Identified count is total minus anonymous. With 100 transactions of which 30 have
        // customerId ≤ 0, identifiedCount is 70.
        int identifiedCount = transactions.size() - anonymousCount;
        // The count is first formatted with the default locale's grouping pattern "%,d", and that
        // text is then passed to G90.T together with ',' and ' '.
        final String totalCustomers = G90.T(String.format(Locale.getDefault(), "%,d", Arrays.copyOf(new Object[]{Integer.valueOf(size)}, 1)), ',', ' ');
        final String formatAmount = Formats.formatAmount(transactionTotalAmount);
        final Iterable epochDayIterable = (Iterable) transactions;

        // Earliest transaction day
        Iterator firstIterator = epochDayIterable.iterator();
        // Minimum epoch day over all transactions, or null when there are none. A null here also
        // makes analysisPeriod fall back to the fixed message.
        Long firstEpochDay;
        if (!firstIterator.hasNext()) {
            firstEpochDay = null;
        } else {
            firstEpochDay = new Long(((TransactionEntity) firstIterator.next()).getTimestampEpochDay());
            while (firstIterator.hasNext()) {
                Long candidate = new Long(((TransactionEntity) firstIterator.next()).getTimestampEpochDay());
                if (firstEpochDay.compareTo(candidate) > 0) {
                    firstEpochDay = candidate;
                }
            }
        }

        // Latest transaction day
        Iterator lastIterator = epochDayIterable.iterator();
        Long lastEpochDay;
        if (!lastIterator.hasNext()) {
            lastEpochDay = null;
        } else {
            lastEpochDay = new Long(((TransactionEntity) lastIterator.next()).getTimestampEpochDay());
            while (lastIterator.hasNext()) {
                Long candidate = new Long(((TransactionEntity) lastIterator.next()).getTimestampEpochDay());
                if (lastEpochDay.compareTo(candidate) < 0) {
                    lastEpochDay = candidate;
                }
            }
        }

        // The latest transaction day acts as "today" for the pattern analyses and for the demand
        // fallback. The wall clock is used only when there are no transactions at all.
        final long referenceEpochDay = lastEpochDay != null ? lastEpochDay.longValue() : LocalDate.now().toEpochDay();
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        final String analysisPeriod;
        if (firstEpochDay != null && lastEpochDay != null) {
            // Both ends are formatted as dd.MM.yyyy and joined with a dash. For example, epoch
            // days 19723 and 19812 give two dates about three months apart. The else branch shows
            // a fixed message saying no receipts are loaded.
            analysisPeriod = LocalDate.ofEpochDay(firstEpochDay.longValue()).format(formatter) + " — " + LocalDate.ofEpochDay(lastEpochDay.longValue()).format(formatter);
        } else {
            analysisPeriod = "Нет загруженных чеков";
        }

        // One counter per recency/frequency cell. Cell index f*3+r runs from 0 to 8 in the same
        // order as the rfmSegments list below, so segmentDistribution[i] lines up with
        // rfmSegments[i].
        final int[] rfmCounts = new int[9];
        final LinkedHashMap<Customer, HttpResponse> customerSegments = new LinkedHashMap<>();
        final LinkedHashMap<Long, String> customerNames = new LinkedHashMap<>();
        final ArrayList<CustomerRow> customerRows = new ArrayList<>();
        for (Customer customer : (Iterable<Customer>) customers) {
            // Recency r is 0 when the last purchase was more than 60 days ago, 1 for 15–60 days,
            // and 2 for under 15 days. Frequency f is 0 for at least 5 purchases or revenue of at
            // least 15000, 1 for at least 2 purchases, and 2 otherwise. For example, 3 purchases,
            // revenue 4000 and a last purchase 20 days ago give f=1, r=1 and index 4.
            final int r = customer.getLastPurchaseDays() > 60 ? 0 : customer.getLastPurchaseDays() >= 15 ? 1 : 2;
            final int f = customer.getPurchases() >= 5 || customer.getRevenue() >= 15000.0 ? 0 : customer.getPurchases() >= 2 ? 1 : 2;
            final int index = f * 3 + r;

            if (index >= 0 && index < rfmCounts.length) {
                rfmCounts[index]++;
            }

            // The label and colour follow the same (f, r) order as rfmSegments. For example, f=0
            // and r=0 (frequent buyer, long absent) falls in the at-risk cell, and f=2 and r=2
            // falls in the new-customer cell.
            final HttpResponse segment = (f == 0 && r == 0) ? new HttpResponse("В зоне риска", new Color2(ColorUtils.normalizeArgb(0xFFE65100L))) :
                    (f == 0 && r == 1) ? new HttpResponse("Постоянные", new Color2(ColorUtils.normalizeArgb(0xFF6750A4L))) :
                            (f == 0 && r == 2) ? new HttpResponse("Чемпионы", new Color2(ColorUtils.normalizeArgb(0xFF3B2C85L))) :
                                    (f == 1 && r == 0) ? new HttpResponse("Засыпающие", new Color2(ColorUtils.normalizeArgb(0xFFE65100L))) :
                                            (f == 1 && r == 1) ? new HttpResponse("Внимание", new Color2(ColorUtils.normalizeArgb(0xFF9A82DBL))) :
                                                    (f == 1 && r == 2) ? new HttpResponse("Перспективные", new Color2(ColorUtils.normalizeArgb(0xFF9A82DBL))) :
                                                            (f == 2 && r == 0) ? new HttpResponse("Потерянные", new Color2(ColorUtils.normalizeArgb(0xFFD32F2FL))) :
                                                                    (f == 2 && r == 1) ? new HttpResponse("Дрейфующие", new Color2(ColorUtils.normalizeArgb(0xFF0288D1L))) :
                                                                            new HttpResponse("Новые", new Color2(ColorUtils.normalizeArgb(0xFF0288D1L)));

            final String segmentLabel = (String) segment.label;
            final long segmentColor = ((Color2) segment.color).value;
            // The label and colour are stored per Customer so the segment summary loop can match
            // customers to segments by label alone.
            customerSegments.put(customer, new HttpResponse(segmentLabel, new Color2(segmentColor)));

            final CustomerLabelHolder customerLabelHolder = CustomerLabelResolver.INSTANCE;
            final long customerLabelFallbackId = customer.getId();
            // The display name is resolved from the stored name and the id. The same string
            // becomes the id→name entry used for pattern naming and for item rows.
            final String customerName = CustomerLabelResolver.resolveDisplayName(customer.getName(), customerLabelFallbackId);
            customerNames.put(new Long(customer.getId()), customerName);

            customerRows.add(new CustomerRow(
                    customer.getId(),
                    CustomerLabelResolver.resolveLabel(customerName, customer.getId()),
                    CustomerLabelResolver.resolveFilterKey(customerName, customer.getId()),
                    customerName,
                    segmentLabel,
                    customer.getPurchases(),
                    customer.getLastPurchaseDays(),
                    customer.getRevenue(),
                    customer.getRevenue() / (customer.getPurchases() > 0 ? customer.getPurchases() : 1)
            ));
        }
        final DashboardViewModel state = this.reportState;
        // The view model's cache fields receive the raw transaction list, item list and customer
        // name map before the analyzer runs, and are overwritten on each execution.
        state.cachedCustomers = transactions;
        state.cachedSegments = transactionItems;
        state.cachedValue = customerNames;

        final List<HttpResponse> rfmSegments = Lists.<HttpResponse>asList(
                new HttpResponse[] {
                        new HttpResponse("В зоне риска", new Color2(ColorUtils.normalizeArgb(0xFFE65100L))),
                        new HttpResponse("Постоянные", new Color2(ColorUtils.normalizeArgb(0xFF6750A4L))),
                        new HttpResponse("Чемпионы", new Color2(ColorUtils.normalizeArgb(0xFF3B2C85L))),
                        new HttpResponse("Засыпающие", new Color2(ColorUtils.normalizeArgb(0xFFE65100L))),
                        new HttpResponse("Внимание", new Color2(ColorUtils.normalizeArgb(0xFF9A82DBL))),
                        new HttpResponse("Перспективные", new Color2(ColorUtils.normalizeArgb(0xFF9A82DBL))),
                        new HttpResponse("Потерянные", new Color2(ColorUtils.normalizeArgb(0xFFD32F2FL))),
                        new HttpResponse("Дрейфующие", new Color2(ColorUtils.normalizeArgb(0xFF0288D1L))),
                        new HttpResponse("Новые", new Color2(ColorUtils.normalizeArgb(0xFF0288D1L)))
                }
        );

        final ArrayList<SegmentSummary> segmentSummaries = new ArrayList<>();
        // Summaries are built in fixed segment order. Customers are matched by comparing labels,
        // which is null-safe through areEqual, and a segment with no members yields no summary, so
        // segmentSummaries can have fewer than nine entries.
        for (HttpResponse segment : rfmSegments) {
            final String label = (String) segment.label;
            final long colorArgb = ((Color2) segment.color).value;
            final ArrayList segmentCustomers = new ArrayList();

            for (Object o : customers) {
                final HttpResponse segmentInfo = customerSegments.get((Customer) o);
                if (Intrinsics.areEqual(segmentInfo != null ? (String) segmentInfo.label : null, label)) {
                    segmentCustomers.add(o);
                }
            }

            final SegmentSummary summary;
            if (segmentCustomers.isEmpty()) {
                summary = null;
            } else {
                final int segmentCustomerCount = segmentCustomers.size();
                double segmentRevenue = 0.0;

                for (Customer segmentCustomer : (ArrayList<Customer>) segmentCustomers) {
                    segmentRevenue += segmentCustomer.getRevenue();
                }

                // Russian plural form of "client"
                final String customerSuffix = (11 <= segmentCustomerCount % 100 && segmentCustomerCount % 100 < 20)
                        ? "клиентов"
                        : (segmentCustomerCount % 10 == 1 ? "клиент" : (2 <= segmentCustomerCount % 10 && segmentCustomerCount % 10 < 5 ? "клиента" : "клиентов"));

                summary = new SegmentSummary(colorArgb, label, segmentCustomerCount + " " + customerSuffix, Formats.formatAmount(segmentRevenue));
            }

            if (summary != null) {
                segmentSummaries.add(summary);
            }
        }

        final Iterable categoryIterable = (Iterable) categories;
        // Category id→name map, floored at 16 capacity. An item counts as categorized only when
        // its assigned id resolves here, so an id missing from the category list is treated like
        // no category.
        final int categoryCapacity = MapCapacity.mapCapacity(CollectionSizeHelper.sizeOf(categoryIterable));
        final LinkedHashMap<Long, String> categoryNameById = new LinkedHashMap<>(
                categoryCapacity >= 16 ? categoryCapacity : 16
        );

        for (CategoryEntity category : (Iterable<CategoryEntity>) categoryIterable) {
            categoryNameById.put(new Long(category.getId()), category.getName());
        }

        final Iterable itemIterable = (Iterable) transactionItems;
        int assignedCount = 0;

        // The emptiness check skips iteration for an empty collection. The count covers items
        // whose assigned category exists in the map, and an increment that wraps negative raises
        // the count-overflow error.
        if (itemIterable instanceof Collection && ((Collection) itemIterable).isEmpty()) {
            assignedCount = 0;
        } else {
            for (Object item : itemIterable) {
                final TransactionItemEntity justAssigned = (TransactionItemEntity) item;

                if (justAssigned.getAssignedCategoryId() != null && categoryNameById.get(justAssigned.getAssignedCategoryId()) != null) {
                    if (++assignedCount < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        int highConfidenceCount = 0;

        if (itemIterable instanceof Collection && ((Collection) itemIterable).isEmpty()) {
            highConfidenceCount = 0;
        } else {
            for (Object item : itemIterable) {
                final TransactionItemEntity highConfidence = (TransactionItemEntity) item;

                // High confidence means a resolvable category plus a confidence score of at least
                // 0.99, so this count never exceeds assignedCount.
                if (highConfidence.getAssignedCategoryId() != null && categoryNameById.get(highConfidence.getAssignedCategoryId()) != null && highConfidence.getConfidenceScore() >= 0.99) {
                    if (++highConfidenceCount < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        // Share of all items with a resolvable category, as an unrounded percentage. For example,
        // 30 of 40 items gives 75.0, and an empty item list gives 0.0 rather than dividing by
        // zero.
        final double categorizationRate = !((Collection) transactionItems).isEmpty() ? (double) assignedCount / (double) transactionItems.size() * 100.0 : 0.0;
        final ArrayList<CustomerProductPurchaseRecord> allPurchaseRecords = new ArrayList<>();

        // Turns each item into a purchase record carrying the customer id and epoch day of its
        // parent transaction. Items whose transaction id has no entry in transactionsById are
        // dropped.
        for (TransactionItemEntity item : (Iterable<TransactionItemEntity>) itemIterable) {
            final TransactionEntity parentTransaction = (TransactionEntity) transactionsById.get(new Long(item.getTransactionId()));
            final CustomerProductPurchaseRecord record = parentTransaction != null
                    ? new CustomerProductPurchaseRecord(
                    parentTransaction.getCustomerId(),
                    item.getProductId(),
                    item.getRawItemName(),
                    item.getAssignedCategoryId(),
                    parentTransaction.getTimestampEpochDay()
            )
                    : null;

            if (record != null) {
                allPurchaseRecords.add(record);
            }
        }

        // Store-level patterns use every record, anonymous ones included, and resolve category
        // names through categoryNameById. referenceEpochDay serves as the current day.
        final List<PurchasePattern> storePurchasePatterns = state.recurringPurchaseAnalyzer.analyzeStoreProductPatterns(
                allPurchaseRecords, referenceEpochDay, this.businessType, categoryNameById
        );

        final Iterable storePatternIterable = (Iterable) storePurchasePatterns;
        int storeR1Count = 0;

        // These three passes count store patterns by regularity class. Patterns of any other class
        // are counted in none of them, so the three counts can sum to less than the list size.
        if (storePatternIterable instanceof Collection && ((Collection) storePatternIterable).isEmpty()) {
            storeR1Count = 0;
        } else {
            for (Object patternObject : storePatternIterable) {
                final PurchasePattern pattern = (PurchasePattern) patternObject;

                if (pattern.getRegularityClass() == RegularityClass.R1_STRICT) {
                    if (++storeR1Count < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        int storeR2Count = 0;

        if (storePatternIterable instanceof Collection && ((Collection) storePatternIterable).isEmpty()) {
            storeR2Count = 0;
        } else {
            for (Object patternObject : storePatternIterable) {
                final PurchasePattern pattern = (PurchasePattern) patternObject;

                if (pattern.getRegularityClass() == RegularityClass.R2_PERIODIC) {
                    if (++storeR2Count < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        int storeR3Count = 0;

        if (storePatternIterable instanceof Collection && ((Collection) storePatternIterable).isEmpty()) {
            storeR3Count = 0;
        } else {
            for (Object patternObject : storePatternIterable) {
                final PurchasePattern pattern = (PurchasePattern) patternObject;

                if (pattern.getRegularityClass() == RegularityClass.R3_SPONTANEOUS) {
                    if (++storeR3Count < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        final ArrayList knownCustomerPurchaseRecords = new ArrayList();

        for (Object purchaseRecord : allPurchaseRecords) {
            // Only records from identified customers (id > 0) go into the per-customer analysis,
            // which names customers through customerNames.
            if (((CustomerProductPurchaseRecord) purchaseRecord).getCustomerId() > 0) {
                knownCustomerPurchaseRecords.add(purchaseRecord);
            }
        }

        final List<PurchasePattern> customerPurchasePatterns = state.recurringPurchaseAnalyzer.analyzePurchasePatterns(
                knownCustomerPurchaseRecords, referenceEpochDay, this.businessType, customerNames
        );

        final Iterable customerPatternIterable = (Iterable) customerPurchasePatterns;
        int r1Count = 0;

        if (customerPatternIterable instanceof Collection && ((Collection) customerPatternIterable).isEmpty()) {
            r1Count = 0;
        } else {
            for (Object patternObject : customerPatternIterable) {
                final PurchasePattern pattern = (PurchasePattern) patternObject;

                if (pattern.getRegularityClass() == RegularityClass.R1_STRICT) {
                    if (++r1Count < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        int r2Count = 0;

        if (customerPatternIterable instanceof Collection && ((Collection) customerPatternIterable).isEmpty()) {
            r2Count = 0;
        } else {
            for (Object patternObject : customerPatternIterable) {
                final PurchasePattern pattern = (PurchasePattern) patternObject;

                if (pattern.getRegularityClass() == RegularityClass.R2_PERIODIC) {
                    if (++r2Count < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        int r3Count = 0;

        if (customerPatternIterable instanceof Collection && ((Collection) customerPatternIterable).isEmpty()) {
            r3Count = 0;
        } else {
            for (Object patternObject : customerPatternIterable) {
                final PurchasePattern pattern = (PurchasePattern) patternObject;

                if (pattern.getRegularityClass() == RegularityClass.R3_SPONTANEOUS) {
                    if (++r3Count < 0) {
                        Lists.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        final double regularityRate;

        // Regularity is the share of R1 and R2 patterns, clamped to 0–100 and rounded to one
        // decimal with rint. Store patterns take priority, and customer patterns are used only
        // when the store list is empty. For example, 2 of 3 patterns gives 66.666…, then 666.67,
        // then 667, then 66.7.
        if (!((Collection) storePurchasePatterns).isEmpty()) {
            regularityRate = Math.rint(ComposableLambdas.coerceIn((double) (storeR1Count + storeR2Count) / (double) storePurchasePatterns.size() * 100.0, 0.0, 100.0) * 10.0) / 10.0;
        } else {
            if (((Collection) customerPurchasePatterns).isEmpty()) {
                regularityRate = 0.0;
            } else {
                regularityRate = Math.rint(ComposableLambdas.coerceIn((double) (r1Count + r2Count) / (double) customerPurchasePatterns.size() * 100.0, 0.0, 100.0) * 10.0) / 10.0;
            }
        }

        final ArrayList itemsWithoutCustomerId = new ArrayList();

        for (Object item : itemIterable) {
            final TransactionEntity parentTx = (TransactionEntity) transactionsById.get(new Long(((TransactionItemEntity) item).getTransactionId()));

            // Keeps items whose parent transaction exists and is anonymous. Items with no matching
            // transaction are excluded here, whereas the item rows below treat them as anonymous
            // with customer id 0.
            if (parentTx != null && parentTx.getCustomerId() <= 0) {
                itemsWithoutCustomerId.add(item);
            }
        }

        final LinkedHashMap<String, List<TransactionItemEntity>> demandByName = new LinkedHashMap<String, List<TransactionItemEntity>>();

        for (Object item : itemsWithoutCustomerId) {
            // Groups anonymous items by trimmed, lower-cased raw name, so "Milk " and "milk" fall
            // into one product. LinkedHashMap keeps first-seen order.
            final String key = StringUtils.trimText(((TransactionItemEntity) item).getRawItemName()).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
            List group = (List) demandByName.get(key);

            if (group == null) {
                group = new ArrayList<TransactionItemEntity>();
                demandByName.put(key, (List<TransactionItemEntity>) group);
            }

            ((List) group).add((TransactionItemEntity) item);
        }

        final Iterable demandGroups = demandByName.values();
        final ArrayList<ProductDemandInfo> demandInfos = new ArrayList<>(CollectionSizeHelper.sizeOf(demandGroups));

        for (List itemGroup : (Iterable<List>) demandGroups) {
            // The first item in each group supplies the product id, name and category for the
            // whole group, even if later items in the group carry a different category.
            final TransactionItemEntity representative = (TransactionItemEntity) CollectionUtils.firstItem(itemGroup);
            final String categoryName = representative.getAssignedCategoryId() != null ? categoryNameById.get(representative.getAssignedCategoryId().longValue()) : null;
            final String demandCategoryName = categoryName != null ? categoryName : "Без категории";

            final Iterable groupItems = (Iterable) itemGroup;
            final ArrayList transactionIds = new ArrayList(CollectionSizeHelper.sizeOf(groupItems));

            for (Object transactionId : groupItems) {
                transactionIds.add(new Long(((TransactionItemEntity) transactionId).getTransactionId()));
            }

            // Purchase count is the number of distinct transactions containing the product.
            // Quantity and revenue (quantity × unit price) are summed over every item in the
            // group.
            final int purchaseCount = CollectionUtils.distinctItems(transactionIds).size();
            double totalQuantity = 0.0;
            for (Object transactionItem : groupItems) {
                totalQuantity += ((TransactionItemEntity) transactionItem).getQuantity();
            }

            double productRevenue = 0.0;
            for (Object transactionItem : groupItems) {
                productRevenue += ((TransactionItemEntity) transactionItem).getQuantity()
                        * ((TransactionItemEntity) transactionItem).getUnitPrice();
            }

            final ArrayList purchaseEpochDays = new ArrayList();
            for (Object transactionItem : groupItems) {
                final TransactionEntity purchaseTransaction = (TransactionEntity) transactionsById.get(new Long(((TransactionItemEntity) transactionItem).getTransactionId()));
                final Long epochDayAsLong = purchaseTransaction != null ? new Long(purchaseTransaction.getTimestampEpochDay()) : null;
                if (epochDayAsLong != null) {
                    purchaseEpochDays.add(epochDayAsLong);
                }
            }

            final Iterable distinctEpochDays = (Iterable) CollectionUtils.distinctItems(purchaseEpochDays);
            final List distinctSorted = CollectionUtils.sortedItems(distinctEpochDays);
            final Double averageDaysBetweenPurchases;
            // The average gap is taken over distinct, sorted purchase days and stays null with
            // fewer than two days. For example, days 100, 103 and 110 give gaps 3 and 7, an
            // average of 5.0.
            if (distinctSorted.size() >= 2) {
                final IntRange intRange = ComposableLambdas.rangeTo(0, distinctSorted.size() - 2);
                final ArrayList gaps = new ArrayList(CollectionSizeHelper.sizeOf(intRange));
                final Iterator nextIndex = intRange.iterator();

                while (nextIndex.hasNext()) {
                    final int index = ((IntIterator) nextIndex).nextInt();
                    gaps.add(new Double(((Number) distinctSorted.get(index + 1)).longValue() - ((Number) distinctSorted.get(index)).longValue()));
                }

                averageDaysBetweenPurchases = new Double(CollectionUtils.averageOf((Iterable) gaps));
            } else {
                averageDaysBetweenPurchases = null;
            }

            final Long lastEpochDayInGroup = (Long) CollectionUtils.lastItem(distinctSorted);
            // Last-seen day is the latest distinct purchase day, or referenceEpochDay when no day
            // was collected.
            final long lastSeenEpochDay = lastEpochDayInGroup != null ? lastEpochDayInGroup.longValue() : referenceEpochDay;
            demandInfos.add(
                    new ProductDemandInfo(
                            representative.getProductId(),
                            representative.getRawItemName(),
                            demandCategoryName,
                            purchaseCount,
                            totalQuantity,
                            productRevenue,
                            averageDaysBetweenPurchases,
                            lastSeenEpochDay
                    )
            );
        }

        final ComparatorFactory demandOrder = new ComparatorFactory(14);
        // Demand rows are ordered by the comparator built from ComparatorFactory and
        // DelegatingComparator. The total below sums their revenue, which equals the revenue of
        // all anonymous items.
        final List productDemandAnalysis = CollectionUtils.sortedWith((Iterable) demandInfos, new DelegatingComparator(demandOrder, 3));

        double totalAnonymousRevenue = 0.0;
        for (Object demandInfo : productDemandAnalysis) totalAnonymousRevenue += ((ProductDemandInfo) demandInfo).revenue;

        final LinkedHashMap<String, List<TransactionItemEntity>> itemsByCategory = new LinkedHashMap<String, List<TransactionItemEntity>>();

        for (Object item : itemsWithoutCustomerId) {
            final Number assignedCategoryId = ((TransactionItemEntity) item).getAssignedCategoryId();
            // Anonymous items are also grouped by resolved category name. Unknown or missing
            // categories share one "no category" bucket, keyed by the same fallback text used for
            // demand rows.
            final String name = assignedCategoryId != null ? categoryNameById.get(assignedCategoryId.longValue()) : null;
            String categoryKey = name != null ? name : "Без категории";

            List list = itemsByCategory.get(categoryKey);
            if (list == null) {
                list = new ArrayList<TransactionItemEntity>();
                itemsByCategory.put(categoryKey, (List<TransactionItemEntity>) list);
            }
            ((List) list).add((TransactionItemEntity) item);
        }

        final ArrayList<CategorySummary> categorySummaries = new ArrayList<>(itemsByCategory.size());
        for (Map.Entry categoryEntry : itemsByCategory.entrySet()) {
            final String csRef = (String) categoryEntry.getKey();
            final Iterable csItems = (Iterable) categoryEntry.getValue();

            double csRevenue = 0.0;
            for (Object csItem : csItems) {
                csRevenue += ((TransactionItemEntity) csItem).getQuantity() * ((TransactionItemEntity) csItem).getUnitPrice();
            }

            // Category revenue share is a percentage of total anonymous revenue. For example, 250
            // of 1000 gives 25.0, and a zero total gives 0.0 instead of dividing by zero.
            final double csRevenueShare = (totalAnonymousRevenue > 0.0) ? (csRevenue / totalAnonymousRevenue * 100.0) : 0.0;

            final ArrayList csNames = new ArrayList(CollectionSizeHelper.sizeOf((Iterable) csItems));
            for (Object csName : csItems) {
                csNames.add(StringUtils.trimText(((TransactionItemEntity) csName).getRawItemName()).toString().toLowerCase(Locale.ROOT));
            }

            // Distinct products per category are counted by trimmed lower-case name, the same key
            // used for demand grouping.
            final int csDistinctItems = CollectionUtils.distinctItems(csNames).size();

            double csQty = 0.0;
            for (Object csQ : csItems) {
                csQty += ((TransactionItemEntity) csQ).getQuantity();
            }

            categorySummaries.add(new CategorySummary(csRef, csDistinctItems, csQty, csRevenue, csRevenueShare));
        }

        final List categoryBreakdown = CollectionUtils.sortedWith((Iterable) categorySummaries, new ComparatorFactory(16));
        // Category lift is computed over all transactions and items, identified and anonymous
        // alike.
        final List<CategoryLiftAssociation> categoryAffinity = state.recurringPurchaseAnalyzer.calculateCategoryLift(transactions, transactionItems, categoryNameById);
        final ArrayList<ItemRecord> itemRecords = new ArrayList<>(CollectionSizeHelper.sizeOf(itemIterable));
        for (TransactionItemEntity item : (Iterable<TransactionItemEntity>) itemIterable) {
            // An item with no category, or one whose category is missing from the map, gets
            // confidence 0.0 and a fixed "not determined" category name. Colour bands are at least
            // 0.8, at least 0.5, and everything below.
            final boolean uncategorized = item.getAssignedCategoryId() == null || categoryNameById.get(item.getAssignedCategoryId()) == null;
            final double itemConfidence = uncategorized ? 0.0 : item.getConfidenceScore();
            final long confidenceColor = itemConfidence >= 0.8
                    ? ColorUtils.normalizeArgb(0xFF2E7D32L)
                    : itemConfidence >= 0.5 ? ColorUtils.normalizeArgb(0xFFF57F17L) : ColorUtils.normalizeArgb(0xFFC62828L);
            final TransactionEntity parent = (TransactionEntity) transactionsById.get(new Long(item.getTransactionId()));
            // A missing parent transaction gives customer id 0 and epoch day 0. Any id of zero or
            // below is shown with the anonymous-card label, and an id absent from customerNames
            // falls back to the resolver with an empty name.
            final long customerId = parent != null ? parent.getCustomerId() : 0;

            itemRecords.add(
                    new ItemRecord(
                            item.getId(),
                            item.getRawItemName(),
                            item.getQuantity(),
                            item.getUnitPrice(),
                            uncategorized ? null : item.getAssignedCategoryId(),
                            uncategorized ? "Не определена" : categoryNameById.get(item.getAssignedCategoryId()),
                            itemConfidence,
                            confidenceColor,
                            item.getTransactionId(),
                            parent != null ? parent.getTimestampEpochDay() : 0,
                            customerId,
                            customerId <= 0 ? "Без карты (аноним)" : (customerNames.get(new Long(customerId)) != null ? customerNames.get(new Long(customerId)) : CustomerLabelResolver.resolveDisplayName("", customerId)),
                            Formats.formatSource(parent != null ? parent.getSourceFormat() : null)
                    )
            );
        }
        final ComparatorFactory itemOrder = new ComparatorFactory(15);
        final List itemRecordsSorted = CollectionUtils.sortedWith((Iterable) itemRecords, new DelegatingComparator(itemOrder, 4));
        final Iterable itemRecordIterable = itemRecords;
        // Selects records whose confidence is below 1.0, comparing the percentage as a float. The
        // scan walks itemRecords in item order, not the sorted list.
        final ArrayList itemsBelowConfidenceThreshold = new ArrayList();
        Iterator itemRecordIterator = itemRecordIterable.iterator();
        while (itemRecordIterator.hasNext()) {
            final Object itemRecord = itemRecordIterator.next();
            if ((float) (((ItemRecord) itemRecord).confidence * 100.0) < 100.0f) {
                itemsBelowConfidenceThreshold.add(itemRecord);
            }
        }
        final HashSet uniqueNames = new HashSet();
        final ArrayList lowConfidenceItems = new ArrayList();
        Iterator belowThresholdIterator = itemsBelowConfidenceThreshold.iterator();
        while (belowThresholdIterator.hasNext()) {
            final Object itemRecord = belowThresholdIterator.next();
            // Duplicates are removed by trimmed upper-case raw name, and HashSet.add keeps only
            // the first record seen for each name. The low-confidence list therefore has one entry
            // per product name, in item order.
            final String uniqueKey = StringUtils.trimText(((ItemRecord) itemRecord).rawItemName).toString().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(uniqueKey, "toUpperCase(...)");
            if (uniqueNames.add(uniqueKey)) {
                lowConfidenceItems.add(itemRecord);
            }
        }

        final int totalTransactionCount = transactions.size();
        final List segmentDistribution = new ArrayList(9);

        // Copies the nine RFM cell counts into a list. Position i still matches rfmSegments[i].
        for (int segmentIndex = 0; segmentIndex < 9; segmentIndex++) {
            Integer rfmCount = rfmCounts[segmentIndex];
            segmentDistribution.add(rfmCount);
        }

        final int totalItemRecords = transactionItems.size();
        final List customersSorted = CollectionUtils.sortedWith((Iterable) customerRows, new ComparatorFactory(17));

        // The result bundles the formatted totals, rates, segment data, pattern lists with their
        // class counts, demand and category breakdowns, and the sorted customer and item rows.
        // invokeSuspend returns it directly as the job's result.
        return new ComputedAnalytics(this.businessType, totalCustomers, formatAmount, totalTransactionCount, regularityRate, categorizationRate, segmentSummaries, segmentDistribution, categories, categoryNameById, transactionItems, transactions, customerNames, r1Count, r2Count, r3Count, customerPurchasePatterns, storeR1Count, storeR2Count, storeR3Count, storePurchasePatterns, categoryAffinity, transactionTotalAmount, knownCustomerTransactionTotal, anonymousTransactionTotal, anonymousCount, identifiedCount, size, analysisPeriod, referenceEpochDay, totalItemRecords, assignedCount, highConfidenceCount, productDemandAnalysis, categoryBreakdown, customersSorted, itemRecordsSorted, lowConfidenceItems);
    }
}
