package app.core;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * AnimatedContent body of a metric card (MetricCardContent): the value itself, in the primary
 * colour on a primary card. transition is the value change's transition spec.
 */
public final class MetricValueText implements Function4 {
    public static final Function1 transition = MetricCardParts.valueTransition;
    public final boolean isPrimary;

    public MetricValueText(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    @Override
    public final Object invoke(Object scope, Object value, Object obj, Object obj2) {
        MetricCardParts.value((String) value, this.isPrimary, (Composer) obj, 0);
        return Unit.INSTANCE;
    }
}
