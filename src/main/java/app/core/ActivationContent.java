/*
 * Builds two different Compose bodies behind one Function3, and kind chooses which one runs. Kind
 * 0 lays out a padded, vertically scrolling column around a refresh container; its refresh
 * callback comes from IntegrationsViewModel and its content comes from AnalyticsToggles. Kind 1
 * fills a modal bottom sheet with a license activation form driven by LicenseViewModel and
 * LicenseUiState. Both bodies read uiState during composition, so a new state value recomposes
 * what is shown. The untyped fields first, second and third hold different objects for each kind,
 * and invoke casts them back by kind, so each constructor and the branch that reads its fields
 * must agree. Callbacks given to child composables are cached in remembered slots and rebuilt only
 * when their captured inputs change.
 */
package app.core;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Implementing Function3 lets an instance stand in for a three-argument composable content lambda.
 * invoke receives the layout scope first (PaddingValues for kind 0, ColumnScope for kind 1), then
 * the Composer, then the boxed changed bitmask.
 */
public final class ActivationContent implements Function3 {
    /**
     * Chooses the branch in invoke. The integrations constructor sets 0 and the license
     * constructor sets 1. Any value other than 0 falls to the license branch, because that branch
     * is the switch default.
     */
    public final int kind;
    /**
     * Typed as the base ViewModel so one field can serve both kinds. invoke casts it to
     * IntegrationsViewModel for kind 0 and to LicenseViewModel for kind 1, so pairing the wrong
     * constructor with a kind would throw ClassCastException on the first composition.
     */
    public final androidx.lifecycle.ViewModel viewModel;
    /**
     * Holds IntegrationsUiState values for kind 0 and LicenseUiState values for kind 1. Calling
     * getValue inside invoke subscribes the current composition scope, so a later state change
     * causes this body to run again.
     */
    public final androidx.compose.runtime.State uiState;
    public final Context context;
    /**
     * For kind 0 this value is only passed on to AnalyticsToggles, together with second and third.
     * For kind 1 it is the close callback used by the header button and captured by the restore
     * and activate actions.
     */
    public final Object first;
    /**
     * For kind 1 this is the SnackbarHostState shown near the bottom of the sheet. For kind 0 it
     * is only forwarded to AnalyticsToggles.
     */
    public final Object second;
    /**
     * For kind 1 this is the MutableState that holds the license key text edited in the field. For
     * kind 0 it is only forwarded to AnalyticsToggles.
     */
    public final Object third;

