// ReportContent's roles that no job of this build reaches yet, lines unchanged: mode 1 (the review list of
// J11; needs StateSyncLambda kind 1, parked in StateSyncLambda.2.java) and the default data-source choice
// (needs SourceCardContents, parked). Mode 0 (the branding form, J42) is in src/main/java/app/core/ReportContent.java.
package app.core;

import java.util.List;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ReportContentParts {
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.mode) {
            case 1: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Modifier.Companion modifier = Modifier.Companion;
                Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                // Unlike the other branches, this container is materialized with the full-width
                // modifier.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, fullWidth);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                    Updater.updateCompositeKeyHash(compoundKey, composer, compoundKey, keySetter);
                }
                Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                long hintSize = TextUnitKt.getSp(12);
                ProvidableCompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
                TextKt.text("Эти позиции получили категорию по похожему слову. Вы можете изменить категорию только для конкретного названия — точное правило сохранится отдельно.", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorScheme)), hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                SpacerKt.Spacer(Modifiers.height(modifier, 10), composer, 0);
                List list = (List) this.state;
                // An empFunction1 list shows a single message instead of the list. Each path is bracketed
                // by its own Q key and p(false).
                if (list.isEmpty()) {
                    composer.startReplaceGroup(1848286373);
                    long emptySize = TextUnitKt.getSp(13);
                    TextKt.text("Нет дополнительных товаров для проверки.", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorScheme)), emptySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1848742290);
                    Modifier listModifier = Ui2Modifiers.heightInMax(SizeKt.fillMaxWidth(modifier, 1.0F), 360);
                    Arrangement.HorizontalOrVertical arrangement = Modifiers.spacedBy(8);
                    // This group is nested inside the one just opened. The first p(false) after it
                    // closes this group, and the next one closes the outer group.
                    composer.startReplaceGroup(59645200);
                    boolean listChanged = composer.changedInstance(list);
                    List sourceList = (List) this.source;
                    // The list content is rebuilt only when list, sourceList or callback changes,
                    // or when nothing is stored yet. Otherwise the stored StateSyncLambda keeps
                    // the values it captured.
                    boolean changed = listChanged | composer.changedInstance(sourceList);
                    Function2 callback = (Function2) this.stampSource;
                    boolean anyChanged = changed | composer.changed(callback);
                    Object content = composer.rememberedValue();
                    if (anyChanged || content == Composer.Companion.getEmpty()) {
                        content = new StateSyncLambda(list, (MutableState) this.viewState, sourceList, callback);
                        composer.updateRememberedValue(content);
                    }
                    Function1 listContent = (Function1) content;
                    composer.endReplaceGroup();
                    LazyDslKt.LazyColumn(listModifier, null, null, false, arrangement, null, null, false, listContent, composer, 24582, 238);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Arrangement.HorizontalOrVertical arrangement = Modifiers.spacedBy(10);
                Modifier.Companion modifier = Modifier.Companion;
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 6);
                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                    Updater.updateCompositeKeyHash(compoundKey, composer, compoundKey, keySetter);
                }
                Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                long promptSize = TextUnitKt.getSp(13);
                ProvidableCompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
                TextKt.text("Выберите источник данных для загрузки:", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorScheme)), promptSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                SpacerKt.Spacer(Modifiers.height(modifier, 4), composer, 0);
                // cornerRadius and borderWidth are shared by all three cards.
                float cornerRadius = 12;
                Shape firstShape = Modifiers.rounded(cornerRadius);
                long firstColor = Ui2Colors.surfaceVariant((ColorScheme) composer.consume(colorScheme));
                float borderWidth = 1;
                BorderStroke firstBorder = Updater.border(borderWidth, ThemeColors.outlineVariant((ColorScheme) composer.consume(colorScheme)));
                Modifier firstModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                composer.startReplaceGroup(-120722089);
                Function0 firstAction = (Function0) this.state;
                boolean firstChanged = composer.changed(firstAction);
                Function0 dismissAction = (Function0) this.source;
                // dismissAction (source) is part of every card's click, so any change to it
                // rebuilds all three handlers.
                boolean changed = firstChanged | composer.changed(dismissAction);
                Object onFirst = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (changed || onFirst == empty) {
                    // SourceChoiceAction indices 0, 1 and 2 follow the card order and pair each
                    // card's own action with dismissAction.
                    onFirst = new SourceChoiceAction(firstAction, dismissAction, 0);
                    composer.updateRememberedValue(onFirst);
                }
                Function0 firstClick = (Function0) onFirst;
                composer.endReplaceGroup();
                Ui2Surfaces.clickable(firstClick, firstModifier, false, firstShape, firstColor, 0L, 0.0F, firstBorder, null, SourceCardContents.firstCard, composer, 48, 740);
                Shape secondShape = Modifiers.rounded(cornerRadius);
                // Only the second card derives its fill and border through Zg.b (0.25 on scheme y,
                // 0.5 on scheme w). The first and third cards share fill r and border B.
                long secondColor = ThemeColors.withAlpha(0.25F, Ui2Colors.errorContainer((ColorScheme) composer.consume(colorScheme)));
                BorderStroke secondBorder = Updater.border(borderWidth, ThemeColors.withAlpha(0.5F, Ui2Colors.error((ColorScheme) composer.consume(colorScheme))));
                Modifier secondModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                composer.startReplaceGroup(-120682606);
                Function0 secondAction = (Function0) this.stampSource;
                boolean secondChanged = composer.changed(secondAction) | composer.changed(dismissAction);
                Object onSecond = composer.rememberedValue();
                if (secondChanged || onSecond == empty) {
                    onSecond = new SourceChoiceAction(secondAction, dismissAction, 1);
                    composer.updateRememberedValue(onSecond);
                }
                Function0 secondClick = (Function0) onSecond;
                composer.endReplaceGroup();
                Ui2Surfaces.clickable(secondClick, secondModifier, false, secondShape, secondColor, 0L, 0.0F, secondBorder, null, SourceCardContents.secondCard, composer, 48, 740);
                Shape thirdShape = Modifiers.rounded(cornerRadius);
                long thirdColor = Ui2Colors.surfaceVariant((ColorScheme) composer.consume(colorScheme));
                BorderStroke thirdBorder = Updater.border(borderWidth, ThemeColors.outlineVariant((ColorScheme) composer.consume(colorScheme)));
                Modifier thirdModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                composer.startReplaceGroup(-120643369);
                Function0 thirdAction = (Function0) this.viewState;
                boolean thirdChanged = composer.changed(thirdAction) | composer.changed(dismissAction);
                Object onThird = composer.rememberedValue();
                if (thirdChanged || onThird == empty) {
                    onThird = new SourceChoiceAction(thirdAction, dismissAction, 2);
                    composer.updateRememberedValue(onThird);
                }
                Function0 thirdClick = (Function0) onThird;
                composer.endReplaceGroup();
                Ui2Surfaces.clickable(thirdClick, thirdModifier, false, thirdShape, thirdColor, 0L, 0.0F, thirdBorder, null, SourceCardContents.thirdCard, composer, 48, 740);
                composer.endNode();
                return Unit.INSTANCE;
            }
        }
    }
}
