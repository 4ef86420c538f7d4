/*
 * Renders one row of a lazily built list of CategorySummary entries as a card. Each call receives
 * an item scope, the row index, the composer and change flags. It resolves the row's display
 * category name and id from the title override map or the category entities. It marks whether the
 * search or filter text equals the item name, then hands everything to a nested composable lambda
 * that fills the card.
 */
package app.core;

import com.example.rfmanalytics.data.entities.CategoryEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionItemRow extends Lambda implements Function4 {
    public final MutableState2 $filterQuery;
    public final List $items;
    public final List $segments;
    public final Function2 $onItemClick;
    public final Function2 $onItemLongClick;
    public final MutableState2 $searchQuery;
    public final MutableState2 $sortState;
    public final StateMap $titleOverrides;

    public TransactionItemRow(List items, List segments, Function2 onItemClick, Function2 onItemLongClick, MutableState2 searchQuery, MutableState2 filterQuery, MutableState2 sortState, StateMap overrides) {
        super(4);
        this.$items = items;
        this.$titleOverrides = overrides;
        this.$segments = segments;
        this.$searchQuery = searchQuery;
        this.$filterQuery = filterQuery;
        this.$sortState = sortState;
        this.$onItemClick = onItemClick;
        this.$onItemLongClick = onItemLongClick;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int dirty;
        ItemScope itemScope = (ItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller leaves the scope's change bits unset, they are derived here: 4 if the
        // composer reports the scope as changed, 2 if not, merged with the incoming flags.
        if ((intValue2 & 6) == 0) {
            if (composer.changed(itemScope)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty = dirty | intValue2;
        } else {
            dirty = intValue2;
        }
        // Same scheme for the index: 32 when it changed, 16 when it did not.
        if ((intValue2 & 48) == 0) {
            if (composer.changed(intValue)) {
                dirty |= 32;
            } else {
                dirty = dirty | 16;
            }
        }
        // 147 masks bits 1, 2, 16 and 128, and the result equals 146 only with bits 2, 16 and 128
        // set and bit 1 clear; on the computed paths bits 2 and 16 mean scope and index were
        // reported unchanged, and only then may the row be skipped.
        if ((dirty & 147) == 146 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            CategorySummary summary = (CategorySummary) this.$items.get(intValue);
            composer.startReplaceableGroup(231247656);
            // The key is the StringUtils.trim result lowercased with Locale.ROOT, so "MILK" and
            // "Milk" both look up "milk" whatever the device locale.
            String trimmed = StringUtils.trim(summary.name).toString();
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String key = trimmed.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
            ValuePair override = (ValuePair) this.$titleOverrides.get(key);
            String defaultCategoryName = summary.categoryName;
            String categoryName;
            // An override supplies the name in its second value; a missing entry or a null second
            // value keeps the summary's own categoryName.
            if (override == null || (categoryName = (String) override.second) == null) {
                categoryName = defaultCategoryName;
            }
            Long overrideId;
            long categoryId;
            // A non-null first value of the override is used as the id directly, skipping the name
            // lookup below.
            if (override != null && (overrideId = (Long) override.first) != null) {
                categoryId = overrideId;
            } else {
                // With no override id, the summary's categoryId stands unless the chosen name
                // differs per TextUtils2.isSame; then the first entry of $segments with a matching
                // name supplies the id. Example: override (null, "Dairy") on an item in "Food"
                // gives the id of the first segment named "Dairy", or the item's own id if none
                // matches.
                boolean same = TextUtils2.isSame(categoryName, defaultCategoryName);
                categoryId = summary.categoryId;
                if (!same) {
                    // Resolve the id of the renamed category by its name
                    Iterator it = this.$segments.iterator();
                    Object candidate;
                    while (true) {
                        if (!it.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = it.next();
                        if (TextUtils2.isSame(((CategoryEntity) candidate).getName(), categoryName)) {
                            break;
                        }
                    }
                    CategoryEntity category = (CategoryEntity) candidate;
                    if (category != null) {
                        categoryId = category.getId();
                    }
                }
            }
            // Both flags compare the raw summary name exactly, not the trimmed lowercase key used
            // for overrides.
            boolean areEqual = Intrinsics.areEqual((String) this.$searchQuery.getValue(), summary.name);
            boolean areEqual2 = Intrinsics.areEqual((String) this.$filterQuery.getValue(), summary.name);
            Padding padding = PaddingDefaults.all(10);
            // The card background is the theme colour from LocalColors at 0.45 alpha, with padding
            // 10 on all sides.
            long alpha = ColorValue.withAlpha(0.45f, ((AppTheme) composer.consume(LocalColors.local)).colors);
            Modifier modifier = FillModifier.INSTANCE;
            Modifier fillModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0f);
            StateMap overrides = this.$titleOverrides;
            Function2 onItemLongClick = this.$onItemLongClick;
            MutableState2 searchQuery = this.$searchQuery;
            MutableState2 filterQuery = this.$filterQuery;
            MutableState2 sortState = this.$sortState;
            List segments = this.$segments;
            Function2 onItemClick = this.$onItemClick;
            // The content lambda gets both match flags, the summary, the resolved name, key and id
            // and all captured state. The replaceable group opened before the lookup closes right
            // after the card, so every non-skipped call opens and closes exactly one group.
            Card.card(fillModifier, padding, alpha, 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.composableLambda(866005945, new ComposableLambda3(areEqual, areEqual2, summary, categoryName, searchQuery, filterQuery, sortState, segments, onItemClick, key, overrides, categoryId, onItemLongClick), composer), composer, 12582918, 120);
            composer.endReplaceableGroup(false);
        }
        return Unit.INSTANCE;
    }
}
