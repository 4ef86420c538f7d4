/*
 * Composable bodies that show a count, selected by kind. Kind 0 emits a single text of the count
 * with a fixed suffix. Kind 1 emits a row with a label and an L10.a container that nests a kind 0
 * lambda. Any other kind emits a row with an icon, two message lines and an action label. Every
 * branch first checks its flags: when their low two bits equal 2 and composer.B() is true, only
 * composer.P() runs. Each layout node is opened with Y(), filled in a fixed order and closed with
 * one p(true).
 */
package app.core;

import app.core.DN;
import app.core.L10;
import app.core.Pr;
import app.core.Qf;
import app.core.e70;
import app.core.ne;
import app.core.ns;
import app.core.xw;

// Composable content lambdas; kind selects the body.
public final class PositionLambda implements ns {
    /**
     * Selects the body that k() draws. The constructor takes count first and kind second, so new
     * PositionLambda(n, 0) is a kind 0 lambda showing n.
     */
    public final int kind;
    /**
     * The number shown in every branch; kind 1 passes it on to its nested kind 0 lambda.
     */
    public final int count;

    public PositionLambda(int i, int i2) {
        this.kind = i2;
        this.count = i;
    }

    @Override // o.ns
    public final Object k(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Qf composer = (Qf) obj;
                // Any other flag value, such as 0 or 1, or a false B(), takes the else path and
                // emits the text again.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // The count is appended to a new StringBuilder before the suffix, so 5 gives
                    // "5 позиций". The text is 12 sp in the theme's textColor.
                    IntegrationText.text(ExceptionMessages.buildString(new StringBuilder(), this.count, " позиций"), androidx.compose.foundation.layout.a.i(FillModifier.INSTANCE, 8, 4), ((AppTheme) composer.k(LocalColors.appTheme)).textColor, ColorSchemeHelper.toSp(12), null, Pr.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                }
                return e70.a;
            case 1:
                Qf composer2 = (Qf) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.P();
                } else {
                    Modifier2 modifierIFillModifier = androidx.compose.foundation.layout.a.i(FillModifier.INSTANCE, 14, 12);
                    VerticalBias FACTOR_ZERO = WorkerFactoryPolicy.FACTOR_ZERO;
                    // The measure policy is obtained before the node opens because
                    // SET_MEASURE_POLICY applies it right after the node is created or reused.
                    LinearLayoutContainer linearLayoutContainerRemember = LayoutPolicies.remember(SpacingArrangements.centerVertical, FACTOR_ZERO, composer2, 54);
                    // The composite key hash is read before the node opens. Below, it is compared
                    // with composer2.K() to decide whether SET_COMPOSITE_KEY_HASH must be applied
                    // again.
                    int i = composer2.P;
                    DN compositionContextRememberCompositionContext = composer2.m();
                    Modifier2 modifierMaterializeModifier = AnalyticsScreens.withLocalModifier(composer2, modifierIFillModifier);
                    ComposeNodeFactory.INSTANCE.getClass();
                    ComposeNodeApplier composeNodeApplier = ComposeNodeKeys.CONSTRUCTOR;
                    composer2.Y();
                    // When composer2.O is true, l() creates a new node from CONSTRUCTOR; otherwise
                    // h0() runs. The setters that follow apply in either case.
                    if (composer2.O) {
                        composer2.l(composeNodeApplier);
                    } else {
                        composer2.h0();
                    }
                    ComposeNodeInit composeNodeInit = ComposeNodeKeys.SET_MEASURE_POLICY;
                    ComposeNodeUpdater.set(linearLayoutContainerRemember, composer2, composeNodeInit);
                    ComposeNodeInit composeNodeInit2 = ComposeNodeKeys.SET_COMPOSITION_CONTEXT;
                    ComposeNodeUpdater.set(compositionContextRememberCompositionContext, composer2, composeNodeInit2);
                    ComposeNodeInit composeNodeInit3 = ComposeNodeKeys.SET_COMPOSITE_KEY_HASH;
                    // The key hash is written only when composer2.O is true or the stored value
                    // differs, so an unchanged existing node skips this update.
                    if (composer2.O || !xw.n(composer2.K(), Integer.valueOf(i))) {
                        StringFormatter.reconcileKey(i, composer2, i, composeNodeInit3);
                    }
                    ComposeNodeInit composeNodeInit4 = ComposeNodeKeys.SET_MODIFIER;
                    ComposeNodeUpdater.set(modifierMaterializeModifier, composer2, composeNodeInit4);
                    IntegrationText.text("Обучено правил ИИ:", null, ((AppTheme) composer2.k(LocalColors.appTheme)).subtitleColor, ColorSchemeHelper.toSp(13), null, Pr.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199686, 0, 131026);
                    // The nested content is a kind 0 lambda built with the same count, so the row
                    // shows the label followed by the count text inside L10.a's container.
                    L10.a(null, PaddingDefaults.all(6), ((AppTheme) composer2.k(LocalColors.appTheme)).accentColor, 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.composableLambda(-1233700653, new PositionLambda(this.count, 0), composer2), composer2, 12582912, 121);
                    // Closes the node opened above; in this method every Y() is matched by one
                    // p(true).
                    composer2.p(true);
                }
                return e70.a;
            default:
                Qf composer3 = (Qf) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.P();
                } else {
                    FillModifier fillModifier = FillModifier.INSTANCE;
                    Modifier2 modifierI = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.c.c(fillModifier, 1.0f), 12, 10);
                    VerticalBias FACTOR_ZERO2 = WorkerFactoryPolicy.FACTOR_ZERO;
                    LinearLayoutContainer linearLayoutContainerRemember2 = LayoutPolicies.remember(SpacingArrangements.centerVertical, FACTOR_ZERO2, composer3, 54);
                    int i2 = composer3.P;
                    DN compositionContextRememberCompositionContext2 = composer3.m();
                    Modifier2 modifierMaterializeModifier2 = AnalyticsScreens.withLocalModifier(composer3, modifierI);
                    ComposeNodeFactory.INSTANCE.getClass();
                    ComposeNodeApplier composeNodeApplier2 = ComposeNodeKeys.CONSTRUCTOR;
                    composer3.Y();
                    if (composer3.O) {
                        composer3.l(composeNodeApplier2);
                    } else {
                        composer3.h0();
                    }
                    ComposeNodeInit composeNodeInit5 = ComposeNodeKeys.SET_MEASURE_POLICY;
                    ComposeNodeUpdater.set(linearLayoutContainerRemember2, composer3, composeNodeInit5);
                    ComposeNodeInit composeNodeInit6 = ComposeNodeKeys.SET_COMPOSITION_CONTEXT;
                    ComposeNodeUpdater.set(compositionContextRememberCompositionContext2, composer3, composeNodeInit6);
                    ComposeNodeInit composeNodeInit7 = ComposeNodeKeys.SET_COMPOSITE_KEY_HASH;
                    if (composer3.O || !xw.n(composer3.K(), Integer.valueOf(i2))) {
                        StringFormatter.reconcileKey(i2, composer3, i2, composeNodeInit7);
                    }
                    ComposeNodeInit composeNodeInit8 = ComposeNodeKeys.SET_MODIFIER;
                    ComposeNodeUpdater.set(modifierMaterializeModifier2, composer3, composeNodeInit8);
                    ScopeImpl scopeImpl = BoxScopeImpl.INSTANCE;
                    // The inner row uses matchParentSize from BoxScopeImpl with tinySize spacing,
                    // and holds the icon, a spacer and the text column.
                    Modifier2 modifier2MatchParentSize = scopeImpl.matchParentSize(fillModifier, true);
                    LinearLayoutContainer linearLayoutContainerRemember3 = LayoutPolicies.remember(SpacingArrangements.tinySize, FACTOR_ZERO2, composer3, 48);
                    int i3 = composer3.P;
                    DN compositionContextRememberCompositionContext3 = composer3.m();
                    Modifier2 modifierMaterializeModifier3 = AnalyticsScreens.withLocalModifier(composer3, modifier2MatchParentSize);
                    composer3.Y();
                    if (composer3.O) {
                        composer3.l(composeNodeApplier2);
                    } else {
                        composer3.h0();
                    }
                    ComposeNodeUpdater.set(linearLayoutContainerRemember3, composer3, composeNodeInit5);
                    ComposeNodeUpdater.set(compositionContextRememberCompositionContext3, composer3, composeNodeInit6);
                    if (composer3.O || !xw.n(composer3.K(), Integer.valueOf(i3))) {
                        StringFormatter.reconcileKey(i3, composer3, i3, composeNodeInit7);
                    }
                    ComposeNodeUpdater.set(modifierMaterializeModifier3, composer3, composeNodeInit8);
                    // The icon is painted from holoBlue with the size modifier c.j(fillModifier,
                    // 20) and the theme's iconColor.
                    AnalyticsScreen9.paint(BrushFactory.holoBlue(), null, androidx.compose.foundation.layout.c.j(fillModifier, 20), ((AppTheme) composer3.k(LocalColors.appTheme)).iconColor, composer3, 432, 0);
                    IntEq2.Spacer(composer3, androidx.compose.foundation.layout.c.n(fillModifier, 8));
                    // A column built with ne.a, centerHorizontal and SCALE_NEG_ONE stacks the two
                    // message lines.
                    ColumnLayoutContainer linearLayoutContainerRemember4 = ne.a(SpacingArrangements.centerHorizontal, WorkerFactoryPolicy.SCALE_NEG_ONE, composer3, 0);
                    int i4 = composer3.P;
                    DN compositionContextRememberCompositionContext4 = composer3.m();
                    Modifier2 modifierMaterializeModifier4 = AnalyticsScreens.withLocalModifier(composer3, fillModifier);
                    composer3.Y();
                    if (composer3.O) {
                        composer3.l(composeNodeApplier2);
                    } else {
                        composer3.h0();
                    }
                    ComposeNodeUpdater.set(linearLayoutContainerRemember4, composer3, composeNodeInit5);
                    ComposeNodeUpdater.set(compositionContextRememberCompositionContext4, composer3, composeNodeInit6);
                    if (composer3.O || !xw.n(composer3.K(), Integer.valueOf(i4))) {
                        StringFormatter.reconcileKey(i4, composer3, i4, composeNodeInit7);
                    }
                    ComposeNodeUpdater.set(modifierMaterializeModifier4, composer3, composeNodeInit8);
                    // The first line ends with count, so 3 gives the message followed by 3. The
                    // second line is a fixed hint at 11 sp, using hintColor at alpha 0.8 from
                    // ColorValue.withAlpha.
                    IntegrationText.text("Правило затронуло похожие товары: " + this.count, null, ((AppTheme) composer3.k(LocalColors.appTheme)).hintColor, ColorSchemeHelper.toSp(13), null, Pr.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 199680, 0, 131026);
                    IntegrationText.text("Нажмите, чтобы проверить и разделить вручную", null, ColorValue.withAlpha(0.8f, ((AppTheme) composer3.k(LocalColors.appTheme)).hintColor), ColorSchemeHelper.toSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 3078, 0, 131058);
                    // These two p(true) calls close the column and then the inner row, in the
                    // reverse of their opening order, before the spacer and the action label join
                    // the outer row.
                    composer3.p(true);
                    composer3.p(true);
                    IntEq2.Spacer(composer3, androidx.compose.foundation.layout.c.n(fillModifier, 8));
                    IntegrationText.text("Проверить", null, ((AppTheme) composer3.k(LocalColors.appTheme)).headlineColor, ColorSchemeHelper.toSp(12), null, Pr.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 199686, 0, 131026);
                    // Closes the outer row, matching the first Y() of this branch.
                    composer3.p(true);
                }
                return e70.a;
        }
    }
}
