package app.core;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

/**
 * One TriFunction holds two screen bodies, and kind picks the branch in render. Kind 0 uses first,
 * second and third as ScreenArg values. Kind 1 stores the close action, the message host state and
 * the license key state in them.
 */
public final class ActivationContent implements TriFunction {
    public final int kind;
    public final BaseViewModel viewModel;
    public final MutableValueState uiState;
    public final Context context;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 body. uiState must hold an IntegrationsUiState, because render casts its value to
     * that type. The three ScreenArg values and uiState go unchanged to AnalyticsToggles inside
     * the refresh container.
     */
    public ActivationContent(Context context, IntegrationsViewModel viewModel, ScreenArg first, ScreenArg second, ScreenArg third, MutableValueState uiState) {
        kind = 0;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 1 body. first holds onClose, second holds hostState and third holds licenseKey, and
     * render casts them back to those types, so the slots must not be swapped. uiState must hold a
     * LicenseUiState and licenseKey a String.
     */
    public ActivationContent(LicenseViewModel viewModel, Context context, Action onClose, Action secondaryAction, MessageHostState hostState, MutableValueState uiState, MutableValueState licenseKey) {
        kind = 1;
        this.viewModel = viewModel;
        this.context = context;
        this.first = onClose;
        this.second = hostState;
        this.uiState = uiState;
        this.third = licenseKey;
    }

    @Override
    public final Object render(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0:
                {
                    PaddingSpec innerPadding = (PaddingSpec) arg1;
                    Composer composer = (Composer) arg2;
                    int changed = ((Number) arg3).intValue();
                    // A null padding stops here, before any composer work.
                    Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    // Worked example: if changed is 0 and the padding is unchanged, the bits
                    // become 2, and 2 & 0x13 is 2, so the body runs. If changed is 16 and the
                    // padding is unchanged, they become 18, which matches, so the group is skipped
                    // when the composer allows skipping. When changed already has a bit in 6, it
                    // is used as it is.
                    if ((((changed & 6) == 0 ? changed | (composer.changed(innerPadding) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Insets scroll = Runtime.rememberInsets(composer);
                        Modifier scrolled = Runtime.applyInsets(androidx.compose.foundation.layout.a.g(androidx.compose.foundation.layout.c.c, innerPadding),
                                scroll);
                        float size16 = 16;
                        Modifier padded = androidx.compose.foundation.layout.a.h(scrolled, size16);
                        // Column children are spaced 16 apart and aligned to the start.
                        ColumnLayoutPolicy columnPolicy = ColumnPolicies.measure(Arrangements.spacedBy(size16), Alignments.start, composer, 6);
                        int keyHash = composer.compoundKeyHash;
                        LocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, padded);
                        // Every node below is emitted in the same order: start the reusable node,
                        // create it when inserting or reuse the existing one, then set policy,
                        // locals, key hash and modifier. Each one is closed by composer.end(true).
                        // A missing or extra end misaligns every later group.
                        NodeFactory factory = UiNodeOps.factory;
                        // Emit the column layout node
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutKit.set(columnPolicy, composer, UiNodeOps.setPolicy);
                        LayoutKit.set(locals, composer, UiNodeOps.setLocals);
                        ApplyFunction setKeyHash = UiNodeOps.setKeyHash;
                        // The key hash is written only on first insertion or when the stored value
                        // differs, so an unchanged hash costs no update on recomposition.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            KeyHashUpdater.apply(keyHash, composer, keyHash, setKeyHash);
                        }
                        LayoutKit.set(materialized, composer, UiNodeOps.setModifier);
                        MutableValueState uiState = this.uiState;
                        // This is read during composition, so a change to uiState runs this body
                        // again with the new flag.
                        boolean refreshing = ((IntegrationsUiState) uiState.getValue()).isRefreshing;
                        // Replace groups opened here and below are closed with end(false). Their
                        // integer keys identify the group, so keys under one parent should stay
                        // distinct.
                        composer.startReplaceGroup(614989813);
                        IntegrationsViewModel viewModel = (IntegrationsViewModel) this.viewModel;
                        boolean invalid = composer.changedInstance(viewModel);
                        Object refreshAction = composer.rememberedValue();
                        // The refresh action is rebuilt only when the view model instance has
                        // changed or the slot is still empty. Otherwise the stored instance is
                        // reused, and refreshContainer keeps getting the same callback.
                        if (invalid || refreshAction == ComposerConstants.EMPTY) {
                            refreshAction = new ViewModelAction(viewModel, 2);
                            composer.updateRememberedValue(refreshAction);
                        }
                        Action onRefresh = (Action) refreshAction;
                        composer.end(false);
                        ScreenParts.refreshContainer(refreshing, onRefresh, null,
                                ComposableLambdas.remember(-2114689399, new AnalyticsToggles(this.context, viewModel, (ScreenArg) this.first, (ScreenArg) this.second, (ScreenArg) this.third, uiState), composer),
                                composer, 3072, 4);
                        // Closes the column node started above.
                        composer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            // Handles every kind other than 0, and the constructors only ever set 1.
            default:
                {
                    ColumnContentScope sheetScope = (ColumnContentScope) arg1;
                    Composer composer = (Composer) arg2;
                    int changed = ((Number) arg3).intValue();
                    // A null sheet scope stops here.
                    Intrinsics.checkNotNullParameter(sheetScope, "$this$ModalBottomSheet");
                    // Worked example: changed 16 has bit 0x10 set and bit 0x01 clear, so when
                    // skipping is allowed the group is skipped. A value of 17 or 0 always renders.
                    if ((changed & 0x11) != 16 || !composer.getSkipping()) {
                        Insets scroll = Runtime.rememberInsets(composer);
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        Modifier fullWidth = androidx.compose.foundation.layout.c.c(base, 1.0F);
                        float size12 = 12;
                        Modifier sheetModifier = Runtime.applyInsets(androidx.compose.foundation.layout.a.i(fullWidth, 20, size12), scroll);
                        HorizontalAlign centered = Alignments.centerHorizontally;
                        float size14 = 14;
                        // Sheet children are centred horizontally, 14 apart.
                        ColumnLayoutPolicy sheetPolicy = ColumnPolicies.measure(Arrangements.spacedBy(size14), centered, composer, 54);
                        int sheetKeyHash = composer.compoundKeyHash;
                        LocalMap sheetLocals = composer.getCurrentCompositionLocalMap();
                        Modifier sheetMaterialized = ModifierMaterializer.materialize(composer, sheetModifier);
                        NodeFactory factory = UiNodeOps.factory;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutKit.set(sheetPolicy, composer, UiNodeOps.setPolicy);
                        LayoutKit.set(sheetLocals, composer, UiNodeOps.setLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), sheetKeyHash)) {
                            KeyHashUpdater.apply(sheetKeyHash, composer, sheetKeyHash, UiNodeOps.setKeyHash);
                        }
                        LayoutKit.set(sheetMaterialized, composer, UiNodeOps.setModifier);

                        // Header row: handle and title on the left, close button on the right
                        Modifier headerModifier = androidx.compose.foundation.layout.c.c(base, 1.0F);
                        // The header row contains a nested title row. The first end(true) below
                        // closes the title row and the second closes the header, so the two must
                        // stay paired in that order.
                        FixedArrangement spaceBetween = Arrangements.spaceBetween;
                        VerticalAlign centerVertically = Alignments.centerVertically;
                        RowLayoutPolicy headerPolicy = RowPolicies.measure(spaceBetween, centerVertically, composer, 54);
                        int headerKeyHash = composer.compoundKeyHash;
                        LocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                        Modifier headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutKit.set(headerPolicy, composer, UiNodeOps.setPolicy);
                        LayoutKit.set(headerLocals, composer, UiNodeOps.setLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                            KeyHashUpdater.apply(headerKeyHash, composer, headerKeyHash, UiNodeOps.setKeyHash);
                        }
                        LayoutKit.set(headerMaterialized, composer, UiNodeOps.setModifier);
                        RowLayoutPolicy titlePolicy = RowPolicies.measure(Arrangements.start, centerVertically, composer, 48);
                        int titleKeyHash = composer.compoundKeyHash;
                        LocalMap titleLocals = composer.getCurrentCompositionLocalMap();
                        Modifier titleMaterialized = ModifierMaterializer.materialize(composer, base);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutKit.set(titlePolicy, composer, UiNodeOps.setPolicy);
                        LayoutKit.set(titleLocals, composer, UiNodeOps.setLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), titleKeyHash)) {
                            KeyHashUpdater.apply(titleKeyHash, composer, titleKeyHash, UiNodeOps.setKeyHash);
                        }
                        LayoutKit.set(titleMaterialized, composer, UiNodeOps.setModifier);
                        ScreenParts.handle(null, null, composer, 0, 3);
                        float size8 = 8;
                        Controls.spacer(composer, androidx.compose.foundation.layout.c.m(base, size8));
                        long titleSize = TextUnits.sp(18);
                        TextWeight heavy = TextWeight.heavy;
                        CompositionKey colorsLocal = ThemeLocals.colors;
                        Texts.text("\u0410\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f RFM Analytics PRO", null,
                                ((ThemeColors) composer.consume(colorsLocal)).text, titleSize, null, heavy, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 199686, 0, 131026);
                        // Closing the title row here makes the close button the header's second
                        // child, which puts it at the far end under space-between.
                        composer.end(true);
                        SlotContent closeIcon = Slots.closeIcon;
                        Action onClose = (Action) this.first;
                        Controls.iconButton(onClose, null, false, null, null, closeIcon, composer, 196608, 30);
                        // Closes the header row.
                        composer.end(true);

                        long subtitleSize = TextUnits.sp(13);
                        long subtleText = ((ThemeColors) composer.consume(colorsLocal)).subtleText;
                        Texts.text("\u0420\u0430\u0437\u0431\u043b\u043e\u043a\u0438\u0440\u0443\u0439\u0442\u0435 \u043f\u043e\u043b\u043d\u044b\u0439 \u0430\u043d\u0430\u043b\u0438\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u0438\u043d\u0441\u0442\u0440\u0443\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439 \u0431\u0435\u0437 \u043f\u043e\u0434\u043f\u0438\u0441\u043e\u043a \u0438 \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u0432 \u043f\u043e \u043b\u0438\u0446\u0435\u043d\u0437\u0438\u043e\u043d\u043d\u043e\u043c\u0443 \u043a\u043b\u044e\u0447\u0443",
                                androidx.compose.foundation.layout.c.c(base, 1.0F), subtleText, subtitleSize, null, null, null, 0L, null,
                                new TextAlignment(5), 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130544);
                        // The activated card appears only when isActivated is true. The replace
                        // group is opened and closed in both states, so the slot layout after it
                        // does not shift.
                        composer.startReplaceGroup(-1701025584);
                        MutableValueState uiState = this.uiState;
                        if (((LicenseUiState) uiState.getValue()).isActivated) {
                            RoundedShape activeShape = Shapes.rounded(size12);
                            long activeBackground = ((ThemeColors) composer.consume(colorsLocal)).accentContainer;
                            Cards.card(androidx.compose.foundation.layout.c.c(base, 1.0F), activeShape, activeBackground, 0L, 0.0F, 0.0F, null,
                                    ComposableLambdas.remember(-1976394839, new StateTextContent(1, uiState), composer), composer, 12582918, 120);
                        }
                        composer.end(false);

                        // A fixed list of eight feature lines, each shown in order as one
                        // badge-plus-text row.
                        List features = ListUtils.listOf(new String[]{"\u0410\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u0444\u043e\u043d\u043e\u0432\u044b\u0439 \u0441\u0431\u043e\u0440 \u0447\u0435\u043a\u043e\u0432 \u0438\u0437 \u041c\u043e\u0439\u0421\u043a\u043b\u0430\u0434 API, 1\u0421 \u0438 \u043e\u0431\u043b\u0430\u0447\u043d\u044b\u0445 \u043f\u0430\u043f\u043e\u043a (WorkManager)",
                                "\u041e\u0446\u0435\u043d\u043a\u0430 \u043f\u043e\u0442\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0439 \u0432\u044b\u0440\u0443\u0447\u043a\u0438 \u043f\u043e\u0434 \u0440\u0438\u0441\u043a\u043e\u043c \u0438 \u043f\u0440\u043e\u0433\u043d\u043e\u0437\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u043e\u0442\u0442\u043e\u043a\u0430 \u0446\u0435\u043d\u043d\u044b\u0445 \u043a\u043b\u0438\u0435\u043d\u0442\u043e\u0432",
                                "\u041f\u043b\u0430\u043d \u0430\u0432\u0442\u043e\u0437\u0430\u043a\u0430\u0437\u0430 \u043f\u043e\u0441\u0442\u0430\u0432\u0449\u0438\u043a\u0430\u043c \u043f\u043e \u0441\u0442\u0430\u0431\u0438\u043b\u044c\u043d\u043e\u0441\u0442\u0438 \u0441\u043f\u0440\u043e\u0441\u0430 \u0438 \u0432\u044b\u044f\u0432\u043b\u0435\u043d\u0438\u0435 \u043d\u0435\u043b\u0438\u043a\u0432\u0438\u0434\u0430",
                                "\u0411\u0440\u0435\u043d\u0434\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u043e\u0442\u0447\u0435\u0442\u043e\u0432: \u043b\u043e\u0433\u043e\u0442\u0438\u043f, \u043f\u0435\u0447\u0430\u0442\u044c \u0438 \u0440\u0435\u043a\u0432\u0438\u0437\u0438\u0442\u044b \u0432 PDF \u0438 \u043c\u043d\u043e\u0433\u043e\u0441\u0442\u0440\u0430\u043d\u0438\u0447\u043d\u044b\u0445 Excel (.xlsx)",
                                "\u0421\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u044f \u0434\u043e\u043e\u0431\u0443\u0447\u0435\u043d\u043d\u043e\u0439 \u0431\u0430\u0437\u044b \u0437\u043d\u0430\u043d\u0438\u0439 \u0418\u0418-\u043a\u043b\u0430\u0441\u0441\u0438\u0444\u0438\u043a\u0430\u0442\u043e\u0440\u0430 (.rfmrules) \u043c\u0435\u0436\u0434\u0443 \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0430\u043c\u0438",
                                "\u0420\u0435\u0437\u0435\u0440\u0432\u043d\u043e\u0435 \u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u0438 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u043e\u0439 \u0431\u0430\u0437\u044b Room (.rfmbackup) \u0441 \u0440\u043e\u0442\u0430\u0446\u0438\u0435\u0439 5 \u043a\u043e\u043f\u0438\u0439",
                                "CRM-\u044d\u043a\u0441\u043f\u043e\u0440\u0442 \u043a\u043b\u0438\u0435\u043d\u0442\u043e\u0432 \u0437\u043e\u043d\u044b \u0440\u0438\u0441\u043a\u0430 \u0434\u043b\u044f \u043c\u0430\u0440\u043a\u0435\u0442\u0438\u043d\u0433\u0430 \u0438 \u043f\u0440\u043e\u043c\u043e-\u0440\u0430\u0441\u0441\u044b\u043b\u043e\u043a",
                                "\u0421\u043d\u044f\u0442\u0438\u0435 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u0439 \u043d\u0430 \u0438\u043c\u043f\u043e\u0440\u0442 \u0447\u0435\u043a\u043e\u0432 (\u0431\u043e\u043b\u0435\u0435 3 000 \u0447\u0435\u043a\u043e\u0432 \u0432 \u043c\u0435\u0441\u044f\u0446)"});
                        Modifier featuresModifier = androidx.compose.foundation.layout.c.c(base, 1.0F);
                        float size10 = 10;
                        SpacedArrangement spacing10 = Arrangements.spacedBy(size10);
                        HorizontalAlign start = Alignments.start;
                        ColumnLayoutPolicy featuresPolicy = ColumnPolicies.measure(spacing10, start, composer, 6);
                        int featuresKeyHash = composer.compoundKeyHash;
                        LocalMap featuresLocals = composer.getCurrentCompositionLocalMap();
                        Modifier featuresMaterialized = ModifierMaterializer.materialize(composer, featuresModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutKit.set(featuresPolicy, composer, UiNodeOps.setPolicy);
                        LayoutKit.set(featuresLocals, composer, UiNodeOps.setLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), featuresKeyHash)) {
                            KeyHashUpdater.apply(featuresKeyHash, composer, featuresKeyHash, UiNodeOps.setKeyHash);
                        }
                        LayoutKit.set(featuresMaterialized, composer, UiNodeOps.setModifier);
                        // Rows in this group carry no per-item key, so they are matched by
                        // position between compositions.
                        composer.startReplaceGroup(409488825);
                        Iterator featureIterator = ((Iterable) features).iterator();
                        RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                        // Each pass opens two nodes, the row and the badge, and closes both with
                        // end(true). The badge must be closed before the text is emitted.
                        while (featureIterator.hasNext()) {
                            String feature = (String) featureIterator.next();
                            RowLayoutPolicy featurePolicy = RowPolicies.measure(Arrangements.spacedBy(size10), centerVertically, composer, 54);
                            int featureKeyHash = composer.compoundKeyHash;
                            LocalMap featureLocals = composer.getCurrentCompositionLocalMap();
                            Modifier featureMaterialized = ModifierMaterializer.materialize(composer, base);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            LayoutKit.set(featurePolicy, composer, UiNodeOps.setPolicy);
                            LayoutKit.set(featureLocals, composer, UiNodeOps.setLocals);
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), featureKeyHash)) {
                                KeyHashUpdater.apply(featureKeyHash, composer, featureKeyHash, UiNodeOps.setKeyHash);
                            }
                            LayoutKit.set(featureMaterialized, composer, UiNodeOps.setModifier);
                            // Round badge holding the bullet icon
                            Modifier badgeSize = androidx.compose.foundation.layout.c.i(base, 24);
                            // Worked example: a 24 badge around a 14 icon leaves 5 on each side.
                            Modifier badgeBackground = androidx.compose.foundation.a.a(badgeSize, ((ThemeColors) composer.consume(colorsLocal)).accentContainer, Shapes.circle);
                            BoxLayoutPolicy badgePolicy = BoxPolicies.measure(Alignments.center, false);
                            int badgeKeyHash = composer.compoundKeyHash;
                            LocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                            Modifier badgeMaterialized = ModifierMaterializer.materialize(composer, badgeBackground);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            LayoutKit.set(badgePolicy, composer, UiNodeOps.setPolicy);
                            LayoutKit.set(badgeLocals, composer, UiNodeOps.setLocals);
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), badgeKeyHash)) {
                                KeyHashUpdater.apply(badgeKeyHash, composer, badgeKeyHash, UiNodeOps.setKeyHash);
                            }
                            LayoutKit.set(badgeMaterialized, composer, UiNodeOps.setModifier);
                            VectorImage bullet = Runtime.bulletIcon();
                            long primary = ((ThemeColors) composer.consume(colorsLocal)).primary;
                            Glyphs.icon(bullet, null, androidx.compose.foundation.layout.c.i(base, size14), primary, composer, 432, 0);
                            // Closes the badge box, so the text becomes the row's second child.
                            composer.end(true);
                            long featureSize = TextUnits.spDecimal(12.5);
                            TextWeight medium = TextWeight.medium;
                            long featureColor = ((ThemeColors) composer.consume(colorsLocal)).text;
                            // fillWeight gives the text the row width left after the 24 badge and
                            // the 10 spacing.
                            Texts.text(feature, rowScope.fillWeight(base, true), featureColor, featureSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    null, composer, 199680, 0, 131024);
                            // Closes the feature row.
                            composer.end(true);
                        }
                        // Closes the replace group, then the features column.
                        composer.end(false);
                        composer.end(true);

                        long tariffSize = TextUnits.sp(14);
                        long tariffColor = ((ThemeColors) composer.consume(ThemeLocals.colors)).text;
                        Texts.text("\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0442\u0430\u0440\u0438\u0444 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0438:",
                                androidx.compose.foundation.layout.c.c(base, 1.0F), tariffColor, tariffSize, null, heavy, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131024);
                        Modifier plansModifier = androidx.compose.foundation.layout.c.c(base, 1.0F);
                        RowLayoutPolicy plansPolicy = RowPolicies.measure(Arrangements.spacedBy(size8), Alignments.top, composer, 6);
                        int plansKeyHash = composer.compoundKeyHash;
                        LocalMap plansLocals = composer.getCurrentCompositionLocalMap();
                        Modifier plansMaterialized = ModifierMaterializer.materialize(composer, plansModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutKit.set(plansPolicy, composer, UiNodeOps.setPolicy);
                        LayoutKit.set(plansLocals, composer, UiNodeOps.setLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), plansKeyHash)) {
                            KeyHashUpdater.apply(plansKeyHash, composer, plansKeyHash, UiNodeOps.setKeyHash);
                        }
                        LayoutKit.set(plansMaterialized, composer, UiNodeOps.setModifier);
                        composer.startReplaceGroup(409549473);
                        LicenseViewModel viewModel = (LicenseViewModel) this.viewModel;
                        // One card is shown per plan, in viewModel.plans order, and each takes an
                        // equal share of the row through fillWeight. An empty list leaves an empty
                        // row.
                        Iterator planIterator = ((Iterable) viewModel.plans).iterator();
                        EmptyMarker empty = ComposerConstants.EMPTY;
                        while (planIterator.hasNext()) {
                            Plan plan = (Plan) planIterator.next();
                            // A plan is selected when its id equals selectedPlanId. A null
                            // selectedPlanId selects none, while a null plan id throws here. The
                            // state is read anew for each plan.
                            boolean selected = plan.id.equals(((LicenseUiState) uiState.getValue()).selectedPlanId);
                            RoundedShape planShape = Shapes.rounded(size12);
                            long containerColor;
                            // Each colour choice opens a different group key for the selected and
                            // unselected branch, so flipping the selection replaces the group
                            // instead of reusing the other branch's slots. Container, content and
                            // border choices must keep this order.
                            if (selected) {
                                composer.startReplaceGroup(260814989);
                                containerColor = ((ThemeColors) composer.consume(ThemeLocals.colors)).accentContainer;
                            } else {
                                composer.startReplaceGroup(260816523);
                                containerColor = ((ThemeColors) composer.consume(ThemeLocals.colors)).surfaceAlt;
                            }
                            composer.end(false);
                            long contentColor;
                            if (selected) {
                                composer.startReplaceGroup(260819759);
                                contentColor = ((ThemeColors) composer.consume(ThemeLocals.colors)).onAccentContainer;
                            } else {
                                composer.startReplaceGroup(260821357);
                                contentColor = ((ThemeColors) composer.consume(ThemeLocals.colors)).subtleText;
                            }
                            composer.end(false);
                            CardColorSet cardColors = CardColorsFactory.colors(containerColor, contentColor, composer);
                            float borderWidth = (float) 1.5;
                            long borderColor;
                            if (selected) {
                                composer.startReplaceGroup(260827652);
                                borderColor = ((ThemeColors) composer.consume(ThemeLocals.colors)).primary;
                            } else {
                                composer.startReplaceGroup(260829391);
                                // Unselected cards get the outline colour at half alpha, and
                                // selected cards get primary.
                                borderColor = Colors.withAlpha(0.5F, ((ThemeColors) composer.consume(ThemeLocals.colors)).outline);
                            }
                            composer.end(false);
                            BorderSpec planBorder = LayoutKit.border(borderWidth, borderColor);
                            Modifier weighted = rowScope.fillWeight(base, true);
                            composer.startReplaceGroup(260834814);
                            // The action is rebuilt when the view model instance or the plan
                            // changes. Otherwise the cached action stays bound to the same plan.
                            boolean invalid = composer.changedInstance(viewModel) | composer.changed(plan);
                            Object selectAction = composer.rememberedValue();
                            if (invalid || selectAction == empty) {
                                selectAction = new PlanSelectAction(viewModel, 8, plan);
                                composer.updateRememberedValue(selectAction);
                            }
                            Action onSelect = (Action) selectAction;
                            composer.end(false);
                            ComposableLambdas.selectableCard(androidx.compose.foundation.a.d(weighted, false, null, onSelect, 7), planShape, cardColors, null, planBorder,
                                    ComposableLambdas.remember(-98486699, new PlanContent(2, plan), composer), composer, 196608, 8);
                        }
                        composer.end(false);
                        composer.end(true);

                        composer.startReplaceGroup(-1700762864);
                        boolean activated = ((LicenseUiState) uiState.getValue()).isActivated;
                        Context context = this.context;
                        // The restore button appears only when the license is not activated and
                        // can be restored. Its replace group is opened and closed in every case.
                        if (!activated && ((LicenseUiState) uiState.getValue()).canRestore) {
                            RoundedShape restoreShape = Shapes.rounded(size12);
                            BorderSpec restoreBorder = LayoutKit.border((float) 1.5, ((ThemeColors) composer.consume(ThemeLocals.colors)).primary);
                            Modifier restoreModifier = androidx.compose.foundation.layout.c.d(androidx.compose.foundation.layout.c.c(base,
                                    1.0F), 46);
                            composer.startReplaceGroup(-1700759988);
                            // The cached restore action captures viewModel, context and onClose,
                            // so a change to any of them forces a new one.
                            boolean invalid = composer.changedInstance(viewModel) | composer.changedInstance(context) | composer.changed(onClose);
                            Object restoreAction = composer.rememberedValue();
                            if (invalid || restoreAction == empty) {
                                restoreAction = new DeferredActionTask(viewModel, context, onClose, 6);
                                composer.updateRememberedValue(restoreAction);
                            }
                            Action onRestore = (Action) restoreAction;
                            composer.end(false);
                            Buttons.outlined(onRestore, restoreModifier, false, restoreShape, null, null, restoreBorder, null, null, Slots.secondaryButtonContent, composer, 805306416, 436);
                        }
                        composer.end(false);

                        RoundedShape keyCardShape = Shapes.rounded(size12);
                        CompositionKey keyColorsLocal = ThemeLocals.colors;
                        long keyCardBackground = ((ThemeColors) composer.consume(keyColorsLocal)).surfaceAlt;
                        BorderSpec keyCardBorder = LayoutKit.border(1, Colors.withAlpha(0.5F, ((ThemeColors) composer.consume(keyColorsLocal)).outline));
                        Cards.card(androidx.compose.foundation.layout.c.c(base, 1.0F), keyCardShape, keyCardBackground, 0L, 0.0F, 0.0F, keyCardBorder,
                                ComposableLambdas.remember(1817521102, new LicenseDialogContent(viewModel, context, uiState, 0), composer), composer, 12582918, 56);

                        // License key input with the activation button
                        FocusController focusManager = (FocusController) composer.consume(UiLocals.focusManager);
                        // The focus manager and keyboard controller are read here because the Done
                        // action built below captures both. The action is rebuilt when either one
                        // changes.
                        KeyboardController keyboard = (KeyboardController) composer.consume(UiLocals.keyboard);
                        Modifier keyModifier = androidx.compose.foundation.layout.c.c(base, 1.0F);
                        ColumnLayoutPolicy keyPolicy = ColumnPolicies.measure(Arrangements.spacedBy(size10), start, composer, 6);
                        int keyKeyHash = composer.compoundKeyHash;
                        LocalMap keyLocals = composer.getCurrentCompositionLocalMap();
                        Modifier keyMaterialized = ModifierMaterializer.materialize(composer, keyModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutKit.set(keyPolicy, composer, UiNodeOps.setPolicy);
                        LayoutKit.set(keyLocals, composer, UiNodeOps.setLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyKeyHash)) {
                            KeyHashUpdater.apply(keyKeyHash, composer, keyKeyHash, UiNodeOps.setKeyHash);
                        }
                        LayoutKit.set(keyMaterialized, composer, UiNodeOps.setModifier);
                        MutableValueState licenseKey = (MutableValueState) this.third;
                        String value = (String) licenseKey.getValue();
                        KeyboardConfig keyboardOptions = new KeyboardConfig(0, 7, 119);
                        composer.startReplaceGroup(409828754);
                        boolean doneInvalid = composer.changedInstance(focusManager) | composer.changed(keyboard);
                        Object doneAction = composer.rememberedValue();
                        if (doneInvalid || doneAction == empty) {
                            doneAction = new KeyboardDoneAction(focusManager, keyboard, 7);
                            composer.updateRememberedValue(doneAction);
                        }
                        ValueAction onDone = (ValueAction) doneAction;
                        composer.end(false);
                        KeyboardHandlers keyboardActions = new KeyboardHandlers(onDone, null, 62);
                        Modifier fieldModifier = FieldModifiers.decorate(androidx.compose.foundation.layout.c.c(base, 1.0F));
                        composer.startReplaceGroup(409785814);
                        // This setter is created only while the slot is empty, never on later
                        // compositions. It stays bound to the licenseKey state it first captured.
                        Object valueSetter = composer.rememberedValue();
                        if (valueSetter == empty) {
                            valueSetter = new StateSetter(13, licenseKey);
                            composer.updateRememberedValue(valueSetter);
                        }
                        ValueAction onValueChange = (ValueAction) valueSetter;
                        composer.end(false);
                        SlotContent label = Slots.fieldLabel;
                        SlotContent placeholder = Slots.fieldPlaceholder;
                        SlotContent leadingIcon = Slots.fieldLeadingIcon;
                        // The trailing icon gets licenseKey, while the card above received uiState
                        // through the same LicenseDialogContent type with a different last
                        // argument.
                        SlotContent trailingIcon = ComposableLambdas.remember(764085975, new LicenseDialogContent(viewModel, context, licenseKey, 1), composer);
                        TextFields.outlined(value, onValueChange, fieldModifier, false, false, null, label, placeholder, leadingIcon, trailingIcon, null, null, null, false, null, keyboardOptions, keyboardActions,
                                true, 0, 0, null, null, null, composer, 920125488, 12779520, 0, 8158264);
                        // A null message hides the error text. Its group is opened and closed
                        // either way.
                        String errorMessage = ((LicenseUiState) uiState.getValue()).errorMessage;
                        composer.startReplaceGroup(409840597);
                        if (errorMessage != null) {
                            long errorSize = TextUnits.sp(12);
                            long errorColor = ((ThemeColors) composer.consume(keyColorsLocal)).error;
                            Texts.text(errorMessage, androidx.compose.foundation.layout.c.c(base, 1.0F), errorColor, errorSize, null, null, null, 0L,
                                    null, new TextAlignment(5), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544);
                        }
                        composer.end(false);
                        // Activation stays disabled while a request is busy and while the key is
                        // empty or only whitespace.
                        boolean enabled = !((LicenseUiState) uiState.getValue()).isBusy && !Strings.isBlank((String) licenseKey.getValue());
                        Modifier activateModifier = androidx.compose.foundation.layout.c.d(androidx.compose.foundation.layout.c.c(base, 1.0F),
                                46);
                        RoundedShape activateShape = Shapes.rounded(size10);
                        composer.startReplaceGroup(409853153);
                        // The cache is keyed on viewModel, context and onClose only. licenseKey is
                        // passed as the state object, so text changes alone do not rebuild the
                        // action.
                        boolean activateInvalid = composer.changedInstance(viewModel) | composer.changedInstance(context) | composer.changed(onClose);
                        Object activateAction = composer.rememberedValue();
                        if (activateInvalid || activateAction == empty) {
                            activateAction = new LicenseActivationAction(viewModel, context, licenseKey, onClose, 2);
                            composer.updateRememberedValue(activateAction);
                        }
                        Action onActivate = (Action) activateAction;
                        composer.end(false);
                        Buttons.filled(onActivate, activateModifier, enabled, activateShape, null, null, null, null, null, ComposableLambdas.remember(787446736, new BannerContent(4, uiState), composer), composer,
                                805306416, 496);
                        // Closes the key input column.
                        composer.end(true);
                        composer.startReplaceGroup(-1700548024);
                        composer.end(false);
                        // The message host sits after the key column and before the bottom spacer
                        // of 16.
                        MessageHosts.show((MessageHostState) this.second, null, null, composer, 6, 6);
                        Controls.spacer(composer, androidx.compose.foundation.layout.c.d(base, 16));
                        // Closes the sheet column opened at the top of this branch.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
