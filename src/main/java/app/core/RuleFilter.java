/*
 * The rule and keyword lambdas of ItemCategorizer.categorize, chosen by kind: 0 keeps the rules of
 * products (keyword not a service word), 1 maps a rule to its normalised keyword, 2 keeps the
 * single-word keywords that identify a product on their own.
 */
package app.core;

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class RuleFilter implements Function1 {
    public final ItemCategorizer owner;
    public final int kind;

    public RuleFilter(ItemCategorizer owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return !owner.isServiceWord(ItemCategorizer.normalize(((CategorizationRuleEntity) obj).getKeywordToken()));
            case 1:
                return ItemCategorizer.normalize(((CategorizationRuleEntity) obj).getKeywordToken());
            default:
                String token = (String) obj;
                return token.length() > 0 && !StringsKt.contains(token, ' ', false) && !owner.isWeakKeyword(token);
        }
    }
}
