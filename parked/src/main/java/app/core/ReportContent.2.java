// ReportContent's role that no job of this build reaches yet, lines unchanged: mode 1 (the review list;
// needs StateSyncLambda kind 1, parked in StateSyncLambda.2.java). Mode 0 (the branding form) and the
// default data-source choice are in src/main/java/app/core/ReportContent.java.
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
        }
        return Unit.INSTANCE;
    }
}
