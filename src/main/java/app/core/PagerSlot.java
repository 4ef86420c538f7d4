/*
 * Routes one four-argument composable call to OnboardingPages by kind. With kind 0, value is the
 * page index and a pager page is drawn; with any other kind, value is the last-page flag and the
 * bottom button is drawn. The three stored objects are cast for the chosen kind, so a slot built
 * with the wrong objects fails with ClassCastException when first invoked. The scope argument is
 * ignored.
 */
package app.core;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import com.example.rfmanalytics.data.entities.BusinessType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

/**
 * The onboarding card's four-argument content lambdas. Kind 0: one pager page (pages,
 * businessType, onSelect). Kind 1: the bottom area of AnimatedContent keyed by "last page" (scope,
 * pagerState, onNext).
 */
public final class PagerSlot implements Function4 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PagerSlot(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object value, Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if (this.kind == 0) {
            OnboardingPages.page((List) this.first, ((Number) value).intValue(), (BusinessType) this.second, (Function1) this.third, composer, 0);
        } else {
            OnboardingPages.bottomButton(((Boolean) value).booleanValue(), (CoroutineScope) this.first, (PagerState) this.second, (Function0) this.third, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
