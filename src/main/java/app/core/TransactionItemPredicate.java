/*
 * Predicate over TransactionItemEntity, built from a categorizer, a set of excluded normalized
 * names, a flag and keyword patterns.
 */
package app.core;

import com.example.rfmanalytics.data.entities.TransactionItemEntity;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionItemPredicate implements Function1 {
    public final boolean expectedMatch;
    public final Set excludedNames;
    public final List patterns;
    public final TransactionCategorizer repository;

    public TransactionItemPredicate(TransactionCategorizer transactionCategorizer, Set set, boolean z, List list) {
        this.repository = transactionCategorizer;
        this.excludedNames = set;
        this.expectedMatch = z;
        this.patterns = list;
    }

    @Override
    public final Object invoke(Object obj) {
        TransactionItemEntity item = (TransactionItemEntity) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        TransactionCategorizer transactionCategorizer = this.repository;
        ItemCategorizer itemCategorizer = transactionCategorizer.getKeywordMatcher();
        String rawItemName = item.getRawItemName();
        itemCategorizer.getClass();
        // The normalized name is used for the exclusion and keyword checks, while hasServiceWord
        // sees the raw name.
        String name = ItemCategorizer.normalize(rawItemName);
        // Excluded names always fail. Otherwise a confidence below 1.0, e.g. 0.8, passes at once.
        // A score of 1.0 or more passes only if hasServiceWord equals expectedMatch and the name
        // contains a keyword from patterns.
        return !this.excludedNames.contains(name) && (item.getConfidenceScore() < 1.0d || transactionCategorizer.getKeywordMatcher().hasServiceWord(item.getRawItemName()) == this.expectedMatch && transactionCategorizer.containsKeyword(name, this.patterns));
    }
}
