/*
 * Composable content chosen by variant. Variant 0 draws a padded column with a bold heading and a
 * smaller subtitle. It then shows either two explanatory texts, when the state has no
 * category-lift associations, or one animated card per association. Variant 1 draws an import
 * icon, an 8-unit gap and a label whose text depends on state.isImporting. Both variants read the
 * same MainUiState captured at construction.
 */
package app.core;

import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation;

import java.util.List;

import androidx.compose.animation.AnimationModifierKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryLiftContent implements Function3 {
    /**
     * Selects which content invoke draws: 0 for the association column and 1 for the import label.
     * Any other value draws nothing and just returns Unit.
     */
    public final int variant;
    public final MainUiState state;

    public CategoryLiftContent(MainUiState mainUiState, int i) {
        this.variant = i;
        this.state = mainUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                // The second argument is the Composer and the third carries change flags. The body
                // is skipped with skipToGroupEnd only when those flags equal 16 under mask 17 and
                // the composer is skipping. Otherwise the content is emitted again.
                if ((iIntValue & 17) != 16 || !composer.getSkipping()) {
                    Modifier modifierH = Modifiers.padding(Modifier.Companion, 16);
                    // Children are stacked with 12-unit spacing and aligned to the start, inside
                    // 16-unit padding.
                    MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(12), Alignment.Companion.getStart(), composer, 6);
                    int i = composer.getCompoundKeyHash();
                    CompositionLocalMap compositionImplM = composer.getCurrentCompositionLocalMap();
                    Modifier modifierU = ComposedModifierKt.materializeModifier(composer, modifierH);
                    Function0 applyFunction = ComposeUiNode.Companion.getConstructor();
                    // A new layout node is created only while the composer is inserting. On
                    // recomposition the existing node is reused, and the Updater calls below push
                    // the measure policy, composition locals, key hash and modifier onto it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(applyFunction);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(measurePolicyA, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(compositionImplM, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The composite key hash is pushed only on first insertion or when the
                    // remembered value differs from the current hash. This avoids redundant node
                    // updates.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                        Updater.updateCompositeKeyHash(i, composer, i, setBlock);
                    }
                    Updater.set(modifierU, composer, ComposeUiNode.Companion.getSetModifier());
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    long jR = TextUnitKt.getSp(18);
                    // Every text colour is read from the current ColorScheme through this
                    // composition local, so the texts follow theme changes.
                    ProvidableCompositionLocal compositionKey = ColorSchemeKt.getLocalColorScheme();
                    // The heading is bold, 18 sp, in the on-surface colour.
                    Texts.text("\u0422\u043e\u0432\u0430\u0440\u044b, \u043f\u043e\u043a\u0443\u043f\u0430\u0435\u043c\u044b\u0435 \u0432\u043c\u0435\u0441\u0442\u0435", null, ThemeColors.onSurface((ColorScheme) composer.consume(compositionKey)), jR, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    // The secondary line is 12 sp, in the on-surface-variant colour.
                    Texts.text("\u0420\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0430\u0446\u0438\u0438 \u043f\u043e \u0432\u044b\u043a\u043b\u0430\u0434\u043a\u0435 \u043d\u0430 \u043f\u043e\u043b\u043a\u0430\u0445", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(compositionKey)), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    MainUiState mainUiState = this.state;
                    // An empty association list shows a message instead of cards. The two branches
                    // use distinct replace-group keys, so the composer keeps their contents apart
                    // when the list empties or fills.
                    if (mainUiState.categoryLiftAssociations.isEmpty()) {
                        composer.startReplaceGroup(-2077086051);
                        long titleColor = ThemeColors.onSurface((ColorScheme) composer.consume(compositionKey));
                        FontWeight emphasisWeight = FontWeight.Companion.getMedium();
                        // A medium-weight 13 sp title, followed by a 12 sp explanation in the
                        // variant colour.
                        Texts.text("\u0423\u0441\u0442\u043e\u0439\u0447\u0438\u0432\u044b\u0435 \u043f\u0430\u0440\u043d\u044b\u0435 \u0430\u0441\u0441\u043e\u0446\u0438\u0430\u0446\u0438\u0438 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u044b", null, titleColor, TextUnitKt.getSp(13), null, emphasisWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                        Texts.text("\u0412 \u0437\u0430\u0433\u0440\u0443\u0436\u0435\u043d\u043d\u044b\u0445 \u0447\u0435\u043a\u0430\u0445 \u043f\u0430\u0440\u043d\u044b\u0435 \u043f\u043e\u043a\u0443\u043f\u043a\u0438 \u0440\u0430\u0437\u043d\u044b\u0445 \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0439 \u0432 \u043e\u0434\u043d\u043e\u043c \u0447\u0435\u043a\u0435 \u0432\u0441\u0442\u0440\u0435\u0447\u0430\u044e\u0442\u0441\u044f \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0440\u0435\u0434\u043a\u043e \u0434\u043b\u044f \u043d\u0430\u0434\u0451\u0436\u043d\u043e\u0439 \u0440\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0430\u0446\u0438\u0438 \u043f\u043e \u0432\u044b\u043a\u043b\u0430\u0434\u043a\u0435.", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(compositionKey)), TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getSp(16), 0, false, 0, 0, null, null, composer, 3078, 6, 130034);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-2076406841);
                        // Each association gets its own card, which receives the state's
                        // selectedBusinessType. Its modifier animates size changes with a spring
                        // of damping ratio 0.75 and stiffness 400 and is rebuilt for each item.
                        for (CategoryLiftAssociation categoryLiftAssociation : (List<CategoryLiftAssociation>) mainUiState.categoryLiftAssociations) {
                            Modifier modifierA = AnimationModifierKt.animateContentSize(Modifier.Companion, AnimationSpecKt.spring(0.75f, 400.0f, null), null);
                            AnalyticsUiUtils.showAssociationCard(categoryLiftAssociation, mainUiState.selectedBusinessType, modifierA, composer, 0);
                        }
                        composer.endReplaceGroup();
                    }
                    // Closes the column node opened by startReusableNode above, so the two calls
                    // must stay paired on every path that opens the node.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                if ((iIntValue2 & 17) != 16 || !composer2.getSkipping()) {
                    // The icon, the 8-unit spacer and the label are emitted straight into the
                    // caller's layout. No node is created in this variant.
                    IconComposables.icon(CursorUtil.importIcon(), null, null, 0L, composer2, 48, 12);
                    SpacerKt.Spacer(Modifiers.width(Modifier.Companion, 8), composer2, 0);
                    // isImporting is read on each recomposition, so the label shows one text while
                    // an import runs and the other text otherwise.
                    Texts.text(this.state.isImporting ? "\u0418\u043c\u043f\u043e\u0440\u0442..." : "\u0418\u043c\u043f\u043e\u0440\u0442 \u0447\u0435\u043a\u043e\u0432 (CSV / XLSX)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        // Unit is returned for every variant, including unknown ones.
        return Unit.INSTANCE;
    }
}