    /**
     * Integrations variant. The three untyped values are stored unchanged and passed to
     * AnalyticsToggles, so their real types are settled there and not in this class.
     */
    public ActivationContent(Context context, IntegrationsViewModel viewModel, Object first, Object second, Object third, androidx.compose.runtime.State uiState) {
        kind = 0;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * License sheet variant. The fields are filled in a different order from the parameters:
     * onClose goes to first, hostState to second and licenseKey to third. The default branch of
     * invoke relies on exactly this mapping when it casts first, second and third.
     */
    public ActivationContent(LicenseViewModel viewModel, Context context, Function0 onClose, Function0 secondaryAction, SnackbarHostState hostState, androidx.compose.runtime.State uiState, MutableState licenseKey) {
        kind = 1;
        this.viewModel = viewModel;
        this.context = context;
        this.first = onClose;
        this.second = hostState;
        this.uiState = uiState;
        this.third = licenseKey;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0:
                {
                    PaddingValues innerPadding = (PaddingValues) arg1;
                    Composer composer = (Composer) arg2;
                    // The changed flags arrive boxed as a Number, so they are unboxed before any
                    // bit tests.
                    int changed = ((Number) arg3).intValue();
                    Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    // When bits 1 and 2 of changed are clear, the composer is asked whether
                    // innerPadding changed: 4 means changed, 2 means unchanged. The body is
                    // skipped only if the masked result is 18 and the composer allows skipping.
                    // For example, changed 16 with unchanged padding gives 18 and may skip;
                    // changed 16 with new padding gives 20, and 20 & 0x13 is 16, so the body
                    // recomposes.
                    if ((((changed & 6) == 0 ? changed | (composer.changed(innerPadding) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The scroll position starts at 0 and is kept in remembered state, so it
                        // persists when this body recomposes.
                        ScrollState scroll = ScrollKt.rememberScrollState(0, composer, 0, 1);
                        // Modifier order matters here. The column fills the screen, insets by
                        // innerPadding and then scrolls, and only after that is the 16 padding
                        // applied. That 16 padding therefore sits inside the scrolled area and
                        // moves with the content, while innerPadding stays fixed at the edges.
                        Modifier scrolled = ScrollKt.verticalScroll(PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), innerPadding),
                                scroll, true, null, false);
                        // The same 16 value is used for the inner padding and for the spacing
                        // between children.
                        float size16 = 16;
                        Modifier padded = Modifiers.padding(scrolled, size16);
                        // Children are placed start-aligned, with 16 between each pair.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(size16), Alignment.Companion.getStart(), composer, 6);
                        // The key hash, current locals and materialized modifier are read before
                        // the node starts because all three are written onto that node right after
                        // it is created or reused.
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        // materializeModifier resolves composed modifier elements against this
                        // composer before the result is set on the node.
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // Emit the column layout node
                        composer.startReusableNode();
                        // On the first composition a new layout node is built from the factory. On
                        // later compositions the node already at this position is reused, and the
                        // same setters below update it.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The measure policy and resolved locals are applied before the key hash
                        // and modifier. Every layout node in this file uses this same setter
                        // order.
                        Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written only while inserting, or when the remembered
                        // hash differs from the current one, so a reused node keeps its hash
                        // unless its compound key changed.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                        androidx.compose.runtime.State uiState = this.uiState;
                        // isSyncingNow becomes the refreshing flag of the refresh container, and
                        // reading it here ties this body to that part of the integrations state.
                        boolean refreshing = ((IntegrationsUiState) uiState.getValue()).isSyncingNow;
                        // The replace group gives the remembered refresh callback a fixed slot
                        // position, so it is found again on each recomposition.
                        composer.startReplaceGroup(614989813);
                        IntegrationsViewModel viewModel = (IntegrationsViewModel) this.viewModel;
                        // changedInstance compares the view model by identity. A new
                        // ViewModelAction with selector 2 is built only when the instance differs
                        // or the slot is still Empty on first composition; otherwise the cached
                        // action is reused, so refreshContainer receives a stable callback.
                        boolean invalid = composer.changedInstance(viewModel);
                        Object refreshAction = composer.rememberedValue();
                        if (invalid || refreshAction == Composer.Companion.getEmpty()) {
                            refreshAction = new ViewModelAction(viewModel, 2);
                            composer.updateRememberedValue(refreshAction);
                        }
                        Function0 onRefresh = (Function0) refreshAction;
                        composer.endReplaceGroup();
                        // The content lambda is remembered under a fixed key. The State object
                        // itself, not its current value, is passed on, so AnalyticsToggles reads
                        // the latest integrations state whenever it composes.
                        ScreenParts.refreshContainer(refreshing, onRefresh, null,
                                ComposableLambdaKt.rememberComposableLambda(-2114689399, true, new AnalyticsToggles(this.context, viewModel, this.first, this.second, this.third, uiState), composer, 54),
                                composer, 3072, 4);
                        // Closes the column node opened above. Each startReusableNode needs
                        // exactly one matching endNode, or the composer's node tree falls out of
                        // step.
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The scope is checked against null under the ModalBottomSheet receiver name,
                    // so a null scope fails with that name in the exception message.
                    ColumnScope sheetScope = (ColumnScope) arg1;
                    Composer composer = (Composer) arg2;
                    // Unboxes the changed flags for the skip test below.
                    int changed = ((Number) arg3).intValue();
                    Intrinsics.checkNotNullParameter(sheetScope, "$this$ModalBottomSheet");
                    // The body runs unless bits 0 and 4 of changed equal exactly 16 and the
                    // composer allows skipping. For example, changed 16 while skipping is allowed
                    // goes to the skip branch; changed 17 gives 17, which is not 16, so the body
                    // runs.
                    if ((changed & 0x11) != 16 || !composer.getSkipping()) {
                        // The padding of 20 and 12 is applied before verticalScroll, so it stays
                        // outside the scrolled region while the sheet content scrolls inside it.
                        ScrollState scroll = ScrollKt.rememberScrollState(0, composer, 0, 1);
                        Modifier.Companion base = Modifier.Companion;
                        Modifier fullWidth = SizeKt.fillMaxWidth(base, 1.0F);
                        float size12 = 12;
                        Modifier sheetModifier = ScrollKt.verticalScroll(Modifiers.padding(fullWidth, 20, size12), scroll, true, null, false);
                        Alignment.Horizontal centered = Alignment.Companion.getCenterHorizontally();
                        float size14 = 14;
                        // Sheet children are centered horizontally with 14 between them. In order
                        // they are: the header, the subtitle, the optional activated banner, the
                        // feature list, the tariff heading, the plan row, the optional restore
                        // button, the key card, the key form, the snackbar host and a closing
                        // spacer.
                        MeasurePolicy sheetPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(size14), centered, composer, 54);
                        int sheetKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap sheetLocals = composer.getCurrentCompositionLocalMap();
                        Modifier sheetMaterialized = ComposedModifierKt.materializeModifier(composer, sheetModifier);
                        // One node factory is fetched once and reused for every layout node
                        // emitted in this branch.
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(sheetPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(sheetLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), sheetKeyHash)) {
                            Updater.updateCompositeKeyHash(sheetKeyHash, composer, sheetKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        }
                        Updater.set(sheetMaterialized, composer, ComposeUiNode.Companion.getSetModifier());

                        // Header row: handle and title on the left, close button on the right
                        Modifier headerModifier = SizeKt.fillMaxWidth(base, 1.0F);
                        // SpaceBetween pushes the title group to the start and the close button to
                        // the end of the full-width header.
                        Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
                        int headerKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                        Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(headerPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(headerLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                            Updater.updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        }
                        Updater.set(headerMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
                        // This inner row keeps the handle, an 8-wide spacer and the title together
                        // on the left side of the header.
                        MeasurePolicy titlePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                        int titleKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
                        Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composer, base);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(titlePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(titleLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titleKeyHash)) {
                            Updater.updateCompositeKeyHash(titleKeyHash, composer, titleKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        }
                        Updater.set(titleMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
                        ScreenParts.handle(null, null, composer, 0, 3);
                        float size8 = 8;
                        SpacerKt.Spacer(Modifiers.width(base, size8), composer, 0);
                        // The title is 18sp bold in onSurface, read from LocalColorScheme during
                        // composition, so a theme change recomposes it.
                        long titleSize = TextUnitKt.getSp(18);
                        FontWeight heavy = FontWeight.Companion.getBold();
                        ProvidableCompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
                        TextKt.text("\u0410\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f RFM Analytics PRO", null,
                                ThemeColors.onSurface((ColorScheme) composer.consume(colorsLocal)), titleSize, null, heavy, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 199686, 0, 131026);
                        // Ends the inner title row. The IconButton that follows becomes the second
                        // direct child of the header row.
                        composer.endNode();
                        Function2 closeIcon = ScreenSlots.closeIcon;
                        Function0 onClose = (Function0) this.first;
                        // The close callback from first is passed straight to the button. The
                        // field is final, so the same instance reaches the button on every
                        // recomposition and no remembered wrapper is needed.
                        IconButtonKt.IconButton(onClose, null, false, null, null, closeIcon, composer, 196608, 30);
                        // Ends the header row. Later children are added to the sheet column again.
                        composer.endNode();

                        long subtitleSize = TextUnitKt.getSp(13);
                        long subtleText = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorsLocal));
                        // The subtitle spans the full width at 13sp in onSurfaceVariant, using the
                        // subtle color fetched just above.
                        TextKt.text("\u0420\u0430\u0437\u0431\u043b\u043e\u043a\u0438\u0440\u0443\u0439\u0442\u0435 \u043f\u043e\u043b\u043d\u044b\u0439 \u0430\u043d\u0430\u043b\u0438\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u0438\u043d\u0441\u0442\u0440\u0443\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439 \u0431\u0435\u0437 \u043f\u043e\u0434\u043f\u0438\u0441\u043e\u043a \u0438 \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u0432 \u043f\u043e \u043b\u0438\u0446\u0435\u043d\u0437\u0438\u043e\u043d\u043d\u043e\u043c\u0443 \u043a\u043b\u044e\u0447\u0443",
                                SizeKt.fillMaxWidth(base, 1.0F), subtleText, subtitleSize, null, null, null, 0L, null,
                                TextAligns.of(5), 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130544);
                        // This replace group isolates the conditional banner. When isActivated
                        // flips, only this group's content is inserted or removed, without
                        // shifting the slots that follow.
                        composer.startReplaceGroup(-1701025584);
                        androidx.compose.runtime.State uiState = this.uiState;
                        // The banner appears only while isActivated is true. It is full width,
                        // rounded by 12 and uses primaryContainer as background, and its text
                        // comes from StateTextContent, which is handed the State object rather
                        // than a snapshot.
                        if (((LicenseUiState) uiState.getValue()).isActivated) {
                            Shape activeShape = Modifiers.rounded(size12);
                            long activeBackground = ThemeColors.primaryContainer((ColorScheme) composer.consume(colorsLocal));
                            Surfaces.surface(SizeKt.fillMaxWidth(base, 1.0F), activeShape, activeBackground, 0L, 0.0F, 0.0F, null,
                                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1976394839, true, new StateTextContent(1, uiState), composer, 54), composer, 12582918, 120);
                        }
                        composer.endReplaceGroup();

                        // These eight fixed feature descriptions are built as a new list on each
                        // composition of this body and shown in list order.
                        List features = CollectionsKt.listOf(new String[]{"\u0410\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u0444\u043e\u043d\u043e\u0432\u044b\u0439 \u0441\u0431\u043e\u0440 \u0447\u0435\u043a\u043e\u0432 \u0438\u0437 \u041c\u043e\u0439\u0421\u043a\u043b\u0430\u0434 API, 1\u0421 \u0438 \u043e\u0431\u043b\u0430\u0447\u043d\u044b\u0445 \u043f\u0430\u043f\u043e\u043a (WorkManager)",
                                "\u041e\u0446\u0435\u043d\u043a\u0430 \u043f\u043e\u0442\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0439 \u0432\u044b\u0440\u0443\u0447\u043a\u0438 \u043f\u043e\u0434 \u0440\u0438\u0441\u043a\u043e\u043c \u0438 \u043f\u0440\u043e\u0433\u043d\u043e\u0437\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u043e\u0442\u0442\u043e\u043a\u0430 \u0446\u0435\u043d\u043d\u044b\u0445 \u043a\u043b\u0438\u0435\u043d\u0442\u043e\u0432",
                                "\u041f\u043b\u0430\u043d \u0430\u0432\u0442\u043e\u0437\u0430\u043a\u0430\u0437\u0430 \u043f\u043e\u0441\u0442\u0430\u0432\u0449\u0438\u043a\u0430\u043c \u043f\u043e \u0441\u0442\u0430\u0431\u0438\u043b\u044c\u043d\u043e\u0441\u0442\u0438 \u0441\u043f\u0440\u043e\u0441\u0430 \u0438 \u0432\u044b\u044f\u0432\u043b\u0435\u043d\u0438\u0435 \u043d\u0435\u043b\u0438\u043a\u0432\u0438\u0434\u0430",
                                "\u0411\u0440\u0435\u043d\u0434\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u043e\u0442\u0447\u0435\u0442\u043e\u0432: \u043b\u043e\u0433\u043e\u0442\u0438\u043f, \u043f\u0435\u0447\u0430\u0442\u044c \u0438 \u0440\u0435\u043a\u0432\u0438\u0437\u0438\u0442\u044b \u0432 PDF \u0438 \u043c\u043d\u043e\u0433\u043e\u0441\u0442\u0440\u0430\u043d\u0438\u0447\u043d\u044b\u0445 Excel (.xlsx)",
                                "\u0421\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u044f \u0434\u043e\u043e\u0431\u0443\u0447\u0435\u043d\u043d\u043e\u0439 \u0431\u0430\u0437\u044b \u0437\u043d\u0430\u043d\u0438\u0439 \u0418\u0418-\u043a\u043b\u0430\u0441\u0441\u0438\u0444\u0438\u043a\u0430\u0442\u043e\u0440\u0430 (.rfmrules) \u043c\u0435\u0436\u0434\u0443 \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0430\u043c\u0438",
                                "\u0420\u0435\u0437\u0435\u0440\u0432\u043d\u043e\u0435 \u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u0438 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u043e\u0439 \u0431\u0430\u0437\u044b Room (.rfmbackup) \u0441 \u0440\u043e\u0442\u0430\u0446\u0438\u0435\u0439 5 \u043a\u043e\u043f\u0438\u0439",
                                "CRM-\u044d\u043a\u0441\u043f\u043e\u0440\u0442 \u043a\u043b\u0438\u0435\u043d\u0442\u043e\u0432 \u0437\u043e\u043d\u044b \u0440\u0438\u0441\u043a\u0430 \u0434\u043b\u044f \u043c\u0430\u0440\u043a\u0435\u0442\u0438\u043d\u0433\u0430 \u0438 \u043f\u0440\u043e\u043c\u043e-\u0440\u0430\u0441\u0441\u044b\u043b\u043e\u043a",
                                "\u0421\u043d\u044f\u0442\u0438\u0435 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u0439 \u043d\u0430 \u0438\u043c\u043f\u043e\u0440\u0442 \u0447\u0435\u043a\u043e\u0432 (\u0431\u043e\u043b\u0435\u0435 3 000 \u0447\u0435\u043a\u043e\u0432 \u0432 \u043c\u0435\u0441\u044f\u0446)"});
                        Modifier featuresModifier = SizeKt.fillMaxWidth(base, 1.0F);
                        float size10 = 10;
                        Arrangement.HorizontalOrVertical spacing10 = Modifiers.spacedBy(size10);
                        Alignment.Horizontal start = Alignment.Companion.getStart();
                        // The feature column is start-aligned, with 10 between rows.
                        MeasurePolicy featuresPolicy = ColumnKt.columnMeasurePolicy(spacing10, start, composer, 6);
                        int featuresKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap featuresLocals = composer.getCurrentCompositionLocalMap();
                        Modifier featuresMaterialized = ComposedModifierKt.materializeModifier(composer, featuresModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(featuresPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(featuresLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), featuresKeyHash)) {
                            Updater.updateCompositeKeyHash(featuresKeyHash, composer, featuresKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        }
                        Updater.set(featuresMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
                        // Each loop pass emits one row containing a badge box and a text, all
                        // inside this replace group. With the fixed list of eight, every
                        // composition emits the same eight rows.
                        composer.startReplaceGroup(409488825);
                        Iterator featureIterator = ((Iterable) features).iterator();
                        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                        while (featureIterator.hasNext()) {
                            String feature = (String) featureIterator.next();
                            // Each row spaces the badge and the text 10 apart and centers them
                            // vertically.
                            MeasurePolicy featurePolicy = RowKt.rowMeasurePolicy(Modifiers.spacedBy(size10), centerVertically, composer, 54);
                            int featureKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap featureLocals = composer.getCurrentCompositionLocalMap();
                            Modifier featureMaterialized = ComposedModifierKt.materializeModifier(composer, base);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            Updater.set(featurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                            Updater.set(featureLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), featureKeyHash)) {
                                Updater.updateCompositeKeyHash(featureKeyHash, composer, featureKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                            }
                            Updater.set(featureMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
                            // Round badge holding the bullet icon
                            Modifier badgeSize = Modifiers.size(base, 24);
                            Modifier badgeBackground = Modifiers.background(badgeSize, ThemeColors.primaryContainer((ColorScheme) composer.consume(colorsLocal)), RoundedCornerShapeKt.getCircleShape());
                            MeasurePolicy badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                            int badgeKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                            Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeBackground);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            Updater.set(badgePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                            Updater.set(badgeLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), badgeKeyHash)) {
                                Updater.updateCompositeKeyHash(badgeKeyHash, composer, badgeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                            }
                            Updater.set(badgeMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
                            ImageVector bullet = CheckKt.getCheck(Icons.Filled.INSTANCE);
                            long primary = ThemeColors.primary((ColorScheme) composer.consume(colorsLocal));
                            // The check icon is 14 wide inside the 24 badge, tinted primary and
                            // given no content description.
                            Icon.show(bullet, null, Modifiers.size(base, size14), primary, composer, 432, 0);
                            // Ends the badge box. The text that follows is the second child of the
                            // row.
                            composer.endNode();
                            long featureSize = TextUnitKt.getSp(12.5);
                            FontWeight medium = FontWeight.Companion.getMedium();
                            long featureColor = ThemeColors.onSurface((ColorScheme) composer.consume(colorsLocal));
                            // Weight 1 with fill true gives the text all width left after the
                            // badge, so long descriptions wrap instead of widening the row.
                            TextKt.text(feature, rowScope.weight(base, 1.0F, true), featureColor, featureSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    null, composer, 199680, 0, 131024);
                            // Ends one feature row before the next loop pass starts another.
                            composer.endNode();
                        }
                        composer.endReplaceGroup();
                        // Closes the feature column after the loop's replace group, keeping groups
                        // and nodes properly nested.
                        composer.endNode();

                        long tariffSize = TextUnitKt.getSp(14);
                        long tariffColor = ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        // The tariff heading reuses the title's bold weight at 14sp and spans the
                        // full width.
                        TextKt.text("\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0442\u0430\u0440\u0438\u0444 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0438:",
                                SizeKt.fillMaxWidth(base, 1.0F), tariffColor, tariffSize, null, heavy, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131024);
                        Modifier plansModifier = SizeKt.fillMaxWidth(base, 1.0F);
                        // Plan cards sit side by side, top-aligned and 8 apart, across the full
                        // width.
                        MeasurePolicy plansPolicy = RowKt.rowMeasurePolicy(Modifiers.spacedBy(size8), Alignment.Companion.getTop(), composer, 6);
                        int plansKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap plansLocals = composer.getCurrentCompositionLocalMap();
                        Modifier plansMaterialized = ComposedModifierKt.materializeModifier(composer, plansModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(plansPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(plansLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), plansKeyHash)) {
                            Updater.updateCompositeKeyHash(plansKeyHash, composer, plansKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        }
                        Updater.set(plansMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
                        composer.startReplaceGroup(409549473);
                        LicenseViewModel viewModel = (LicenseViewModel) this.viewModel;
                        // One card is emitted per entry in viewModel.plans, in iteration order. An
                        // empty list leaves the row with no children.
                        Iterator planIterator = ((Iterable) viewModel.plans).iterator();
                        Object empty = Composer.Companion.getEmpty();
                        while (planIterator.hasNext()) {
                            Plan plan = (Plan) planIterator.next();
                            // A plan counts as selected when its id equals selectedPlanId in the
                            // current state, so choosing another plan recomposes with the new
                            // highlight.
                            boolean selected = plan.id.equals(((LicenseUiState) uiState.getValue()).selectedPlanId);
                            Shape planShape = Modifiers.rounded(size12);
                            long containerColor;
                            // Each colour choice opens its own replace group with a distinct key
                            // for each branch. When the selection flips, the group is swapped
                            // instead of reading slots that the other branch wrote.
                            if (selected) {
                                composer.startReplaceGroup(260814989);
                                containerColor = ThemeColors.primaryContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            } else {
                                composer.startReplaceGroup(260816523);
                                // For a selected card the result is primaryContainer background,
                                // onPrimaryContainer content and a primary border. For an
                                // unselected card it is surfaceVariant background,
                                // onSurfaceVariant content and an outline border at half alpha.
                                containerColor = Ui2Colors.surfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            }
                            composer.endReplaceGroup();
                            long contentColor;
                            if (selected) {
                                composer.startReplaceGroup(260819759);
                                contentColor = ThemeColors.onPrimaryContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            } else {
                                composer.startReplaceGroup(260821357);
                                contentColor = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            }
                            composer.endReplaceGroup();
                            CardColors cardColors = Ui2Cards.colors(containerColor, contentColor, composer, 0);
                            // The border width is 1.5 in both states; only its colour depends on
                            // selection.
                            float borderWidth = (float) 1.5;
                            long borderColor;
                            if (selected) {
                                composer.startReplaceGroup(260827652);
                                borderColor = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                            } else {
                                composer.startReplaceGroup(260829391);
                                borderColor = ThemeColors.withAlpha(0.5F, Ui2Colors.outline((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())));
                            }
                            composer.endReplaceGroup();
                            BorderStroke planBorder = Updater.border(borderWidth, borderColor);
                            // Weight 1 with fill true splits the row's width equally among the
                            // cards after the gaps. For example, three plans in a 344-wide row
                            // leave 344 minus 16 = 328, or about 109.3 per card.
                            Modifier weighted = rowScope.weight(base, 1.0F, true);
                            composer.startReplaceGroup(260834814);
                            // Bitwise or makes both change checks run every time. Each check
                            // records its input in a slot, so skipping the second would misalign
                            // the slots read on later compositions.
                            boolean invalid = composer.changedInstance(viewModel) | composer.changed(plan);
                            Object selectAction = composer.rememberedValue();
                            // Empty marks a slot never written before, which is the case on the
                            // first composition of each card. A PlanSelectAction with selector 8
                            // is then stored and reused until the view model or the plan changes.
                            if (invalid || selectAction == empty) {
                                selectAction = new PlanSelectAction(viewModel, 8, plan);
                                composer.updateRememberedValue(selectAction);
                            }
                            Function0 onSelect = (Function0) selectAction;
                            composer.endReplaceGroup();
                            // The clickable is applied to the weighted modifier, so the whole card
                            // area triggers the select action. The card body is PlanContent built
                            // from the plan.
                            CardKt.Card(Ui2Modifiers.clickable(weighted, onSelect), planShape, cardColors, null, planBorder,
                                    (Function3) ComposableLambdaKt.rememberComposableLambda(-98486699, true, new PlanContent(2, plan), composer, 54), composer, 196608, 8);
                        }
                        composer.endReplaceGroup();
                        // Ends the plan row after closing the loop's replace group.
                        composer.endNode();

                        composer.startReplaceGroup(-1700762864);
                        boolean activated = ((LicenseUiState) uiState.getValue()).isActivated;
                        Context context = this.context;
                        // The restore button shows only when the license is not active and
                        // canRestore is true. For example, isActivated false with canRestore true
                        // shows it, while isActivated true hides it even if canRestore is true.
                        if (!activated && ((LicenseUiState) uiState.getValue()).canRestore) {
                            Shape restoreShape = Modifiers.rounded(size12);
                            BorderStroke restoreBorder = Updater.border((float) 1.5, ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())));
                            Modifier restoreModifier = Modifiers.height(SizeKt.fillMaxWidth(base,
                                    1.0F), 46);
                            composer.startReplaceGroup(-1700759988);
                            // All three checks run because bitwise or is used. The action is
                            // rebuilt when the view model, the context or the close callback
                            // changes.
                            boolean invalid = composer.changedInstance(viewModel) | composer.changedInstance(context) | composer.changed(onClose);
                            Object restoreAction = composer.rememberedValue();
                            if (invalid || restoreAction == empty) {
                                // DeferredActionTask captures the view model, context and close
                                // callback with selector 6; what it performs is defined there.
                                restoreAction = new DeferredActionTask(viewModel, context, onClose, 6);
                                composer.updateRememberedValue(restoreAction);
                            }
                            Function0 onRestore = (Function0) restoreAction;
                            composer.endReplaceGroup();
                            // The outlined restore button is full width and 46 tall, rounded by
                            // 12, with a 1.5 primary border and the label from ScreenSlots.
                            ButtonKt.OutlinedButton(onRestore, restoreModifier, false, restoreShape, null, null, restoreBorder, null, null, ScreenSlots.restoreLabel, composer, 805306416, 436);
                        }
                        composer.endReplaceGroup();

                        Shape keyCardShape = Modifiers.rounded(size12);
                        ProvidableCompositionLocal keyColorsLocal = ColorSchemeKt.getLocalColorScheme();
                        long keyCardBackground = Ui2Colors.surfaceVariant((ColorScheme) composer.consume(keyColorsLocal));
                        BorderStroke keyCardBorder = Updater.border(1, ThemeColors.withAlpha(0.5F, Ui2Colors.outline((ColorScheme) composer.consume(keyColorsLocal))));
                        // The key card uses a surfaceVariant background with a 1-wide half-alpha
                        // outline border. Its body is ProfileDetailsContent variant 0, given the
                        // view model, the context and the State.
                        Surfaces.surface(SizeKt.fillMaxWidth(base, 1.0F), keyCardShape, keyCardBackground, 0L, 0.0F, 0.0F, keyCardBorder,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(1817521102, true, new ProfileDetailsContent(viewModel, context, uiState, 0), composer, 54), composer, 12582918, 56);

                        // License key input with the activation button
                        FocusManager focusManager = (FocusManager) composer.consume(CompositionLocalsKt.getLocalFocusManager());
                        // The focus manager and keyboard controller are read from composition
                        // locals and handed to the KeyboardDoneHandler that the Done key action
                        // calls.
                        SoftwareKeyboardController keyboard = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
                        Modifier keyModifier = SizeKt.fillMaxWidth(base, 1.0F);
                        MeasurePolicy keyPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(size10), start, composer, 6);
                        int keyKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap keyLocals = composer.getCurrentCompositionLocalMap();
                        Modifier keyMaterialized = ComposedModifierKt.materializeModifier(composer, keyModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(keyPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(keyLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyKeyHash)) {
                            Updater.updateCompositeKeyHash(keyKeyHash, composer, keyKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        }
                        Updater.set(keyMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
                        MutableState licenseKey = (MutableState) this.third;
                        // Reading the MutableState here makes this body recompose whenever the key
                        // text changes, which also re-evaluates the activate button's enabled
                        // flag.
                        String value = (String) licenseKey.getValue();
                        // imeDone supplies the keyboard options. Only the first, onDone, slot of
                        // KeyboardActions is filled, and the other five are null.
                        KeyboardOptions keyboardOptions = TextInputs.imeDone();
                        composer.startReplaceGroup(409828754);
                        // The Done handler is rebuilt only when the focus manager instance or the
                        // keyboard controller changes.
                        boolean doneInvalid = composer.changedInstance(focusManager) | composer.changed(keyboard);
                        Object doneAction = composer.rememberedValue();
                        if (doneInvalid || doneAction == empty) {
                            doneAction = new KeyboardDoneHandler(focusManager, keyboard, 7);
                            composer.updateRememberedValue(doneAction);
                        }
                        Function1 onDone = (Function1) doneAction;
                        composer.endReplaceGroup();
                        KeyboardActions keyboardActions = new KeyboardActions(onDone, null, null, null, null, null);
                        Modifier fieldModifier = SizeKt.fillMaxWidth(base, 1.0F);
                        composer.startReplaceGroup(409785814);
                        Object valueSetter = composer.rememberedValue();
                        // The value setter is cached with no change keys. The first StateWriter
                        // built from licenseKey serves as the field's onValueChange for as long as
                        // this slot lives.
                        if (valueSetter == empty) {
                            valueSetter = new StateWriter(13, licenseKey);
                            composer.updateRememberedValue(valueSetter);
                        }
                        Function1 onValueChange = (Function1) valueSetter;
                        composer.endReplaceGroup();
                        Function2 label = ScreenSlots.licenseKeyLabel;
                        Function2 placeholder = ScreenSlots.licenseKeyPlaceholder;
                        Function2 leadingIcon = ScreenSlots.licenseKeyIcon;
                        // The trailing icon is ProfileDetailsContent variant 1, which receives the
                        // licenseKey state instead of uiState.
                        Function2 trailingIcon = ComposableLambdaKt.rememberComposableLambda(764085975, true, new ProfileDetailsContent(viewModel, context, licenseKey, 1), composer, 54);
                        // singleLine is passed true, and label, placeholder and leading icon are
                        // fixed slots from ScreenSlots.
                        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, fieldModifier, false, false, null, label, placeholder, leadingIcon, trailingIcon, null, null, null, false, null, keyboardOptions, keyboardActions,
                                true, 0, 0, null, null, null, composer, 920125488, 12779520, 0, 8158264);
                        String errorMessage = ((LicenseUiState) uiState.getValue()).errorMessage;
                        composer.startReplaceGroup(409840597);
                        // The message shows only when errorMessage is non-null. It is drawn at
                        // 12sp in the theme's error colour across the full width.
                        if (errorMessage != null) {
                            long errorSize = TextUnitKt.getSp(12);
                            long errorColor = Ui2Colors.error((ColorScheme) composer.consume(keyColorsLocal));
                            TextKt.text(errorMessage, SizeKt.fillMaxWidth(base, 1.0F), errorColor, errorSize, null, null, null, 0L,
                                    null, TextAligns.of(5), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544);
                        }
                        composer.endReplaceGroup();
                        // Activation is enabled only while not busy and the key contains a
                        // non-whitespace character. For example, a key of "  " with isBusy false
                        // gives false, and a key of "ABC" with isBusy true also gives false.
                        boolean enabled = !((LicenseUiState) uiState.getValue()).isBusy && !StringsKt.isBlank((String) licenseKey.getValue());
                        Modifier activateModifier = Modifiers.height(SizeKt.fillMaxWidth(base, 1.0F),
                                46);
                        Shape activateShape = Modifiers.rounded(size10);
                        composer.startReplaceGroup(409853153);
                        // The activate action is rebuilt when the view model, the context or the
                        // close callback changes. LicenseActivationAction also captures the
                        // licenseKey state object and selector 2.
                        boolean activateInvalid = composer.changedInstance(viewModel) | composer.changedInstance(context) | composer.changed(onClose);
                        Object activateAction = composer.rememberedValue();
                        if (activateInvalid || activateAction == empty) {
                            activateAction = new LicenseActivationAction(viewModel, context, licenseKey, onClose, 2);
                            composer.updateRememberedValue(activateAction);
                        }
                        Function0 onActivate = (Function0) activateAction;
                        composer.endReplaceGroup();
                        // The button is full width and 46 tall, rounded by 10. Its label is
                        // BannerContent variant 4, which is given uiState.
                        ButtonKt.Button(onActivate, activateModifier, enabled, activateShape, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(787446736, true, new BannerContent(4, uiState), composer, 54), composer,
                                805306416, 496);
                        // Ends the key input column.
                        composer.endNode();
                        composer.startReplaceGroup(-1700548024);
                        composer.endReplaceGroup();
                        // The snackbar host from second sits in the sheet column after the key
                        // form, so its messages appear below the form.
                        SnackbarHostKt.SnackbarHost((SnackbarHostState) this.second, null, null, composer, 6, 6);
                        // A 16-tall spacer closes the scrolling content.
                        SpacerKt.Spacer(Modifiers.height(base, 16), composer, 0);
                        // Ends the sheet column opened at the start of this branch.
                        composer.endNode();
                    } else {
                        // Skipping keeps everything emitted for this sheet body in the previous
                        // composition.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
