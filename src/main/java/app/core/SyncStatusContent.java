/*
 * Renders an integration status card: a status icon, two lines of text that reflect whether the
 * connection is confirmed, a token was entered, an import folder was chosen and when the last
 * batch was synced, a connect button and, once connected, an import button. All inputs are
 * captured in the constructor, and invoke emits the UI through the composer, opening nested layout
 * nodes and groups that must be closed in reverse order before it returns.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.example.rfmanalytics.data.entities.SyncedBatchEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SyncStatusContent implements Function2 {
    public final boolean connected;
    public final boolean syncing;
    public final boolean folderChosen;
    public final Function0 onConnectClick;
    public final Function0 onImportClick;
    public final boolean tokenEntered;
    public final SyncedBatchEntity lastBatch;
    public final SimpleDateFormat dateFormat;

    public SyncStatusContent(boolean connected, boolean folderChosen, SyncedBatchEntity lastBatch, SimpleDateFormat dateFormat, boolean tokenEntered, Function0 onConnectClick, boolean syncing, Function0 onImportClick) {
        this.connected = connected;
        this.folderChosen = folderChosen;
        this.lastBatch = lastBatch;
        this.dateFormat = dateFormat;
        this.tokenEntered = tokenEntered;
        this.onConnectClick = onConnectClick;
        this.syncing = syncing;
        this.onImportClick = onImportClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // When the low two bits of changed are 2 and the composer reports it is skipping, nothing
        // is emitted and the composer jumps past this group; any other value re-emits the whole
        // card.
        if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier.Companion modifier = Modifier.Companion;
        Modifier paddingModifier = Modifiers.padding(modifier, 16);
        Arrangement.HorizontalOrVertical spacing = Modifiers.spacedBy(12);
        Alignment.Horizontal alignment = Alignment.Companion.getStart();
        MeasurePolicy providers = ColumnKt.columnMeasurePolicy(spacing, alignment, composer2, 6);
        int hash = composer2.getCompoundKeyHash();
        CompositionLocalMap context = composer2.getCurrentCompositionLocalMap();
        Modifier composedModifier = ComposedModifierKt.materializeModifier(composer2, paddingModifier);
        ComposeUiNode.Companion.getClass();
        Function0 applier = ComposeUiNode.Companion.getConstructor();
        // Each layout node follows the same sequence: start a reusable node, create it on first
        // insertion or reuse the existing one, then set measure policy, composition context,
        // compound hash and modifier. This first node stays open until the last endGroup(true) and
        // contains everything below.
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(applier);
        } else {
            composer2.useNode();
        }
        Function2 init = ComposeUiNode.Companion.getSetMeasurePolicy();
        Updater.set(providers, composer2, init);
        Function2 contextInit = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Updater.set(context, composer2, contextInit);
        Function2 hashInit = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The hash is written only on insertion or when the stored slot differs, which avoids a
        // redundant update on recomposition.
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hash)) {
            Updater.updateCompositeKeyHash(hash, composer2, hash, hashInit);
        }
        Function2 modifierInit = ComposeUiNode.Companion.getSetModifier();
        Updater.set(composedModifier, composer2, modifierInit);
        Arrangement.HorizontalOrVertical layout = Modifiers.spacedBy(12);
        Alignment.Vertical verticalBias = Alignment.Companion.getCenterVertically();
        MeasurePolicy columnMeasurePolicy = RowKt.rowMeasurePolicy(layout, verticalBias, composer2, 54);
        int hash2 = composer2.getCompoundKeyHash();
        CompositionLocalMap context2 = composer2.getCurrentCompositionLocalMap();
        Modifier composedModifier2 = ComposedModifierKt.materializeModifier(composer2, modifier);
        // Second node, nested in the first; it holds the icon and the text column and is closed by
        // the second endGroup(true) after the texts.
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(applier);
        } else {
            composer2.useNode();
        }
        Updater.set(columnMeasurePolicy, composer2, init);
        Updater.set(context2, composer2, contextInit);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hash2)) {
            Updater.updateCompositeKeyHash(hash2, composer2, hash2, hashInit);
        }
        Updater.set(composedModifier2, composer2, modifierInit);
        RowScopeInstance boxScope = RowScopeInstance.INSTANCE;
        boolean connected = this.connected;
        long iconColor = 0;
        // Each branch opens a replace group with its own key so the composer can tell which branch
        // ran; both are closed by the same endGroup(false). Connected picks the theme's primary
        // color, otherwise secondary.
        if (connected) {
            composer2.startReplaceGroup(-539031513);
            iconColor = ThemeColors.primary((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme()));
        } else {
            composer2.startReplaceGroup(-539030256);
            iconColor = ThemeColors.onSurfaceVariant((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme()));
        }
        composer2.endReplaceGroup();
        // The surface background is the icon color at 0.14 alpha, while StatusIcon receives the
        // full color and the connected flag.
        Surfaces.surface(Modifiers.size(modifier, 40), Modifiers.rounded(10), ThemeColors.withAlpha(0.14F, iconColor), 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1556381951, true, new StatusIcon(iconColor, connected), composer2, 54), composer2, 12582918, 120);
        Modifier alignedModifier = boxScope.weight(modifier, 1.0F, true);
        MeasurePolicy innerColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(2), alignment, composer2, 6);
        int hash3 = composer2.getCompoundKeyHash();
        CompositionLocalMap context3 = composer2.getCurrentCompositionLocalMap();
        Modifier composedModifier3 = ComposedModifierKt.materializeModifier(composer2, alignedModifier);
        // Third node, nested in the second, stacks the title and subtitle; it is closed by the
        // first endGroup(true) after the texts.
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(applier);
        } else {
            composer2.useNode();
        }
        Updater.set(innerColumnMeasurePolicy, composer2, init);
        Updater.set(context3, composer2, contextInit);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hash3)) {
            Updater.updateCompositeKeyHash(hash3, composer2, hash3, hashInit);
        }
        Updater.set(composedModifier3, composer2, modifierInit);
        boolean folderChosen = this.folderChosen;
        // Title priority: connected wins over folderChosen, and with neither the generic
        // integration heading is shown; for example connected false and folderChosen true gives
        // the folder-chosen title.
        String title = connected ? "Подключение подтверждено" : folderChosen ? "Папка для импорта выбрана" : "Интеграция с кассой";
        long fontSize = TextUnitKt.getSp(15);
        FontWeight fontWeight = FontWeight.Companion.getSemiBold();
        TextKt.text(title, null, ThemeColors.onSurface((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme())), fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer2, 199680, 3120, 120786);
        SyncedBatchEntity lastBatch = this.lastBatch;
        // The title variable is reused for the subtitle. A synced batch is only reported once
        // connected or a folder is chosen: its epoch-millisecond time is formatted with dateFormat
        // and followed by the receipts count. Otherwise the checks run connected, tokenEntered,
        // folderChosen, so connected false, tokenEntered true and folderChosen true yields the
        // token-not-confirmed message rather than the folder one.
        if ((connected || folderChosen) && lastBatch != null) {
            Date syncedAtDate = new Date(lastBatch.getSyncedAtEpochMs());
            title = "Последняя синхронизация в " + this.dateFormat.format(syncedAtDate) + " (загружено " + lastBatch.getRowCount() + " чеков)";
        } else if (connected) {
            title = "Подключено • Готово к синхронизации чеков";
        } else if (this.tokenEntered) {
            title = "Токен введён, но подключение ещё не подтверждено.";
        } else if (folderChosen) {
            title = "Чеки можно загрузить из выбранной папки.";
        } else {
            // Fallback text used when nothing is connected, entered or chosen.
            title = "Сбер (Эвотор), Т-Банк / Альфа (aQsi), Контур, ОФД, 1С";
        }
        long fontSize2 = TextUnitKt.getSp(12);
        long lineHeight = TextUnitKt.getSp(16);
        // The subtitle color is looked up again with the same primary/secondary rule, in its own
        // pair of keyed replace groups.
        if (connected) {
            composer2.startReplaceGroup(-108839034);
            iconColor = ThemeColors.primary((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme()));
        } else {
            composer2.startReplaceGroup(-108837777);
            iconColor = ThemeColors.onSurfaceVariant((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme()));
        }
        composer2.endReplaceGroup();
        TextKt.text(title, null, iconColor, fontSize2, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer2, 3072, 6, 130034);
        // These two closes end the third and then the second node, returning to the first node
        // before the button column is built.
        composer2.endNode();
        composer2.endNode();
        Modifier weightedModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Modifiers.spacedBy(10), Alignment.Companion.getTop(), composer2, 6);
        int hash4 = composer2.getCompoundKeyHash();
        CompositionLocalMap context4 = composer2.getCurrentCompositionLocalMap();
        Modifier composedModifier4 = ComposedModifierKt.materializeModifier(composer2, weightedModifier);
        // Fourth node, a sibling of the second inside the first, lays out the buttons and is
        // closed by the second-to-last endGroup(true).
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(applier);
        } else {
            composer2.useNode();
        }
        Updater.set(rowPolicy, composer2, init);
        Updater.set(context4, composer2, contextInit);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hash4)) {
            Updater.updateCompositeKeyHash(hash4, composer2, hash4, hashInit);
        }
        Updater.set(composedModifier4, composer2, modifierInit);
        Shape connectButtonShape = Modifiers.rounded(10);
        float paddingDp = 10;
        // The same 10 dp goes on all four sides; paddingDp is reused for the import button so both
        // buttons match.
        PaddingValues connectButtonContentPadding = Paddings.of(paddingDp, paddingDp, paddingDp, paddingDp);
        Modifier connectButtonModifier = boxScope.weight(modifier, 1.0F, true);
        ButtonKt.OutlinedButton(this.onConnectClick, connectButtonModifier, false, connectButtonShape, null, null, null, connectButtonContentPadding, null, ScreenSlots.connectLabel, composer2, 817889280, 372);
        // This replace group opens whether or not connected is true, so the group structure stays
        // fixed and only its contents change when the import button appears or disappears.
        composer2.startReplaceGroup(-538922374);
        // The import button is only shown once the connection is confirmed.
        if (connected) {
            Shape importButtonShape = Modifiers.rounded(paddingDp);
            PaddingValues importButtonContentPadding = Paddings.of(paddingDp, paddingDp, paddingDp, paddingDp);
            Modifier importButtonModifier = boxScope.weight(modifier, 1.0F, true);
            Function3 importButtonContent = ComposableLambdaKt.rememberComposableLambda(-1418129418, true, new ImportToggle(7, this.syncing), composer2, 54);
            // The third argument (enabled) is the inverse of syncing, where the connect button's
            // false is masked to the default; ImportToggle receives syncing for the button's content.
            ButtonKt.Button(this.onImportClick, importButtonModifier, !this.syncing, importButtonShape, null, null, null, importButtonContentPadding, null, importButtonContent, composer2, 817889280, 368);
        }
        composer2.endReplaceGroup();
        composer2.endNode();
        // Final close of the first node; the endGroup(true) calls must match the four
        // startReusableNode calls one for one.
        composer2.endNode();
        return Unit.INSTANCE;
    }
}
