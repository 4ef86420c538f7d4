/*
 * Renders an integration status card: a status icon, two lines of text that reflect whether the
 * connection is confirmed, a token was entered, an import folder was chosen and when the last
 * batch was synced, a connect button and, once connected, an import button. All inputs are
 * captured in the constructor, and invoke emits the UI through the composer, opening nested layout
 * nodes and groups that must be closed in reverse order before it returns.
 */
package app.core;

import com.example.rfmanalytics.data.entities.SyncedBatchEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SyncStatusContent implements BiCallback {
    public final boolean connected;
    public final boolean enabled;
    public final boolean folderChosen;
    public final Callback onConnectClick;
    public final Callback onImportClick;
    public final boolean tokenEntered;
    public final SyncedBatchEntity lastBatch;
    public final SimpleDateFormat dateFormat;

    public SyncStatusContent(boolean connected, boolean folderChosen, SyncedBatchEntity lastBatch, SimpleDateFormat dateFormat, boolean tokenEntered, Callback onConnectClick, boolean enabled, Callback onImportClick) {
        this.connected = connected;
        this.folderChosen = folderChosen;
        this.lastBatch = lastBatch;
        this.dateFormat = dateFormat;
        this.tokenEntered = tokenEntered;
        this.onConnectClick = onConnectClick;
        this.enabled = enabled;
        this.onImportClick = onImportClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        UiComposer composer2 = (UiComposer) composer;
        // When the low two bits of changed are 2 and the composer reports it is skipping, nothing
        // is emitted and the composer jumps past this group; any other value re-emits the whole
        // card.
        if ((((Number) changed).intValue() & 3) == 2 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
            return UnitResult.INSTANCE;
        }
        ModifierRoot modifier = ModifierRoot.INSTANCE;
        UiModifier paddingModifier = androidx.compose.foundation.layout.a.h(modifier, 16);
        SpacedArrangement spacing = SpacingArrangements.weightedLayout(12);
        HorizontalAlign alignment = WorkerFactoryPolicy.SCALE_NEG_ONE;
        ProviderValues providers = ProviderValuesFactory.provide(spacing, alignment, composer2, 6);
        int hash = composer2.compoundHash;
        LocalValuesMap context = composer2.getCompositionContext();
        UiModifier composedModifier = AnalyticsScreens.withLocalModifier(composer2, paddingModifier);
        ComposeNodeFactory.instance.getClass();
        ComposeNodeApplier applier = ComposeNodeKeys.CONSTRUCTOR;
        // Each layout node follows the same sequence: start a reusable node, create it on first
        // insertion or reuse the existing one, then set measure policy, composition context,
        // compound hash and modifier. This first node stays open until the last endGroup(true) and
        // contains everything below.
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(applier);
        } else {
            composer2.useNode();
        }
        ComposeNodeInit init = ComposeNodeKeys.SET_PROVIDERS;
        ComposeNodeUpdater.set(providers, composer2, init);
        ComposeNodeInit contextInit = ComposeNodeKeys.SET_CONTEXT;
        ComposeNodeUpdater.set(context, composer2, contextInit);
        ComposeNodeInit hashInit = ComposeNodeKeys.SET_HASH;
        // The hash is written only on insertion or when the stored slot differs, which avoids a
        // redundant update on recomposition.
        if (composer2.inserting || !CommonUtils.areEqual(composer2.nextSlot(), hash)) {
            StringResources.setIfChanged(hash, composer2, hash, hashInit);
        }
        ComposeNodeInit modifierInit = ComposeNodeKeys.SET_MODIFIER;
        ComposeNodeUpdater.set(composedModifier, composer2, modifierInit);
        SpacedArrangement layout = SpacingArrangements.weightedLayout(12);
        VerticalBias verticalBias = WorkerFactoryPolicy.FACTOR_ZERO;
        LineMeasurePolicy columnMeasurePolicy = ColumnLayout.measure(layout, verticalBias, composer2, 54);
        int hash2 = composer2.compoundHash;
        LocalValuesMap context2 = composer2.getCompositionContext();
        UiModifier composedModifier2 = AnalyticsScreens.withLocalModifier(composer2, modifier);
        // Second node, nested in the first; it holds the icon and the text column and is closed by
        // the second endGroup(true) after the texts.
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(applier);
        } else {
            composer2.useNode();
        }
        ComposeNodeUpdater.set(columnMeasurePolicy, composer2, init);
        ComposeNodeUpdater.set(context2, composer2, contextInit);
        if (composer2.inserting || !CommonUtils.areEqual(composer2.nextSlot(), hash2)) {
            StringResources.setIfChanged(hash2, composer2, hash2, hashInit);
        }
        ComposeNodeUpdater.set(composedModifier2, composer2, modifierInit);
        LayoutScope boxScope = LayoutScope.INSTANCE;
        boolean connected = this.connected;
        long iconColor = 0;
        // Each branch opens a replace group with its own key so the composer can tell which branch
        // ran; both are closed by the same endGroup(false). Connected picks the theme's primary
        // color, otherwise secondary.
        if (connected) {
            composer2.startReplaceGroup(-539031513);
            iconColor = ((AppTheme) composer2.consume(LocalColors.COLORS)).primary;
        } else {
            composer2.startReplaceGroup(-539030256);
            iconColor = ((AppTheme) composer2.consume(LocalColors.COLORS)).secondary;
        }
        composer2.endGroup(false);
        // The surface background is the icon color at 0.14 alpha, while StatusIcon receives the
        // full color and the connected flag.
        RoundedCard.surface(androidx.compose.foundation.layout.c.j(modifier, 40), PaddingDefaults.all(10), Color2.withAlpha(0.14F, iconColor), 0L, 0.0F, 0.0F, null, ComposableLambdaFactory.composableLambda(1556381951, new StatusIcon(iconColor, connected), composer2), composer2, 12582918, 120);
        UiModifier alignedModifier = boxScope.align(modifier, true);
        ProviderValues innerColumnMeasurePolicy = ProviderValuesFactory.provide(SpacingArrangements.weightedLayout(2), alignment, composer2, 6);
        int hash3 = composer2.compoundHash;
        LocalValuesMap context3 = composer2.getCompositionContext();
        UiModifier composedModifier3 = AnalyticsScreens.withLocalModifier(composer2, alignedModifier);
        // Third node, nested in the second, stacks the title and subtitle; it is closed by the
        // first endGroup(true) after the texts.
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(applier);
        } else {
            composer2.useNode();
        }
        ComposeNodeUpdater.set(innerColumnMeasurePolicy, composer2, init);
        ComposeNodeUpdater.set(context3, composer2, contextInit);
        if (composer2.inserting || !CommonUtils.areEqual(composer2.nextSlot(), hash3)) {
            StringResources.setIfChanged(hash3, composer2, hash3, hashInit);
        }
        ComposeNodeUpdater.set(composedModifier3, composer2, modifierInit);
        boolean folderChosen = this.folderChosen;
        // Title priority: connected wins over folderChosen, and with neither the generic
        // integration heading is shown; for example connected false and folderChosen true gives
        // the folder-chosen title.
        String title = connected ? "Подключение подтверждено" : folderChosen ? "Папка для импорта выбрана" : "Интеграция с кассой";
        long fontSize = ColorSchemeHelper.colorOf(15);
        TextWeight fontWeight = TextWeight.STANDARD;
        IntegrationText.text(title, null, ((AppTheme) composer2.consume(LocalColors.COLORS)).tertiary, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer2, 199680, 3120, 120786);
        SyncedBatchEntity lastBatch = this.lastBatch;
        // The title variable is reused for the subtitle. A synced batch is only reported once
        // connected or a folder is chosen: its epoch-millisecond time is formatted with dateFormat
        // and followed by the receipts count. Otherwise the checks run connected, tokenEntered,
        // folderChosen, so connected false, tokenEntered true and folderChosen true yields the
        // token-not-confirmed message rather than the folder one.
        if ((connected || folderChosen) && lastBatch != null) {
            Date syncedAtDate = new Date(lastBatch.getSyncedAtEpochMs());
            title = "Последняя синхронизация в " + this.dateFormat.format(syncedAtDate) + " (загружено " + lastBatch.getReceiptsCount() + " чеков)";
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
        long fontSize2 = ColorSchemeHelper.colorOf(12);
        long lineHeight = ColorSchemeHelper.colorOf(16);
        // The subtitle color is looked up again with the same primary/secondary rule, in its own
        // pair of keyed replace groups.
        if (connected) {
            composer2.startReplaceGroup(-108839034);
            iconColor = ((AppTheme) composer2.consume(LocalColors.COLORS)).primary;
        } else {
            composer2.startReplaceGroup(-108837777);
            iconColor = ((AppTheme) composer2.consume(LocalColors.COLORS)).secondary;
        }
        composer2.endGroup(false);
        IntegrationText.text(title, null, iconColor, fontSize2, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer2, 3072, 6, 130034);
        // These two closes end the third and then the second node, returning to the first node
        // before the button column is built.
        composer2.endGroup(true);
        composer2.endGroup(true);
        UiModifier weightedModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
        LineMeasurePolicy verticalLayoutPolicy = ColumnLayout.measure(SpacingArrangements.weightedLayout(10), WorkerFactoryPolicy.FACTOR_NEG_ONE, composer2, 6);
        int hash4 = composer2.compoundHash;
        LocalValuesMap context4 = composer2.getCompositionContext();
        UiModifier composedModifier4 = AnalyticsScreens.withLocalModifier(composer2, weightedModifier);
        // Fourth node, a sibling of the second inside the first, lays out the buttons and is
        // closed by the second-to-last endGroup(true).
        composer2.startReusableNode();
        if (composer2.inserting) {
            composer2.createNode(applier);
        } else {
            composer2.useNode();
        }
        ComposeNodeUpdater.set(verticalLayoutPolicy, composer2, init);
        ComposeNodeUpdater.set(context4, composer2, contextInit);
        if (composer2.inserting || !CommonUtils.areEqual(composer2.nextSlot(), hash4)) {
            StringResources.setIfChanged(hash4, composer2, hash4, hashInit);
        }
        ComposeNodeUpdater.set(composedModifier4, composer2, modifierInit);
        RoundedShape connectButtonPadding = PaddingDefaults.all(10);
        float paddingDp = 10;
        // The same 10 dp goes on all four sides; paddingDp is reused for the import button so both
        // buttons match.
        Insets2 connectButtonContentPadding = new Insets2(paddingDp, paddingDp, paddingDp, paddingDp);
        UiModifier horizontalAlignment = boxScope.align(modifier, true);
        ComposableContent colorScheme = ButtonStyles.defaultColors;
        CommonUtils.actionButton(this.onConnectClick, horizontalAlignment, false, connectButtonPadding, null, null, null, connectButtonContentPadding, null, colorScheme, composer2, 817889280, 372);
        // This replace group opens whether or not connected is true, so the group structure stays
        // fixed and only its contents change when the import button appears or disappears.
        composer2.startReplaceGroup(-538922374);
        // The import button is only shown once the connection is confirmed.
        if (connected) {
            boolean importEnabled = this.enabled;
            RoundedShape importButtonPadding = PaddingDefaults.all(paddingDp);
            float importPaddingDp = paddingDp;
            Insets2 importButtonContentPadding = new Insets2(importPaddingDp, importPaddingDp, importPaddingDp, importPaddingDp);
            UiModifier horizontalAlignment2 = boxScope.align(modifier, true);
            ComposableContent importButtonContent = ComposableLambdaFactory.composableLambda(-1418129418, new ImportToggle(7, importEnabled), composer2);
            // The third argument gets the inverse of enabled, where the connect button passes
            // false; ImportToggle receives the enabled flag for the button's content.
            CommonUtils.importButton(this.onImportClick, horizontalAlignment2, !importEnabled, importButtonPadding, null, null, null, importButtonContentPadding, null, importButtonContent, composer2, 817889280, 368);
        }
        composer2.endGroup(false);
        composer2.endGroup(true);
        // Final close of the first node; the endGroup(true) calls must match the four
        // startReusableNode calls one for one.
        composer2.endGroup(true);
        return UnitResult.INSTANCE;
    }
}
