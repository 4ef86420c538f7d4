/*
 * Composable lambda for an animated-visibility slot: it ignores its scope, casts the second
 * argument to the Composer and draws the onboarding skip button wired to onNext.
 */
package app.core;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** AnimatedVisibility content of the onboarding card's header (kind 1): the skip button. */
public final class NextButtonContent implements Function3 {
    /**
     * Stored but not read by invoke, which always draws the skip button.
     */
    public final int kind;
    public final Function0 onNext;

    public NextButtonContent(int kind, Function0 onNext) {
        this.kind = kind;
        this.onNext = onNext;
    }

    @Override
    public final Object invoke(Object scope, Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        OnboardingPages.skipButton(this.onNext, composer, 0);
        return Unit.INSTANCE;
    }
}
