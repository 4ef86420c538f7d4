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
 * One TriFunction holds two screen bodies, and kind picks the branch in render. Kind 0 uses first,
 * second and third as ScreenArg values. Kind 1 stores the close action, the message host state and
 * the license key state in them.
 */
// The integrations-screen body (kind 0) of ActivationContent, moved here with its lines unchanged:
// it waits for AnalyticsToggles (the integrations screen content) and ViewModelAction (pull-to-refresh),
// which no file holds. Back into ActivationContent with them.
final class ActivationContentParts {
    /**
     * Kind 0 body. uiState must hold an IntegrationsUiState, because render casts its value to
     * that type. The three ScreenArg values and uiState go unchanged to AnalyticsToggles inside
     * the refresh container.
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

    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0:
                {
                    PaddingValues innerPadding = (PaddingValues) arg1;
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
                        ScrollState scroll = ScrollKt.rememberScrollState(0, composer, 0, 1);
                        Modifier scrolled = ScrollKt.verticalScroll(PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), innerPadding),
                                scroll, true, null, false);
                        float size16 = 16;
                        Modifier padded = Modifiers.padding(scrolled, size16);
                        // Column children are spaced 16 apart and aligned to the start.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(size16), Alignment.Companion.getStart(), composer, 6);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                        // Every node below is emitted in the same order: start the reusable node,
                        // create it when inserting or reuse the existing one, then set policy,
                        // locals, key hash and modifier. Each one is closed by composer.end(true).
                        // A missing or extra end misaligns every later group.
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // Emit the column layout node
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written only on first insertion or when the stored value
                        // differs, so an unchanged hash costs no update on recomposition.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                        androidx.compose.runtime.State uiState = this.uiState;
                        // This is read during composition, so a change to uiState runs this body
                        // again with the new flag.
                        boolean refreshing = ((IntegrationsUiState) uiState.getValue()).isSyncingNow;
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
                        if (invalid || refreshAction == Composer.Companion.getEmpty()) {
                            refreshAction = new ViewModelAction(viewModel, 2);
                            composer.updateRememberedValue(refreshAction);
                        }
                        Function0 onRefresh = (Function0) refreshAction;
                        composer.endReplaceGroup();
                        ScreenParts.refreshContainer(refreshing, onRefresh, null,
                                ComposableLambdaKt.rememberComposableLambda(-2114689399, true, new AnalyticsToggles(this.context, viewModel, this.first, this.second, this.third, uiState), composer, 54),
                                composer, 3072, 4);
                        // Closes the column node started above.
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
            // Handles every kind other than 0, and the constructors only ever set 1.
        }
    }
}
