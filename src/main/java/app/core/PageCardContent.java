/*
 * Header content of the onboarding card. When the composer is skipping and the low two bits of the
 * changed argument equal 2, it jumps to the end of the group; otherwise it draws
 * OnboardingPages.pageCounter for the stored page index and list.
 */
package app.core;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Content of the onboarding card's header surface (kind 1): the page counter. */
public final class PageCardContent implements Function2 {
    public final int pageIndex;
    public final int kind;
    public final List items;

    public PageCardContent(int pageIndex, int kind, List items) {
        this.pageIndex = pageIndex;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            OnboardingPages.pageCounter(this.pageIndex, this.items, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
