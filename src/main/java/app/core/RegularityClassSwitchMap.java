/*
 * Maps each RegularityClass ordinal to a fixed switch label 1 to 3, so switches stay correct if
 * the enum's order changes.
 */
package app.core;

import com.example.rfmanalytics.domain.analytics.RegularityClass;

public abstract class RegularityClassSwitchMap {
    public static final int[] $SwitchMap$com$example$rfmanalytics$domain$analytics$RegularityClass;

    static {
        int[] ordinals = new int[RegularityClass.values().length];
        // Catching NoSuchFieldError leaves a missing constant's slot at 0, which matches no label,
        // instead of failing class initialisation.
        try {
            ordinals[RegularityClass.R1_STRICT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RegularityClass.R2_PERIODIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RegularityClass.R3_SPONTANEOUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$example$rfmanalytics$domain$analytics$RegularityClass = ordinals;
    }
}
