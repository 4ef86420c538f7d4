/*
 * Rule lambdas of ItemCategorizer.categorize, chosen by kind: 5 maps a rule to its category id,
 * 6 keeps the user-defined rules.
 */
package app.core;

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;

import kotlin.jvm.functions.Function1;

public final class SequenceTransform implements Function1 {
    public final int kind;

    public SequenceTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        CategorizationRuleEntity rule = (CategorizationRuleEntity) obj;
        if (kind == 5) return rule.getCategoryId();
        return rule.isUserDefined();
    }
}
