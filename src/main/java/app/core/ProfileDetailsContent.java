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

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileDetailsContent implements Function2 {
    /**
     * Selects the body in invoke: 0 for the profile details layout, any other value for the lone
     * action button.
     */
    public final int screenIndex;
    public final LicenseViewModel viewModel;
    public final Context context;
    /**
     * Supplies the ProfileViewState whose id is shown in index 0; the action task in the other
     * branch also receives it.
     */
    public final State viewState;

    public ProfileDetailsContent(LicenseViewModel viewModel, Context context, State viewState, int screenIndex) {
        this.screenIndex = screenIndex;
        this.viewModel = viewModel;
        this.context = context;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.screenIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                // When the low two bits of changed are exactly 2 (for example changed = 6 gives 6
                // & 3 = 2) and the composer allows skipping, the body is skipped and nothing is
                // emitted.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Outer column: the root modifier padded by 14, children spaced by 10, with
                    // the column alignment reused later by the text column.
                    Modifier.Companion rootModifier = Modifier.Companion;
                    Modifier paddedModifier = Modifiers.padding(rootModifier, 14);
                    Arrangement.Vertical columnSpacing = Modifiers.spacedBy(10);
                    Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
                    MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, columnAlignment, composer, 6);
                    int outerHash = composer.getCompoundKeyHash();
                    CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
                    Modifier outerModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // A node is created through the factory only while inserting and is reused
                    // otherwise; the same create-or-reuse sequence repeats for every layout node
                    // below.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(outerPolicy, composer, setPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(outerLocals, composer, setLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash, so an unchanged hash causes no update.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(outerHash))) {
                        Updater.updateCompositeKeyHash(outerHash, composer, outerHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(outerModifier, composer, setModifier);
                    // Row inside the outer column; it holds the text column and the button that
                    // follows it.
                    Modifier rowModifier = SizeKt.fillMaxWidth(rootModifier, 1.0f);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int rowHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowLocalModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, setPolicy);
                    Updater.set(rowLocals, composer, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowHash))) {
                        Updater.updateCompositeKeyHash(rowHash, composer, rowHash, setKeyHash);
                    }
                    Updater.set(rowLocalModifier, composer, setModifier);
                    // The text column gets a weighted modifier, so it shares the row's width with
                    // the button placed after it.
                    Modifier weightedModifier = RowScopeInstance.INSTANCE.weight(rootModifier, 1.0f, true);
                    MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
                    int textColumnHash = composer.getCompoundKeyHash();
                    CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier textColumnModifier = ComposedModifierKt.materializeModifier(composer, weightedModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(textColumnPolicy, composer, setPolicy);
                    Updater.set(textColumnLocals, composer, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(textColumnHash))) {
                        Updater.updateCompositeKeyHash(textColumnHash, composer, textColumnHash, setKeyHash);
                    }
                    Updater.set(textColumnModifier, composer, setModifier);
                    // Label in size 11 with the theme's muted color, read from the current color
                    // tokens.
                    long labelSize = TextUnitKt.getSp(11);
                    TextKt.text("Ваш ID устройства:", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    // The id comes from the current viewState value, so this text is tied to that
                    // state; it uses size 14, the accent color and FontWeight.Companion.getBold().
                    TextKt.text("Ваш ID: " + ((LicenseUiState) this.viewState.getValue()).id, null, ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(14), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                    // Closes the text column; the button below is its sibling inside the row.
                    composer.endNode();
                    // The handler lives in its own group: it is read from the remembered slot and
                    // rebuilt only if viewModel or context changed or nothing is stored yet
                    // (EMPTY), so the same ActionRunner with mode 0 survives recomposition.
                    composer.startReplaceGroup(650020490);
                    boolean buttonChanged = composer.changed(this.viewModel) | composer.changed(this.context);
                    Object buttonAction = composer.rememberedValue();
                    if (buttonChanged || buttonAction == Composer.Companion.getEmpty()) {
                        buttonAction = new ActionRunner(this.viewModel, this.context, 0);
                        composer.updateRememberedValue(buttonAction);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.OutlinedButton((Function0) buttonAction, null, false, Modifiers.rounded(8), null, null, null, null, null, ProfileContentSlots.BUTTON_CONTENT, composer, 805306368, 502);
                    // Closes the row; the chip below belongs to the outer column.
                    composer.endNode();
                    // The chip handler uses the same remember-or-rebuild pattern with ActionRunner
                    // mode 1.
                    composer.startReplaceGroup(261024037);
                    boolean chipChanged = composer.changed(this.viewModel) | composer.changed(this.context);
                    Object chipAction = composer.rememberedValue();
                    if (chipChanged || chipAction == Composer.Companion.getEmpty()) {
                        chipAction = new ActionRunner(this.viewModel, this.context, 1);
                        composer.updateRememberedValue(chipAction);
                    }
                    Function0 callback = (Function0) chipAction;
                    composer.endReplaceGroup();
                    ButtonKt.Button(callback, Modifiers.height(SizeKt.fillMaxWidth(rootModifier, 1.0f), 44), false, Modifiers.rounded(10), null, null, null, null, null, ProfileContentSlots.CHIP_CONTENT, composer, 805306416, 500);
                    // Terms column with children spaced by 4: a muted notice line followed by a
                    // row of links.
                    Modifier termsModifier = SizeKt.fillMaxWidth(rootModifier, 1.0f);
                    Alignment.Horizontal termsAlignment = Alignment.Companion.getCenterHorizontally();
                    MeasurePolicy termsPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(4), termsAlignment, composer, 54);
                    int termsHash = composer.getCompoundKeyHash();
                    CompositionLocalMap termsLocals = composer.getCurrentCompositionLocalMap();
                    Modifier termsLocalModifier = ComposedModifierKt.materializeModifier(composer, termsModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(termsPolicy, composer, setPolicy);
                    Updater.set(termsLocals, composer, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(termsHash))) {
                        Updater.updateCompositeKeyHash(termsHash, composer, termsHash, setKeyHash);
                    }
                    Updater.set(termsLocalModifier, composer, setModifier);
                    TextKt.text("Оформляя оплату, вы принимаете условия:", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    // Links row spaced by 8; the two links share size 11.5, TextWeight.EMPHASIS,
                    // TextLineStyle.LINK and the accent color.
                    MeasurePolicy linksPolicy = RowKt.rowMeasurePolicy(Modifiers.spacedBy(8), Alignment.Companion.getCenterVertically(), composer, 54);
                    int linksHash = composer.getCompoundKeyHash();
                    CompositionLocalMap linksLocals = composer.getCurrentCompositionLocalMap();
                    Modifier linksModifier = ComposedModifierKt.materializeModifier(composer, rootModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(linksPolicy, composer, setPolicy);
                    Updater.set(linksLocals, composer, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(linksHash))) {
                        Updater.updateCompositeKeyHash(linksHash, composer, linksHash, setKeyHash);
                    }
                    Updater.set(linksModifier, composer, setModifier);
                    long linkSize = TextUnitKt.getSp(11.5d);
                    FontWeight linkWeight = FontWeight.Companion.getSemiBold();
                    long linkColor = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    TextDecoration linkStyle = TextDecoration.Companion.getUnderline();
                    // Handler for the first link, ActionRunner mode 2, remembered the same way and
                    // passed into the text's modifier so the link text carries the click.
                    composer.startReplaceGroup(-502090237);
                    boolean offerChanged = composer.changed(this.viewModel) | composer.changed(this.context);
                    Object offerAction = composer.rememberedValue();
                    if (offerChanged || offerAction == Composer.Companion.getEmpty()) {
                        offerAction = new ActionRunner(this.viewModel, this.context, 2);
                        composer.updateRememberedValue(offerAction);
                    }
                    composer.endReplaceGroup();
                    TextKt.text("Публичная оферта", ProfileContentSlots.clickable(rootModifier, (Function0) offerAction), linkColor, linkSize, null, linkWeight, null, 0L, linkStyle, null, 0L, 0, false, 0, 0, null, null, composer, 100862982, 0, 130768);
                    // A muted bullet separates the two links.
                    TextKt.text("•", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    long privacySize = TextUnitKt.getSp(11.5d);
                    long privacyColor = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    // Handler for the second link, ActionRunner mode 3, remembered under its own
                    // group key.
                    composer.startReplaceGroup(-502063580);
                    boolean privacyChanged = composer.changed(this.viewModel) | composer.changed(this.context);
                    Object privacyAction = composer.rememberedValue();
                    if (privacyChanged || privacyAction == Composer.Companion.getEmpty()) {
                        privacyAction = new ActionRunner(this.viewModel, this.context, 3);
                        composer.updateRememberedValue(privacyAction);
                    }
                    composer.endReplaceGroup();
                    TextKt.text("Конфиденциальность", ProfileContentSlots.clickable(rootModifier, (Function0) privacyAction), privacyColor, privacySize, null, linkWeight, null, 0L, linkStyle, null, 0L, 0, false, 0, 0, null, null, composer, 100862982, 0, 130768);
                    // These three closes end the links row, the terms column and the outer column,
                    // in that order, matching the nodes still open.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                }
                return Unit.INSTANCE;
            default:
                // Any index other than 0 reaches this branch, including negative ones; it applies
                // the same skip check as index 0.
                Composer actionComposer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && actionComposer.getSkipping()) {
                    actionComposer.skipToGroupEnd();
                } else {
                    actionComposer.startReplaceGroup(261155768);
                    boolean taskChanged = actionComposer.changed(this.viewModel) | actionComposer.changed(this.context);
                    Object taskAction = actionComposer.rememberedValue();
                    if (taskChanged || taskAction == Composer.Companion.getEmpty()) {
                        // Unlike the ActionRunner handlers, this task also receives viewState and
                        // the mode 11; it is rebuilt only when viewModel or context changes.
                        taskAction = new DeferredActionTask(this.viewModel, this.context, this.viewState, 7);
                        actionComposer.updateRememberedValue(taskAction);
                    }
                    actionComposer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) taskAction, null, false, null, null, ProfileContentSlots.ACTION_CONTENT, actionComposer, 196608, 30);
                }
                return Unit.INSTANCE;
        }
    }
}
