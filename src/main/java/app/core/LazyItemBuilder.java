/*
 * Composable content for a lazy list item, called with the item scope, the composer and the
 * changed flags. Kind 0 emits a full-width header row. Its left side is a weighted column holding
 * a bold title and a smaller description. Its right side is a row of actions: an upgrade prompt
 * shown while the observed state is not pro, and an icon button when footer is given. Each of the
 * three layout nodes is emitted the same way: start a reusable node, create or reuse it, then set
 * its measure policy, locals, key hash and modifier. Any other kind emits nothing.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class LazyItemBuilder implements Function3 {
    public final State stateFlow;
    public final Function0 header;
    public final Function0 footer;
    public final int kind;

    /**
     * header becomes the upgrade prompt's action and footer the icon button's click. The state is
     * read on each composition.
     */
    public LazyItemBuilder(Function0 header, Function0 footer, State mutableState, int kind) {
        this.kind = kind;
        this.header = header;
        this.footer = footer;
        this.stateFlow = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int i = ((Number) p3).intValue();
                Intrinsics.checkParameterIsNotNull(lazyItemScope, "\u0024this\u0024item");
                // When the masked flags equal 16, nothing changed. If the composer is also
                // skipping, the earlier output is kept.
                if ((i & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0f);
                    // The outer row fills the width, pushes its two children to opposite ends and
                    // centers them vertically.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier composed = ComposedModifierKt.materializeModifier(composer, fullWidth);
                    ComposeUiNode.Companion.getClass();
                    Function0 e = ComposeUiNode.Companion.getConstructor();
                    // A node is created only while the composer is inserting; on recomposition the
                    // existing node is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(e);
                    } else {
                        composer.useNode();
                    }
                    Function2 setBlock = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(rowPolicy, composer, setBlock);
                    Function2 setBlock2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(locals, composer, setBlock2);
                    Function2 setBlock3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written on insert, or when it differs from the remembered
                    // value, so an unchanged hash costs no update.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setBlock3);
                    }
                    Function2 setBlock4 = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(composed, composer, setBlock4);
                    // Weight 1 with fill true gives the text column all the width the actions row
                    // leaves free.
                    Modifier weighted = RowScopeInstance.INSTANCE.weight(companion, 1.0f, true);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier composed2 = ComposedModifierKt.materializeModifier(composer, weighted);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        // The same node constructor serves the outer row, this column and the
                        // actions row.
                        composer.createNode(e);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, setBlock);
                    Updater.set(columnLocals, composer, setBlock2);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        Updater.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setBlock3);
                    }
                    Updater.set(composed2, composer, setBlock4);
                    // The title uses 22 sp in bold with the onSurface color. The description uses
                    // 12 sp with onSurfaceVariant. Both colors come from the current color scheme.
                    long titleSize = TextUnitKt.getSp(22);
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    ProvidableCompositionLocal compositionKey = ColorSchemeKt.getLocalColorScheme();
                    TextKt.text("Выручка под риском", null, ThemeColors.onSurface((ColorScheme) composer.consume(compositionKey)), titleSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                            composer, 199686, 3120, 120786);
                    TextKt.text("Оценка потенциальных потерь по регулярным клиентам с задержкой визита", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(compositionKey)),
                            TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getSp(16), 0, false, 0, 0, null, null, composer, 3078, 6, 130034);
                    // Closes the column before the actions row starts, so the actions row becomes
                    // the outer row's second child.
                    composer.endNode();
                    // The actions sit spaced by Modifiers.spacedBy(4) and are centered vertically.
                    MeasurePolicy actionsRowPolicy = RowKt.rowMeasurePolicy(Modifiers.spacedBy(4), Alignment.Companion.getCenterVertically(), composer, 54);
                    int actionsKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
                    Modifier composed3 = ComposedModifierKt.materializeModifier(composer, companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(e);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(actionsRowPolicy, composer, setBlock);
                    Updater.set(actionsLocals, composer, setBlock2);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), actionsKeyHash)) {
                        Updater.updateCompositeKeyHash(actionsKeyHash, composer, actionsKeyHash, setBlock3);
                    }
                    Updater.set(composed3, composer, setBlock4);
                    // Each conditional child sits in its own replace group with a fixed key.
                    // Showing or hiding one does not disturb the composition slots of the other.
                    composer.startReplaceGroup(1669493759);
                    // The upgrade prompt appears only while isPro is false, and it receives header
                    // as its action.
                    if (!((LostRevenueUiState) stateFlow.getValue()).isPro) {
                        ScaffoldCompose.upgradePrompt(null, header, composer, 0, 1);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1669498538);
                    // The icon button is emitted only when footer is non-null.
                    // RevenueSingletons.actionContent is its content.
                    if (footer != null) {
                        IconButtonKt.IconButton(footer, null, false, null, null, RevenueSingletons.actionContent, composer, 196608, 30);
                    }
                    composer.endReplaceGroup();
                    // These two endNode calls close the actions row and then the outer row. With
                    // the one at the column's end, they balance the three startReusableNode calls.
                    composer.endNode();
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
        }
        // Reached by every kind other than 0, which returns without emitting anything.
        return Unit.INSTANCE;
    }
}
