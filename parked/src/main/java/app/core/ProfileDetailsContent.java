/*
 * Composable content callback whose screenIndex picks one of two bodies. Index 0 builds a padded
 * column that holds a row, with the device ID label and value next to a button, then a chip, then
 * a terms column containing two clickable links. Each layout node is created or reused and then
 * given its measure policy, locals, key hash and modifier. Any other index emits a single action
 * button. Every click handler is kept in the composer's remembered slots and is rebuilt only when
 * viewModel or context changes.
 */
package app.core;

import android.content.Context;

public final class ProfileDetailsContent implements BiCallback {
    /**
     * Selects the body in invoke: 0 for the profile details layout, any other value for the lone
     * action button.
     */
    public final int screenIndex;
    public final ProfileViewModel viewModel;
    public final Context context;
    /**
     * Supplies the ProfileViewState whose id is shown in index 0; the action task in the other
     * branch also receives it.
     */
    public final MutableState2 viewState;

    public ProfileDetailsContent(ProfileViewModel viewModel, Context context, MutableState2 viewState, int screenIndex) {
        this.screenIndex = screenIndex;
        this.viewModel = viewModel;
        this.context = context;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.screenIndex) {
            case 0:
                UiComposer composer = (UiComposer) composerArg;
                // When the low two bits of changed are exactly 2 (for example changed = 6 gives 6
                // & 3 = 2) and the composer allows skipping, the body is skipped and nothing is
                // emitted.
                if ((((Number) changed).intValue() & 3) == 2 && composer.canSkip()) {
                    composer.skipToEnd();
                } else {
                    // Outer column: the root modifier padded by 14, children spaced by 10, with
                    // the column alignment reused later by the text column.
                    RootModifier rootModifier = RootModifier.INSTANCE;
                    Modifier2 paddedModifier = androidx.compose.foundation.layout.a.h(rootModifier, 14);
                    SpacedArrangement columnSpacing = SpacingArrangements.weightedLayout(10);
                    ColumnAlignment columnAlignment = WorkerFactoryPolicy.SCALE_NEG_ONE;
                    ProviderValues outerPolicy = ColumnPolicies.columnPolicy(columnSpacing, columnAlignment, composer, 6);
                    int outerHash = composer.keyHash;
                    LocalValuesMap outerLocals = composer.currentLocals();
                    Modifier2 outerModifier = AnalyticsScreens.withLocalModifier(composer, paddedModifier);
                    ComposeNodeFactory.INSTANCE.getClass();
                    NodeFactory nodeFactory = ComposeNodeKeys.NODE_FACTORY;
                    // A node is created through the factory only while inserting and is reused
                    // otherwise; the same create-or-reuse sequence repeats for every layout node
                    // below.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.reuseNode();
                    }
                    ComposeNodeInit setPolicy = ComposeNodeKeys.SET_MEASURE_POLICY;
                    ComposeNodeUpdater.set(outerPolicy, composer, setPolicy);
                    ComposeNodeInit setLocals = ComposeNodeKeys.SET_LOCALS;
                    ComposeNodeUpdater.set(outerLocals, composer, setLocals);
                    ComposeNodeInit setKeyHash = ComposeNodeKeys.SET_KEY_HASH;
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash, so an unchanged hash causes no update.
                    if (composer.inserting || !CoreUtils.areEqual(composer.rememberedValue(), outerHash)) {
                        StringFormatter.updateKey(outerHash, composer, outerHash, setKeyHash);
                    }
                    ComposeNodeInit setModifier = ComposeNodeKeys.SET_MODIFIER;
                    ComposeNodeUpdater.set(outerModifier, composer, setModifier);
                    // Row inside the outer column; it holds the text column and the button that
                    // follows it.
                    Modifier2 rowModifier = androidx.compose.foundation.layout.c.c(rootModifier, 1.0f);
                    RowLayoutPolicy rowPolicy = RowPolicies.rowPolicy(SpacingArrangements.centerVertical, WorkerFactoryPolicy.FACTOR_ZERO, composer, 54);
                    int rowHash = composer.keyHash;
                    LocalValuesMap rowLocals = composer.currentLocals();
                    Modifier2 rowLocalModifier = AnalyticsScreens.withLocalModifier(composer, rowModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.reuseNode();
                    }
                    ComposeNodeUpdater.set(rowPolicy, composer, setPolicy);
                    ComposeNodeUpdater.set(rowLocals, composer, setLocals);
                    if (composer.inserting || !CoreUtils.areEqual(composer.rememberedValue(), rowHash)) {
                        StringFormatter.updateKey(rowHash, composer, rowHash, setKeyHash);
                    }
                    ComposeNodeUpdater.set(rowLocalModifier, composer, setModifier);
                    // The text column gets a weighted modifier, so it shares the row's width with
                    // the button placed after it.
                    Modifier2 weightedModifier = RowScopeItems.INSTANCE.weighted(rootModifier, true);
                    ProviderValues textColumnPolicy = ColumnPolicies.columnPolicy(SpacingArrangements.centerHorizontal, columnAlignment, composer, 0);
                    int textColumnHash = composer.keyHash;
                    LocalValuesMap textColumnLocals = composer.currentLocals();
                    Modifier2 textColumnModifier = AnalyticsScreens.withLocalModifier(composer, weightedModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.reuseNode();
                    }
                    ComposeNodeUpdater.set(textColumnPolicy, composer, setPolicy);
                    ComposeNodeUpdater.set(textColumnLocals, composer, setLocals);
                    if (composer.inserting || !CoreUtils.areEqual(composer.rememberedValue(), textColumnHash)) {
                        StringFormatter.updateKey(textColumnHash, composer, textColumnHash, setKeyHash);
                    }
                    ComposeNodeUpdater.set(textColumnModifier, composer, setModifier);
                    // Label in size 11 with the theme's muted color, read from the current color
                    // tokens.
                    long labelSize = ColorSchemeHelper.fromInt(11);
                    ColorTokens colorTokens = LocalColors.CURRENT;
                    IntegrationText.show("Ваш ID устройства:", null, ((AppTheme) composer.consume(colorTokens)).textMuted, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    // The id comes from the current viewState value, so this text is tied to that
                    // state; it uses size 14, the accent color and TextWeight.STRONG.
                    IntegrationText.show(StringFormatter.format("Ваш ID: ", ((ProfileViewState) this.viewState.getValue()).id), null, ((AppTheme) composer.consume(colorTokens)).accent, ColorSchemeHelper.fromInt(14), null, TextWeight.STRONG, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                    // Closes the text column; the button below is its sibling inside the row.
                    composer.endGroup(true);
                    // The handler lives in its own group: it is read from the remembered slot and
                    // rebuilt only if viewModel or context changed or nothing is stored yet
                    // (EMPTY), so the same ActionRunner with mode 0 survives recomposition.
                    composer.startGroup(650020490);
                    boolean buttonChanged = composer.changed(this.viewModel) | composer.changed(this.context);
                    Object buttonAction = composer.rememberedValue();
                    if (buttonChanged || buttonAction == EmptyComposer.EMPTY) {
                        buttonAction = new ActionRunner(this.viewModel, this.context, 0);
                        composer.updateRememberedValue(buttonAction);
                    }
                    composer.endGroup(false);
                    CoreUtils.button((Callback) buttonAction, null, false, PaddingDefaults.of(8), null, null, null, null, null, ProfileContentSlots.BUTTON_CONTENT, composer, 805306368, 502);
                    // Closes the row; the chip below belongs to the outer column.
                    composer.endGroup(true);
                    // The chip handler uses the same remember-or-rebuild pattern with ActionRunner
                    // mode 1.
                    composer.startGroup(261024037);
                    boolean chipChanged = composer.changed(this.viewModel) | composer.changed(this.context);
                    Object chipAction = composer.rememberedValue();
                    if (chipChanged || chipAction == EmptyComposer.EMPTY) {
                        chipAction = new ActionRunner(this.viewModel, this.context, 1);
                        composer.updateRememberedValue(chipAction);
                    }
                    Callback callback = (Callback) chipAction;
                    composer.endGroup(false);
                    CoreUtils.chip(callback, androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.c(rootModifier, 1.0f), 44), false, PaddingDefaults.of(10), null, null, null, null, null, ProfileContentSlots.CHIP_CONTENT, composer, 805306416, 500);
                    // Terms column with children spaced by 4: a muted notice line followed by a
                    // row of links.
                    Modifier2 termsModifier = androidx.compose.foundation.layout.c.c(rootModifier, 1.0f);
                    ColumnAlignment termsAlignment = WorkerFactoryPolicy.SCALE_ZERO;
                    ProviderValues termsPolicy = ColumnPolicies.columnPolicy(SpacingArrangements.weightedLayout(4), termsAlignment, composer, 54);
                    int termsHash = composer.keyHash;
                    LocalValuesMap termsLocals = composer.currentLocals();
                    Modifier2 termsLocalModifier = AnalyticsScreens.withLocalModifier(composer, termsModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.reuseNode();
                    }
                    ComposeNodeUpdater.set(termsPolicy, composer, setPolicy);
                    ComposeNodeUpdater.set(termsLocals, composer, setLocals);
                    if (composer.inserting || !CoreUtils.areEqual(composer.rememberedValue(), termsHash)) {
                        StringFormatter.updateKey(termsHash, composer, termsHash, setKeyHash);
                    }
                    ComposeNodeUpdater.set(termsLocalModifier, composer, setModifier);
                    IntegrationText.show("Оформляя оплату, вы принимаете условия:", null, ((AppTheme) composer.consume(colorTokens)).textMuted, ColorSchemeHelper.fromInt(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    // Links row spaced by 8; the two links share size 11.5, TextWeight.EMPHASIS,
                    // TextLineStyle.LINK and the accent color.
                    RowLayoutPolicy linksPolicy = RowPolicies.rowPolicy(SpacingArrangements.weightedLayout(8), WorkerFactoryPolicy.FACTOR_ZERO, composer, 54);
                    int linksHash = composer.keyHash;
                    LocalValuesMap linksLocals = composer.currentLocals();
                    Modifier2 linksModifier = AnalyticsScreens.withLocalModifier(composer, rootModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.reuseNode();
                    }
                    ComposeNodeUpdater.set(linksPolicy, composer, setPolicy);
                    ComposeNodeUpdater.set(linksLocals, composer, setLocals);
                    if (composer.inserting || !CoreUtils.areEqual(composer.rememberedValue(), linksHash)) {
                        StringFormatter.updateKey(linksHash, composer, linksHash, setKeyHash);
                    }
                    ComposeNodeUpdater.set(linksModifier, composer, setModifier);
                    long linkSize = ColorSchemeHelper.fromDouble(11.5d);
                    TextWeight linkWeight = TextWeight.EMPHASIS;
                    long linkColor = ((AppTheme) composer.consume(colorTokens)).accent;
                    TextLineStyle linkStyle = TextLineStyle.LINK;
                    // Handler for the first link, ActionRunner mode 2, remembered the same way and
                    // passed into the text's modifier so the link text carries the click.
                    composer.startGroup(-502090237);
                    boolean offerChanged = composer.changed(this.viewModel) | composer.changed(this.context);
                    Object offerAction = composer.rememberedValue();
                    if (offerChanged || offerAction == EmptyComposer.EMPTY) {
                        offerAction = new ActionRunner(this.viewModel, this.context, 2);
                        composer.updateRememberedValue(offerAction);
                    }
                    composer.endGroup(false);
                    IntegrationText.show("Публичная оферта", androidx.compose.foundation.a.d(rootModifier, false, null, (Callback) offerAction, 7), linkColor, linkSize, null, linkWeight, null, 0L, linkStyle, null, 0L, 0, false, 0, 0, null, null, composer, 100862982, 0, 130768);
                    // A muted bullet separates the two links.
                    IntegrationText.show("•", null, ((AppTheme) composer.consume(colorTokens)).textMuted, ColorSchemeHelper.fromInt(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    long privacySize = ColorSchemeHelper.fromDouble(11.5d);
                    long privacyColor = ((AppTheme) composer.consume(colorTokens)).accent;
                    // Handler for the second link, ActionRunner mode 3, remembered under its own
                    // group key.
                    composer.startGroup(-502063580);
                    boolean privacyChanged = composer.changed(this.viewModel) | composer.changed(this.context);
                    Object privacyAction = composer.rememberedValue();
                    if (privacyChanged || privacyAction == EmptyComposer.EMPTY) {
                        privacyAction = new ActionRunner(this.viewModel, this.context, 3);
                        composer.updateRememberedValue(privacyAction);
                    }
                    composer.endGroup(false);
                    IntegrationText.show("Конфиденциальность", androidx.compose.foundation.a.d(rootModifier, false, null, (Callback) privacyAction, 7), privacyColor, privacySize, null, linkWeight, null, 0L, linkStyle, null, 0L, 0, false, 0, 0, null, null, composer, 100862982, 0, 130768);
                    // These three closes end the links row, the terms column and the outer column,
                    // in that order, matching the nodes still open.
                    composer.endGroup(true);
                    composer.endGroup(true);
                    composer.endGroup(true);
                }
                return UnitValue.INSTANCE;
            default:
                // Any index other than 0 reaches this branch, including negative ones; it applies
                // the same skip check as index 0.
                UiComposer actionComposer = (UiComposer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && actionComposer.canSkip()) {
                    actionComposer.skipToEnd();
                } else {
                    actionComposer.startGroup(261155768);
                    boolean taskChanged = actionComposer.changed(this.viewModel) | actionComposer.changed(this.context);
                    Object taskAction = actionComposer.rememberedValue();
                    if (taskChanged || taskAction == EmptyComposer.EMPTY) {
                        // Unlike the ActionRunner handlers, this task also receives viewState and
                        // the mode 11; it is rebuilt only when viewModel or context changes.
                        taskAction = new UiActionTask(this.viewModel, this.context, this.viewState, 11);
                        actionComposer.updateRememberedValue(taskAction);
                    }
                    actionComposer.endGroup(false);
                    ConstraintUtils.actionButton((Callback) taskAction, null, false, null, null, ProfileContentSlots.ACTION_CONTENT, actionComposer, 196608, 30);
                }
                return UnitValue.INSTANCE;
        }
    }
}
