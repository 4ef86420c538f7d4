/*
 * Composable content lambda that emits one of four screen parts, chosen by kind:
 * ProductUi.actionsPanel for 0, AppTabsComposables.tabContent for 1, Pager.page for 2, and
 * SectionComposables.section for any other value. Every branch has the same shape. It skips when
 * the composer allows it. Otherwise it opens a replace group, builds or reuses one remembered
 * StateSetter over first and one over second, closes the group, and hands both handlers to the
 * chosen composable. The two StateHolder fields are the only state shared across calls, and each
 * is captured inside its handler.
 */
package app.core;

public final class ComposeSlotContent implements SuspendFunction2 {
    /**
     * Chooses the branch in invoke; each branch uses its own group keys and its own StateSetter
     * codes.
     */
    public final int kind;
    public final StateHolder first;
    public final StateHolder second;

    public ComposeSlotContent(StateHolder first, StateHolder second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) rawComposer;
                    // The body is skipped only when the low two bits of changed equal 2 and the
                    // composer reports skipping; any other flag value runs the body.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1356949165);
                        Object firstHandler = composer.rememberedValue();
                        SharedSingleton emptyMarker = ComposerConstants.empty;
                        // On first composition the remembered slot holds the shared empty marker,
                        // so a new handler is built and stored. Later compositions get the same
                        // instance back, which gives the child composable a stable reference.
                        if (firstHandler == emptyMarker) {
                            firstHandler = new StateSetter(6, first);
                            composer.updateRememberedValue(firstHandler);
                        }
                        Action onFirst = (Action) firstHandler;
                        // The second handler is read through nextGroupRemembered with its own key
                        // and checked against the same empty marker as the first.
                        Object secondHandler = StringBuilderHelper.nextGroupRemembered(composer, false, 1356951347);
                        if (secondHandler == emptyMarker) {
                            secondHandler = new StateSetter(7, second);
                            composer.updateRememberedValue(secondHandler);
                        }
                        Action onSecond = (Action) secondHandler;
                        // The group is closed before the child call, so only the two remembered
                        // lookups sit inside it.
                        composer.end(false);
                        ProductUi.actionsPanel(onFirst, onSecond, null, composer, 54);
                    }
                    return Unit.INSTANCE;
                }
            // Same shape as kind 0, with different group keys and StateSetter codes 9 and 10,
            // rendering tabContent.
            case 1:
                {
                    Composer composer = (Composer) rawComposer;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1356974733);
                        Object firstHandler = composer.rememberedValue();
                        SharedSingleton emptyMarker = ComposerConstants.empty;
                        if (firstHandler == emptyMarker) {
                            firstHandler = new StateSetter(9, first);
                            composer.updateRememberedValue(firstHandler);
                        }
                        Action onFirst = (Action) firstHandler;
                        Object secondHandler = StringBuilderHelper.nextGroupRemembered(composer, false, 1356976916);
                        if (secondHandler == emptyMarker) {
                            secondHandler = new StateSetter(10, second);
                            composer.updateRememberedValue(secondHandler);
                        }
                        Action onSecond = (Action) secondHandler;
                        composer.end(false);
                        AppTabsComposables.tabContent(onFirst, onSecond, null, composer, 54);
                    }
                    return Unit.INSTANCE;
                }
            // Same shape again, with StateSetter codes 12 and 13, rendering Pager.page.
            case 2:
                {
                    Composer composer = (Composer) rawComposer;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1357000016);
                        Object firstHandler = composer.rememberedValue();
                        SharedSingleton emptyMarker = ComposerConstants.empty;
                        if (firstHandler == emptyMarker) {
                            firstHandler = new StateSetter(12, first);
                            composer.updateRememberedValue(firstHandler);
                        }
                        Action onFirst = (Action) firstHandler;
                        Object secondHandler = StringBuilderHelper.nextGroupRemembered(composer, false, 1356997837);
                        if (secondHandler == emptyMarker) {
                            secondHandler = new StateSetter(13, second);
                            composer.updateRememberedValue(secondHandler);
                        }
                        Action onSecond = (Action) secondHandler;
                        composer.end(false);
                        Pager.page(onFirst, onSecond, null, composer, 54);
                    }
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 to 2 lands here, using StateSetter codes 15 and 16 and
            // rendering a section.
            default:
                {
                    Composer composer = (Composer) rawComposer;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1357023124);
                        Object firstHandler = composer.rememberedValue();
                        SharedSingleton emptyMarker = ComposerConstants.empty;
                        if (firstHandler == emptyMarker) {
                            firstHandler = new StateSetter(15, first);
                            composer.updateRememberedValue(firstHandler);
                        }
                        Action onFirst = (Action) firstHandler;
                        Object secondHandler = StringBuilderHelper.nextGroupRemembered(composer, false, 1357020941);
                        if (secondHandler == emptyMarker) {
                            secondHandler = new StateSetter(16, second);
                            composer.updateRememberedValue(secondHandler);
                        }
                        Action onSecond = (Action) secondHandler;
                        composer.end(false);
                        SectionComposables.section(onFirst, onSecond, null, composer, 54);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
