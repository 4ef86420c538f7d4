package app.core;

import android.net.Uri;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.material.icons.filled.DarkModeKt;
import androidx.compose.material.icons.filled.LightModeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.data.entities.SyncedBatchEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable content lambdas shared by several screens; {@code kind} selects the fragment that is rendered.
 */
public final class ScreenComposables implements Function2 {
    public final Object payload;
    public final int kind;
    public final Object context;

    /**
     * This constructor always yields kind 5, with the icon in context and the description text in
     * payload. The icon case needs no other setup.
     */
    public ScreenComposables(ImageVector icon, String cdDesc) {
        this.kind = 5;
        this.context = icon;
        this.payload = cdDesc;
    }

    /**
     * Nothing checks that kind and the argument types agree. The pairing listed on the fields must
     * be kept by every caller.
     */
    public ScreenComposables(Object payload, int kind, Object context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Unit unit = Unit.INSTANCE;
        Object emptyMarker = Composer.Companion.getEmpty();
        RowScopeInstance modifierFactory = RowScopeInstance.INSTANCE;
        Modifier.Companion fillModifiers = Modifier.Companion;
        Object payload = this.payload;
        Object context = this.context;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changedFlags = ((Number) changed).intValue();
                // The short path is taken only when the low two bits of changed equal 2 and
                // composer.getSkipping() also agrees. Any other flag value rebuilds the whole fragment, so
                // the else branch must stay complete on its own.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier paddedModifier = Modifiers.padding(fillModifiers, 14, 10);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 applyFunction = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(applyFunction);
                    } else {
                        composer.useNode();
                    }
                    // These updates run in a fixed order: measure policy, composition context, key
                    // hash, then modifier. Every node in this file repeats that order, so keep it
                    // when adding a node.
                    Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localValues, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written again only when composer.getInserting() is set or the stored slot
                    // no longer equals keyHash. An unchanged hash skips the setter. The same guard
                    // recurs for every node below.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setBlock);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    String path = (String) payload;
                    String lastPathSegment = path != null ? Uri.parse(path).getLastPathSegment() : null;
                    if (lastPathSegment == null) {
                        // A path whose Uri has no segments shows the raw path string. Only a null
                        // path shows the "not selected" placeholder.
                        lastPathSegment = path != null ? path : "Директория не выбрана";
                    }
                    long fontSize = TextUnitKt.getSp(13);
                    FontWeight fontWeight = FontWeight.Companion.getMedium();
                    long textColor;
                    // Chosen and unset directories use two different theme colors. Each branch
                    // opens its own group key so that the two reads do not share a slot.
                    if (path != null) {
                        composer.startReplaceGroup(2115922947);
                        textColor = ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    } else {
                        composer.startReplaceGroup(2115924266);
                        textColor = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    }
                    composer.endReplaceGroup();
                    // The weighted text takes only the width left after the spacer and button are
                    // measured. The button stays at full size however long the name is.
                    TextKt.text(lastPathSegment, modifierFactory.weight(fillModifiers, 1.0f, true), textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120784);
                    float spacing = 8;
                    SpacerKt.Spacer(Modifiers.width(fillModifiers, spacing), composer, 0);
                    Shape shape = Modifiers.rounded(spacing);
                    PaddingValues contentPadding = Modifiers.paddingValues(12, 6, 12, 6);
                    // The button content also receives the path, so its label can follow the same
                    // null or non-null state as the text beside it.
                    Function3 buttonContent = (Function3) ComposableLambdaKt.rememberComposableLambda(-455098113, true, new TitleContent(path, 2), composer, 54);
                    ButtonKt.Button((Function0) context, null, false, shape, null, null, null, contentPadding, null, buttonContent, composer, 817889280, 374);
                    composer.endNode();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier paddedModifier = Modifiers.padding(fillModifiers, 12);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 applyFunction = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(applyFunction);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localValues, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setBlock);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    // The column is weighted so the receipt count after it keeps its natural width
                    // at the row's end under spaceBetween.
                    Modifier columnModifier = modifierFactory.weight(fillModifiers, 1.0f, true);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocalValues = composer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(applyFunction);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(columnLocalValues, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        Updater.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setBlock);
                    }
                    Updater.set(columnMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
                    SyncedBatchEntity syncedBatchEntity = (SyncedBatchEntity) payload;
                    TextKt.text(syncedBatchEntity.getBatchHash(), null, ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(12), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120786);
                    String sourceType = syncedBatchEntity.getSource();
                    // The secondary line reads "sourceType • formatted time". The time comes from
                    // getSyncedAtEpochMs in the time zone and pattern of the supplied
                    // SimpleDateFormat. Epoch 0 therefore renders as the formatter's view of 1
                    // January 1970.
                    TextKt.text(sourceType + " • " + ((SimpleDateFormat) context).format(new Date(syncedBatchEntity.getSyncedAtEpochMs())), null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    composer.endNode();
                    TextKt.text(StringBuilders.format(syncedBatchEntity.getRowCount(), "+", " чеков"), null, ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(12), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                    composer.endNode();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MainUiState mainUiState = (MainUiState) payload;
                    ImageVector themeIcon;
                    if (mainUiState.isDarkTheme) {
                        themeIcon = LightModeKt.getLightMode(Icons.Filled.INSTANCE);
                    } else {
                        themeIcon = DarkModeKt.getDarkMode(Icons.Filled.INSTANCE);
                    }
                    String themeLabel = mainUiState.isDarkTheme ? "Светлая тема" : "Тёмная тема";
                    long tint = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    composer.startReplaceGroup(-1466035239);
                    // The ThemeToggle is rebuilt only when the SlideData context changes or the
                    // slot still holds the empty marker. Otherwise the same instance is passed to
                    // the icon modifier on every render.
                    boolean contextChanged = composer.changedInstance((State) context);
                    Object remembered = composer.rememberedValue();
                    if (contextChanged || remembered == emptyMarker) {
                        remembered = new ThemeToggle(3, (State) context);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 layerBlock = (Function1) remembered;
                    composer.endReplaceGroup();
                    Icon.show(themeIcon, themeLabel, GraphicsLayerModifierKt.graphicsLayer(fillModifiers, layerBlock), tint, composer, 0, 0);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillModifiers);
                    ComposeUiNode.Companion.getClass();
                    Function0 applyFunction = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(applyFunction);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localValues, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setBlock);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    BusinessType businessType = (BusinessType) payload;
                    String title = businessType.getTitle();
                    MainUiState mainUiState = (MainUiState) context;
                    // Selection is a reference comparison against selectedBusinessType. A null
                    // selection highlights no row. The weight and color checks must use the same
                    // test so that both change together.
                    FontWeight fontWeight = businessType == mainUiState.selectedBusinessType ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal();
                    long titleColor;
                    if (businessType == mainUiState.selectedBusinessType) {
                        composer.startReplaceGroup(-186542103);
                        titleColor = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    } else {
                        composer.startReplaceGroup(-186540853);
                        titleColor = ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    }
                    composer.endReplaceGroup();
                    TextKt.text(title, null, titleColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131034);
                    // The second line always shows the type's default cycle length in days. It
                    // does not reflect any selected or computed cycle.
                    TextKt.text(StringBuilders.format(businessType.getDefaultCycleDays(), "Базовый цикл регулярности: ~", " дн."), null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    composer.endNode();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier rowModifier = Modifiers.padding(SizeKt.fillMaxWidth(fillModifiers, 1.0f), 3);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Modifiers.spacedBy(3), Alignment.Companion.getTop(), composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 applyFunction = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(applyFunction);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localValues, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setBlock);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    composer.startReplaceGroup(1764321659);
                    // One card is emitted per CyclesViewMode entry, in declaration order. A new
                    // mode adds a card with equal width without any change here.
                    for (CyclesViewMode mode : (Iterable<CyclesViewMode>) CyclesViewMode.getEntries()) {
                        // Exactly one card is selected when cyclesViewMode holds one of the
                        // entries. A null mode leaves every card unselected.
                        boolean selected = ((MainUiState) payload).cyclesViewMode == mode;
                        composer.startReplaceGroup(528568602);
                        Function1 onModeSelected = (Function1) context;
                        // The remembered ModeAction depends on both the callback and the mode. A
                        // changed callback or a reordered entry list yields a fresh action instead
                        // of one bound to a stale mode.
                        boolean inputsChanged = composer.changedInstance(onModeSelected) | composer.changedInstance(mode);
                        Object remembered = composer.rememberedValue();
                        if (inputsChanged || remembered == emptyMarker) {
                            remembered = new ModeAction(onModeSelected, 6, mode);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        Modifier weightedModifier = modifierFactory.weight(fillModifiers, 1.0f, true);
                        Shape shape = Modifiers.rounded(11);
                        composer.startReplaceGroup(1764331559);
                        // The selected card takes the theme color. All others share the fixed
                        // Color2.unselected value, so it does not follow the theme.
                        long background = selected ? ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())) : Color2.unselected;
                        composer.endReplaceGroup();
                        Surfaces.clickableSurface(action, weightedModifier, false, shape, background, 0L, 0.0f, 0.0f, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2095656335, true, new ModeLabel(mode, selected, 2), composer, 54), composer, 0, 0, 996);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerObj;
                int changedFlags = ((Number) changed).intValue();
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Icon.show((ImageVector) context, (String) payload, null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the size of the context list is used. For payload "VIP" and three
                    // clients the header reads "Сегмент «VIP» (3)". A null payload prints as
                    // "null" through string concatenation.
                    int size = ((ArrayList) context).size();
                    TextKt.text("Сегмент «" + ((String) payload) + "» (" + size + ")", null, 0L, TextUnitKt.getSp(17), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    final ArrayList clients = (ArrayList) payload;
                    // An empty client list shows a message instead of an empty lazy column. The
                    // callback is then never remembered or passed on.
                    if (clients.isEmpty()) {
                        composer.startReplaceGroup(-1017840206);
                        TextKt.text("В выбранном сегменте пока нет клиентов по текущим фильтрам.", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1017496416);
                        Modifier listModifier = Modifiers.heightInMax(SizeKt.fillMaxWidth(fillModifiers, 1.0f), 360);
                        Arrangement.HorizontalOrVertical arrangement = Modifiers.spacedBy(8);
                        composer.startReplaceGroup(-1002646178);
                        // The item builder is recreated when the list or the click callback
                        // changes. Otherwise the remembered ItemAction keeps the list it captured.
                        boolean listChanged = composer.changed(clients);
                        final Function1 onClientClick = (Function1) context;
                        boolean inputsChanged = listChanged | composer.changedInstance(onClientClick);
                        Object remembered = composer.rememberedValue();
                        if (inputsChanged || remembered == emptyMarker) {
                            remembered = new ItemAction(clients, 5, onClientClick);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 listContent = (Function1) remembered;
                        composer.endReplaceGroup();
                        LazyDslKt.LazyColumn(listModifier, null, null, false, arrangement, null, null, false, listContent, composer, 24582, 238);
                        composer.endReplaceGroup();
                    }
                }
                return unit;
            }
            case 8:
                return renderCard(composerObj, changed);
            // Every kind outside 0 to 8 lands here, including negative values. This branch
            // therefore also absorbs any mistyped kind, and its casts fail with ClassCastException
            // if the types do not fit.
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    final List categories = (List) payload;
                    // An empty category list renders only the "not loaded" message. It is not
                    // distinguished from a list that loaded with no entries.
                    if (categories.isEmpty()) {
                        composer.startReplaceGroup(1206205488);
                        TextKt.text("Категории пока не загружены", null, 0L, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1206400323);
                        Modifier listModifier = Modifiers.heightInMax(SizeKt.fillMaxWidth(fillModifiers, 1.0f), 360);
                        Arrangement.HorizontalOrVertical arrangement = Modifiers.spacedBy(8);
                        composer.startReplaceGroup(-376718245);
                        boolean listChanged = composer.changed(categories);
                        final Function2 onCategoryClick = (Function2) context;
                        boolean inputsChanged = listChanged | composer.changedInstance(onCategoryClick);
                        Object remembered = composer.rememberedValue();
                        // The remembered builder captures the list and callback it was made with.
                        // It is rebuilt only when either input changes or the slot is empty.
                        if (inputsChanged || remembered == emptyMarker) {
                            remembered = new ItemAction(categories, 7, onCategoryClick);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 listContent = (Function1) remembered;
                        composer.endReplaceGroup();
                        LazyDslKt.LazyColumn(listModifier, null, null, false, arrangement, null, null, false, listContent, composer, 24582, 238);
                        composer.endReplaceGroup();
                    }
                }
                return unit;
            }
        }
    }

    /**
     * Segment summary row: colored marker and title, a caption line, and a trailing icon when an action is set.
     */
    private final Object renderCard(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int changedFlags = ((Number) changed).intValue();
        int skipBits = changedFlags & 3;
        Unit unit = Unit.INSTANCE;
        // This is the inverse of the skip test in render. Content is emitted unless the low two
        // bits equal 2 and composer.getSkipping() also agrees.
        if (skipBits != 2 || !composer.getSkipping()) {
            Modifier.Companion fillModifiers = Modifier.Companion;
            // The outer row fills the width so that spaceBetween can push the caption row away
            // from the title row.
            Modifier paddedModifier = Modifiers.padding(SizeKt.fillMaxWidth(fillModifiers, 1.0f), 2, 4);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 applyFunction = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(applyFunction);
            } else {
                composer.useNode();
            }
            Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(localValues, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setBlock);
            }
            Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(startArrangement, verticalAlignment, composer, 48);
            int titleKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap titleLocalValues = composer.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composer, fillModifiers);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(applyFunction);
            } else {
                composer.useNode();
            }
            Updater.set(titleRowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(titleLocalValues, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titleKeyHash)) {
                Updater.updateCompositeKeyHash(titleKeyHash, composer, titleKeyHash, setBlock);
            }
            Updater.set(titleMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
            // The 10-unit marker takes its fill from the summary's color and uses a rounded shape
            // with radius 2. Changing the color changes only this marker, not the title text.
            BoxKt.Box(Modifiers.background(Modifiers.size(fillModifiers, 10), ((CategoryRow) this.payload).color, Modifiers.rounded(2)), composer, 0);
            SpacerKt.Spacer(Modifiers.width(fillModifiers, 8), composer, 0);
            CategoryRow segmentSummary = (CategoryRow) this.payload;
            String title = segmentSummary.title;
            long fontSize = TextUnitKt.getSp(13);
            FontWeight fontWeight = FontWeight.Companion.getMedium();
            ProvidableCompositionLocal compositionKey = ColorSchemeKt.getLocalColorScheme();
            TextKt.text(title, null, ThemeColors.onSurface((ColorScheme) composer.consume(compositionKey)), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            composer.endNode();
            MeasurePolicy captionRowPolicy = RowKt.rowMeasurePolicy(startArrangement, verticalAlignment, composer, 48);
            int captionKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap captionLocalValues = composer.getCurrentCompositionLocalMap();
            Modifier captionMaterialized = ComposedModifierKt.materializeModifier(composer, fillModifiers);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(applyFunction);
            } else {
                composer.useNode();
            }
            Updater.set(captionRowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(captionLocalValues, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), captionKeyHash)) {
                Updater.updateCompositeKeyHash(captionKeyHash, composer, captionKeyHash, setBlock);
            }
            Updater.set(captionMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
            // The caption row reads "caption • detail". Both values are joined by concatenation,
            // so a null field prints as "null".
            TextKt.text(segmentSummary.caption + " • " + segmentSummary.detail, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(compositionKey)), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.startReplaceGroup(1047223637);
            // Context is only checked for null here and is never invoked in this method. A
            // non-null Action adds the 4-unit spacer and the 16-unit trailing icon, and a null one
            // leaves the caption row without them.
            if (((Function0) this.context) != null) {
                SpacerKt.Spacer(Modifiers.width(fillModifiers, 4), composer, 0);
                ImageVector trailingIcon = KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE);
                long iconTint = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(compositionKey));
                Icon.show(trailingIcon, null, Modifiers.size(fillModifiers, 16), iconTint, composer, 432, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
