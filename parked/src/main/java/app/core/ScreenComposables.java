/*
 * Renders one of ten Compose UI fragments each time render is called with a composer and a
 * changed-flags number, and the integer kind given at construction picks the fragment. Kinds 0 to
 * 7 are handled inline in render, kind 8 hands off to renderCard, and every other kind draws the
 * category list. The payload and context fields are untyped, and each branch casts them to the
 * types it needs. A caller must therefore pair each kind with matching objects, or a non-null
 * mismatch throws ClassCastException at the cast. Every branch first tests the low two bits of
 * changed together with composer.x() to decide whether to skip its body, and every branch returns
 * Unit.INSTANCE.
 */
package app.core;

import android.net.Uri;

import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.data.entities.SyncedBatchEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Composable content lambdas shared by several screens; {@code kind} selects the fragment that is rendered.
 */
public final class ScreenComposables implements SuspendFunction2 {
    /**
     * Main input of the chosen fragment: a nullable path String for kind 0, a SyncedBatchEntity
     * for 1, MainUiState for 2 and 4, BusinessType for 3, a String for 5 and 6, an ArrayList of
     * clients for 7, a SegmentSummary for 8, and a List of categories for any other kind.
     */
    public final Object payload;
    /**
     * Branch selector read only by render. Values 0 to 8 have their own cases, and every other
     * value, negatives included, reaches the default category-list branch.
     */
    public final int kind;
    /**
     * Second input, whose type also depends on kind: a click Action for 0 and 8, a
     * SimpleDateFormat for 1, SlideData for 2, MainUiState for 3, a Function1 for 4 and 7, a
     * MutableStateHolder icon for 5, an ArrayList whose size is shown for 6, and a
     * SuspendFunction2 for the default branch.
     */
    public final Object context;

    /**
     * Shortcut for the bare-icon fragment. It fixes kind to 5 and stores the icon as context and
     * the text as payload, which matches the casts in case 5 of render.
     */
    public ScreenComposables(MutableStateHolder icon, String cdDesc) {
        this.kind = 5;
        this.context = icon;
        this.payload = cdDesc;
    }

    /**
     * General constructor. Nothing here checks that kind and the two objects agree, so a mismatch
     * only shows up when render reaches the cast for that kind.
     */
    public ScreenComposables(Object payload, int kind, Object context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Reads composerObj as a Composer and changed as a Number, then switches on kind. It returns
     * Unit.INSTANCE whether the body ran or was skipped.
     */
    @Override
    public final Object render(Object composerObj, Object changed) {
        Unit unit = Unit.INSTANCE;
        // Sentinel compared with composer.G() in the remember steps below to tell that no value
        // has been stored yet.
        EmptyMarker emptyMarker = ComposerConstants.empty;
        ModifierFactory modifierFactory = ModifierFactory.instance;
        FillModifiers fillModifiers = FillModifiers.instance;
        // The fields are copied to locals once, and each branch casts them to its own types.
        Object payload = this.payload;
        Object context = this.context;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changedFlags = ((Number) changed).intValue();
                // Skip test shared by all branches. With changed = 6, 6 & 3 = 2, so the body is
                // skipped and composer.L() is called whenever composer.x() is true. With changed =
                // 5, 5 & 3 = 1, so the body always runs.
                if ((changedFlags & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Modifier paddedModifier = androidx.compose.foundation.layout.a.i(fillModifiers, 14, 10);
                    // The row uses space-between arrangement with vertical centering, so the path
                    // text and the button sit at opposite ends of the row.
                    MeasurePolicy rowPolicy = Layouts.row(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54);
                    int keyHash = composer.P;
                    LocalValuesMap localValues = composer.m();
                    Modifier materialized = ModifierMaterializer.materialize(composer, paddedModifier);
                    DefaultsProvider.defaults.getClass();
                    ApplyFunction applyFunction = ComposeNode.constructor;
                    // composer.O chooses between handing the node constructor to composer.l and
                    // calling composer.d0(). The same two-way choice comes before every layout
                    // node in this class.
                    composer.U();
                    if (composer.O) {
                        composer.l(applyFunction);
                    } else {
                        composer.d0();
                    }
                    // Measure policy, composition locals, key hash and modifier are applied to the
                    // node in this order. The same sequence repeats for every row and column built
                    // below.
                    UiStatics.update(rowPolicy, composer, ComposeNode.setMeasurePolicy);
                    UiStatics.update(localValues, composer, ComposeNode.setCompositionContext);
                    SetBlock setBlock = ComposeNode.setIndex;
                    // The key hash is written only when composer.O is true or composer.G() differs
                    // from the captured composer.P value, so an unchanged node skips the write.
                    if (composer.O || !Equality.isEqual(composer.G(), keyHash)) {
                        MessageFormatter.setKeyHash(keyHash, composer, keyHash, setBlock);
                    }
                    UiStatics.update(materialized, composer, ComposeNode.setModifier);
                    String path = (String) payload;
                    String lastPathSegment = path != null ? Uri.parse(path).getLastPathSegment() : null;
                    // Fallback when the URI has no last segment: the raw path if one was given,
                    // otherwise the fixed placeholder text shown when no directory is set.
                    if (lastPathSegment == null) {
                        lastPathSegment = path != null ? path : "Директория не выбрана";
                    }
                    long fontSize = StateFactory.sp(13);
                    FontWeight fontWeight = FontWeight.o_3;
                    long textColor;
                    // Text color is scheme field q when a path exists and s when it is null. Each
                    // arm opens its own composer.Q group with a distinct key, and both are
                    // followed by the same composer.p(false).
                    if (path != null) {
                        composer.Q(2115922947);
                        textColor = ((ColorScheme) composer.consume(LocalThemeColors.instance)).q;
                    } else {
                        composer.Q(2115924266);
                        textColor = ((ColorScheme) composer.consume(LocalThemeColors.instance)).s;
                    }
                    composer.p(false);
                    // The weight modifier lets the path text take the remaining width of the row,
                    // so the spacer and button keep their own size.
                    Texts.text(lastPathSegment, modifierFactory.weight(fillModifiers, true), textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120784);
                    // The same value 8 sets both the spacer argument and the corner radius of the
                    // button shape.
                    float spacing = 8;
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.m(fillModifiers, spacing));
                    ShapeHolder shape = ShapeFactory.rounded(spacing);
                    ContentPadding contentPadding = new ContentPadding(12, 6, 12, 6);
                    // The button label is a composable lambda built from TitleContent with the
                    // same path and selector 2, so the label can vary with whether a path is set.
                    ComposableLambda buttonContent = ComposableLambdas.composableLambda(-455098113, new TitleContent(path, 2), composer);
                    // context is the Action handed to the button. The padding built above, 12, 6,
                    // 12, 6, goes in as its content padding argument.
                    Widgets.button((Action) context, null, false, shape, null, null, null, contentPadding, null, buttonContent, composer, 817889280, 374);
                    composer.p(true);
                }
                return unit;
            }
            // Synced batch row: a weighted column on the left holds the batch id and a
            // source-and-time caption, and the receipt count sits on the right.
            case 1: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Modifier paddedModifier = androidx.compose.foundation.layout.a.h(fillModifiers, 12);
                    MeasurePolicy rowPolicy = Layouts.row(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54);
                    int keyHash = composer.P;
                    LocalValuesMap localValues = composer.m();
                    Modifier materialized = ModifierMaterializer.materialize(composer, paddedModifier);
                    DefaultsProvider.defaults.getClass();
                    ApplyFunction applyFunction = ComposeNode.constructor;
                    composer.U();
                    if (composer.O) {
                        composer.l(applyFunction);
                    } else {
                        composer.d0();
                    }
                    UiStatics.update(rowPolicy, composer, ComposeNode.setMeasurePolicy);
                    UiStatics.update(localValues, composer, ComposeNode.setCompositionContext);
                    SetBlock setBlock = ComposeNode.setIndex;
                    if (composer.O || !Equality.isEqual(composer.G(), keyHash)) {
                        MessageFormatter.setKeyHash(keyHash, composer, keyHash, setBlock);
                    }
                    UiStatics.update(materialized, composer, ComposeNode.setModifier);
                    // Weighting the column takes the free width of the row, which pushes the count
                    // text to the far edge.
                    Modifier columnModifier = modifierFactory.weight(fillModifiers, true);
                    ColumnPolicy columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0);
                    int columnKeyHash = composer.P;
                    LocalValuesMap columnLocalValues = composer.m();
                    Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
                    composer.U();
                    if (composer.O) {
                        composer.l(applyFunction);
                    } else {
                        composer.d0();
                    }
                    UiStatics.update(columnPolicy, composer, ComposeNode.setMeasurePolicy);
                    UiStatics.update(columnLocalValues, composer, ComposeNode.setCompositionContext);
                    if (composer.O || !Equality.isEqual(composer.G(), columnKeyHash)) {
                        MessageFormatter.setKeyHash(columnKeyHash, composer, columnKeyHash, setBlock);
                    }
                    UiStatics.update(columnMaterialized, composer, ComposeNode.setModifier);
                    SyncedBatchEntity syncedBatchEntity = (SyncedBatchEntity) payload;
                    // First column line shows getBatchHashOrId() at size 12 in scheme color q,
                    // with weight q.
                    Texts.text(syncedBatchEntity.getBatchHashOrId(), null, ((ColorScheme) composer.consume(LocalThemeColors.instance)).q, StateFactory.sp(12), null, FontWeight.q, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120786);
                    String sourceType = syncedBatchEntity.getSourceType();
                    // Caption joins the source type and the sync time, formatted by the
                    // SimpleDateFormat held in context, with " • " between them. The epoch
                    // milliseconds are wrapped in a Date before formatting.
                    Texts.text(sourceType + " • " + ((SimpleDateFormat) context).format(new Date(syncedBatchEntity.getSyncedAtEpochMs())), null, ((ColorScheme) composer.consume(LocalThemeColors.instance)).s, StateFactory.sp(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    // Order matters here. The first composer.p(true) follows the two column texts,
                    // and the second follows the count text, matching the two nodes opened above.
                    composer.p(true);
                    // The count goes through StringBuilderHelper.format together with the strings
                    // "+" and " чеков", drawn in scheme color a at size 12.
                    Texts.text(StringBuilderHelper.format(syncedBatchEntity.getReceiptsCount(), "+", " чеков"), null, ((ColorScheme) composer.consume(LocalThemeColors.instance)).a, StateFactory.sp(12), null, FontWeight.q, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                    composer.p(true);
                }
                return unit;
            }
            // Theme toggle icon. While isDarkTheme is true it shows the light-mode glyph with the
            // label "Светлая тема", otherwise the dark-mode glyph with "Тёмная тема", so icon and
            // label both name the other theme.
            case 2: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    MainUiState mainUiState = (MainUiState) payload;
                    MutableStateHolder themeIcon;
                    // Each glyph is built once and cached in a static field,
                    // UiStatics.lightModeIcon or StateFactory.darkModeIcon. Later calls reuse the
                    // cached vector while the field is non-null.
                    if (mainUiState.isDarkTheme) {
                        themeIcon = UiStatics.lightModeIcon;
                        if (themeIcon == null) {
                            // The vector is named "Filled.LightMode". The fixed sequence of
                            // pathBuilder calls below defines its shape, and each sub-path ends
                            // with pathBuilder.a() before the next begins.
                            VectorBuilder vectorBuilder = new VectorBuilder("Filled.LightMode", false);
                            int fillType = IconDefaults.fillType;
                            SolidColorBrush brush = new SolidColorBrush(Color2.iconTint);
                            PathBuilder pathBuilder = new PathBuilder(1);
                            pathBuilder.i(12.0f, 7.0f);
                            pathBuilder.c(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f);
                            pathBuilder.k(2.24f, 5.0f, 5.0f, 5.0f);
                            pathBuilder.k(5.0f, -2.24f, 5.0f, -5.0f);
                            pathBuilder.j(14.76f, 7.0f, 12.0f, 7.0f);
                            pathBuilder.g(12.0f, 7.0f);
                            pathBuilder.a();
                            pathBuilder.i(2.0f, 13.0f);
                            pathBuilder.h(2.0f, 0.0f);
                            pathBuilder.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                            pathBuilder.k(-0.45f, -1.0f, -1.0f, -1.0f);
                            pathBuilder.h(-2.0f, 0.0f);
                            pathBuilder.c(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                            pathBuilder.j(1.45f, 13.0f, 2.0f, 13.0f);
                            pathBuilder.a();
                            pathBuilder.i(20.0f, 13.0f);
                            pathBuilder.h(2.0f, 0.0f);
                            pathBuilder.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                            pathBuilder.k(-0.45f, -1.0f, -1.0f, -1.0f);
                            pathBuilder.h(-2.0f, 0.0f);
                            pathBuilder.c(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                            pathBuilder.j(19.45f, 13.0f, 20.0f, 13.0f);
                            pathBuilder.a();
                            pathBuilder.i(11.0f, 2.0f);
                            pathBuilder.m(2.0f);
                            pathBuilder.c(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                            pathBuilder.k(1.0f, -0.45f, 1.0f, -1.0f);
                            pathBuilder.l(2.0f);
                            pathBuilder.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                            pathBuilder.j(11.0f, 1.45f, 11.0f, 2.0f);
                            pathBuilder.a();
                            pathBuilder.i(11.0f, 20.0f);
                            pathBuilder.m(2.0f);
                            pathBuilder.c(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                            pathBuilder.k(1.0f, -0.45f, 1.0f, -1.0f);
                            pathBuilder.m(-2.0f);
                            pathBuilder.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                            pathBuilder.b(11.45f, 19.0f, 11.0f, 19.45f, 11.0f, 20.0f);
                            pathBuilder.a();
                            pathBuilder.i(5.99f, 4.58f);
                            pathBuilder.c(-0.39f, -0.39f, -1.03f, -0.39f, -1.41f, 0.0f);
                            pathBuilder.c(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.41f);
                            pathBuilder.h(1.06f, 1.06f);
                            pathBuilder.c(0.39f, 0.39f, 1.03f, 0.39f, 1.41f, 0.0f);
                            pathBuilder.k(0.39f, -1.03f, 0.0f, -1.41f);
                            pathBuilder.g(5.99f, 4.58f);
                            pathBuilder.a();
                            pathBuilder.i(18.36f, 16.95f);
                            pathBuilder.c(-0.39f, -0.39f, -1.03f, -0.39f, -1.41f, 0.0f);
                            pathBuilder.c(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.41f);
                            pathBuilder.h(1.06f, 1.06f);
                            pathBuilder.c(0.39f, 0.39f, 1.03f, 0.39f, 1.41f, 0.0f);
                            pathBuilder.c(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.41f);
                            pathBuilder.g(18.36f, 16.95f);
                            pathBuilder.a();
                            pathBuilder.i(19.42f, 5.99f);
                            pathBuilder.c(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.41f);
                            pathBuilder.c(-0.39f, -0.39f, -1.03f, -0.39f, -1.41f, 0.0f);
                            pathBuilder.h(-1.06f, 1.06f);
                            pathBuilder.c(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.41f);
                            pathBuilder.k(1.03f, 0.39f, 1.41f, 0.0f);
                            pathBuilder.g(19.42f, 5.99f);
                            pathBuilder.a();
                            pathBuilder.i(7.05f, 18.36f);
                            pathBuilder.c(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.41f);
                            pathBuilder.c(-0.39f, -0.39f, -1.03f, -0.39f, -1.41f, 0.0f);
                            pathBuilder.h(-1.06f, 1.06f);
                            pathBuilder.c(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.41f);
                            pathBuilder.k(1.03f, 0.39f, 1.41f, 0.0f);
                            pathBuilder.g(7.05f, 18.36f);
                            pathBuilder.a();
                            // The accumulated pathBuilder.l is added with a solid brush in
                            // Color2.iconTint. The vector is then built and stored so the path
                            // code is not run again.
                            VectorBuilder.addPath(vectorBuilder, pathBuilder.l, brush);
                            themeIcon = vectorBuilder.build();
                            UiStatics.lightModeIcon = themeIcon;
                        }
                    } else {
                        themeIcon = StateFactory.darkModeIcon;
                        if (themeIcon == null) {
                            // The vector is named "Filled.DarkMode" and has a single sub-path,
                            // closed with pathBuilder.a() and cached the same way as the light
                            // glyph.
                            VectorBuilder vectorBuilder = new VectorBuilder("Filled.DarkMode", false);
                            int fillType = IconDefaults.fillType;
                            SolidColorBrush brush = new SolidColorBrush(Color2.iconTint);
                            PathBuilder pathBuilder = new PathBuilder(1);
                            pathBuilder.i(12.0f, 3.0f);
                            pathBuilder.c(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
                            pathBuilder.k(4.03f, 9.0f, 9.0f, 9.0f);
                            pathBuilder.k(9.0f, -4.03f, 9.0f, -9.0f);
                            pathBuilder.c(0.0f, -0.46f, -0.04f, -0.92f, -0.1f, -1.36f);
                            pathBuilder.c(-0.98f, 1.37f, -2.58f, 2.26f, -4.4f, 2.26f);
                            pathBuilder.c(-2.98f, 0.0f, -5.4f, -2.42f, -5.4f, -5.4f);
                            pathBuilder.c(0.0f, -1.81f, 0.89f, -3.42f, 2.26f, -4.4f);
                            pathBuilder.b(12.92f, 3.04f, 12.46f, 3.0f, 12.0f, 3.0f);
                            pathBuilder.g(12.0f, 3.0f);
                            pathBuilder.a();
                            VectorBuilder.addPath(vectorBuilder, pathBuilder.l, brush);
                            themeIcon = vectorBuilder.build();
                            StateFactory.darkModeIcon = themeIcon;
                        }
                    }
                    // The label fills the second argument of IconComposables.icon, the slot that
                    // kind 5 fills with the text passed to the two-argument constructor.
                    String themeLabel = mainUiState.isDarkTheme ? "Светлая тема" : "Тёмная тема";
                    long tint = ((ColorScheme) composer.consume(LocalThemeColors.instance)).a;
                    composer.Q(-1466035239);
                    // Remember step: a new ThemeToggle with selector 3 is created only when
                    // composer.f reports a change for the SlideData or composer.G() returns the
                    // empty marker. The new value is stored with composer.a0, and otherwise the
                    // stored instance is reused.
                    boolean contextChanged = composer.f((SlideData) context);
                    Object remembered = composer.G();
                    if (contextChanged || remembered == emptyMarker) {
                        remembered = new ThemeToggle(3, (SlideData) context);
                        composer.a0(remembered);
                    }
                    Function1 layerBlock = (Function1) remembered;
                    composer.p(false);
                    // The remembered block is combined with fillModifiers through
                    // androidx.compose.ui.graphics.a.a to form the icon modifier. The icon is
                    // tinted with scheme color a.
                    IconComposables.icon(themeIcon, themeLabel, androidx.compose.ui.graphics.a.a(fillModifiers, layerBlock), tint, composer, 0, 0);
                }
                return unit;
            }
            // Business type entry: the title is emphasized when this type is the one selected in
            // MainUiState, followed by a smaller line showing its default cycle length.
            case 3: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    ColumnPolicy columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0);
                    int keyHash = composer.P;
                    LocalValuesMap localValues = composer.m();
                    Modifier materialized = ModifierMaterializer.materialize(composer, fillModifiers);
                    DefaultsProvider.defaults.getClass();
                    ApplyFunction applyFunction = ComposeNode.constructor;
                    composer.U();
                    if (composer.O) {
                        composer.l(applyFunction);
                    } else {
                        composer.d0();
                    }
                    UiStatics.update(columnPolicy, composer, ComposeNode.setMeasurePolicy);
                    UiStatics.update(localValues, composer, ComposeNode.setCompositionContext);
                    SetBlock setBlock = ComposeNode.setIndex;
                    if (composer.O || !Equality.isEqual(composer.G(), keyHash)) {
                        MessageFormatter.setKeyHash(keyHash, composer, keyHash, setBlock);
                    }
                    UiStatics.update(materialized, composer, ComposeNode.setModifier);
                    BusinessType businessType = (BusinessType) payload;
                    String title = businessType.getTitle();
                    MainUiState mainUiState = (MainUiState) context;
                    // Selection is decided by reference equality with selectedBusinessType. The
                    // selected type gets weight q and color a, and every other type gets weight n
                    // and color q.
                    FontWeight fontWeight = businessType == mainUiState.selectedBusinessType ? FontWeight.q : FontWeight.n;
                    long titleColor;
                    if (businessType == mainUiState.selectedBusinessType) {
                        composer.Q(-186542103);
                        titleColor = ((ColorScheme) composer.consume(LocalThemeColors.instance)).a;
                    } else {
                        composer.Q(-186540853);
                        titleColor = ((ColorScheme) composer.consume(LocalThemeColors.instance)).q;
                    }
                    composer.p(false);
                    Texts.text(title, null, titleColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131034);
                    // The cycle line passes getDefaultCycleDays() with "Базовый цикл регулярности:
                    // ~" and " дн." to StringBuilderHelper.format, in color s at size 11.
                    Texts.text(StringBuilderHelper.format(businessType.getDefaultCycleDays(), "Базовый цикл регулярности: ~", " дн."), null, ((ColorScheme) composer.consume(LocalThemeColors.instance)).s, StateFactory.sp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    composer.p(true);
                }
                return unit;
            }
            // Segmented mode selector: one clickable card per CyclesViewMode entry, in a row
            // spaced by 3. Each card is weighted, so the cards share the width.
            case 4: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Modifier rowModifier = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.c.c(fillModifiers, 1.0f), 3);
                    MeasurePolicy rowPolicy = Layouts.row(Arrangements.spacedBy(3), Alignments.top, composer, 6);
                    int keyHash = composer.P;
                    LocalValuesMap localValues = composer.m();
                    Modifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
                    DefaultsProvider.defaults.getClass();
                    ApplyFunction applyFunction = ComposeNode.constructor;
                    composer.U();
                    if (composer.O) {
                        composer.l(applyFunction);
                    } else {
                        composer.d0();
                    }
                    UiStatics.update(rowPolicy, composer, ComposeNode.setMeasurePolicy);
                    UiStatics.update(localValues, composer, ComposeNode.setCompositionContext);
                    SetBlock setBlock = ComposeNode.setIndex;
                    if (composer.O || !Equality.isEqual(composer.G(), keyHash)) {
                        MessageFormatter.setKeyHash(keyHash, composer, keyHash, setBlock);
                    }
                    UiStatics.update(materialized, composer, ComposeNode.setModifier);
                    composer.Q(1764321659);
                    // The number of cards follows the number of enum entries. The whole loop sits
                    // inside the group opened with composer.Q(1764321659), and composer.p(false)
                    // after the loop matches it.
                    for (CyclesViewMode mode : (Iterable<CyclesViewMode>) CyclesViewMode.entries) {
                        // A card counts as selected when its mode is the cyclesViewMode held in
                        // the MainUiState payload, compared by reference.
                        boolean selected = ((MainUiState) payload).cyclesViewMode == mode;
                        composer.Q(528568602);
                        Function1 onModeSelected = (Function1) context;
                        // Using | rather than || makes both composer.f calls run on every pass,
                        // and a new ModeAction is built when either reports a change or nothing is
                        // stored yet.
                        boolean inputsChanged = composer.f(onModeSelected) | composer.f(mode);
                        Object remembered = composer.G();
                        if (inputsChanged || remembered == emptyMarker) {
                            // ModeAction with selector 6 ties the Function1 from context to this
                            // loop's mode, and that pair becomes the card's click action.
                            remembered = new ModeAction(onModeSelected, 6, mode);
                            composer.a0(remembered);
                        }
                        Action action = (Action) remembered;
                        composer.p(false);
                        Modifier weightedModifier = modifierFactory.weight(fillModifiers, true);
                        ShapeHolder shape = ShapeFactory.rounded(11);
                        composer.Q(1764331559);
                        // A selected card takes scheme color a. An unselected card uses the
                        // constant Color2.unselected, which does not follow the theme.
                        long background = selected ? ((ColorScheme) composer.consume(LocalThemeColors.instance)).a : Color2.unselected;
                        composer.p(false);
                        // The card content is a ModeLabel built from the mode and the selected
                        // flag, so the label can style itself to match the card background.
                        Card.clickable(action, weightedModifier, false, shape, background, 0L, 0.0f, null, null, ComposableLambdas.composableLambda(2095656335, new ModeLabel(mode, selected, 2), composer), composer, 0, 996);
                    }
                    composer.p(false);
                    composer.p(true);
                }
                return unit;
            }
            // Bare icon: context is the icon and payload its text. The null modifier and 0L tint
            // are passed on to IconComposables.icon unchanged.
            case 5: {
                Composer composer = (Composer) composerObj;
                int changedFlags = ((Number) changed).intValue();
                if ((changedFlags & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    IconComposables.icon((MutableStateHolder) context, (String) payload, null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The count comes from context, not payload. For payload "Новые" and a context
                    // list of three items the heading reads "Сегмент «Новые» (3)", and an empty
                    // list shows (0).
                    int size = ((ArrayList) context).size();
                    Texts.text("Сегмент «" + ((String) payload) + "» (" + size + ")", null, 0L, StateFactory.sp(17), null, FontWeight.q, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
                }
                return unit;
            }
            // Client list. An empty ArrayList shows a fixed message in color s; otherwise a lazy
            // column with items spaced 8 apart is shown. Each arm runs inside its own composer.Q
            // group with a distinct key.
            case 7: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    final ArrayList clients = (ArrayList) payload;
                    if (clients.isEmpty()) {
                        composer.Q(-1017840206);
                        Texts.text("В выбранном сегменте пока нет клиентов по текущим фильтрам.", null, ((ColorScheme) composer.consume(LocalThemeColors.instance)).s, StateFactory.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                        composer.p(false);
                    } else {
                        composer.Q(-1017496416);
                        Modifier listModifier = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.c.c(fillModifiers, 1.0f), 0.0f, 360, 1);
                        SpacedAlignedArrangement arrangement = Arrangements.spacedBy(8);
                        composer.Q(-1002646178);
                        // composer.h checks the list and composer.f the click callback. ItemAction
                        // with selector 5 is rebuilt when either reports a change or no value has
                        // been stored yet.
                        boolean listChanged = composer.h(clients);
                        final Function1 onClientClick = (Function1) context;
                        boolean inputsChanged = listChanged | composer.f(onClientClick);
                        Object remembered = composer.G();
                        if (inputsChanged || remembered == emptyMarker) {
                            remembered = new ItemAction(clients, 5, onClientClick);
                            composer.a0(remembered);
                        }
                        Function1 listContent = (Function1) remembered;
                        composer.p(false);
                        // The remembered listContent is the item builder of the lazy column, so a
                        // click handler and the list reach each row only through it.
                        Widgets.lazyColumn(listModifier, null, null, false, arrangement, null, null, false, listContent, composer, 24582, 238);
                        composer.p(false);
                    }
                }
                return unit;
            }
            // Kind 8 is handed to renderCard, which does its own skip test on the same composer
            // and changed values.
            case 8:
                return renderCard(composerObj, changed);
            // Category list for every kind outside 0 to 8. It mirrors kind 7, but the payload may
            // be any List, the handler is a SuspendFunction2 and ItemAction uses selector 7. An
            // empty list shows "Категории пока не загружены".
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    final List categories = (List) payload;
                    if (categories.isEmpty()) {
                        composer.Q(1206205488);
                        Texts.text("Категории пока не загружены", null, 0L, StateFactory.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
                        composer.p(false);
                    } else {
                        composer.Q(1206400323);
                        Modifier listModifier = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.c.c(fillModifiers, 1.0f), 0.0f, 360, 1);
                        SpacedAlignedArrangement arrangement = Arrangements.spacedBy(8);
                        composer.Q(-376718245);
                        // As in kind 7, the stored ItemAction is reused until composer.h flags the
                        // list or composer.f flags the handler.
                        boolean listChanged = composer.h(categories);
                        final SuspendFunction2 onCategoryClick = (SuspendFunction2) context;
                        boolean inputsChanged = listChanged | composer.f(onCategoryClick);
                        Object remembered = composer.G();
                        if (inputsChanged || remembered == emptyMarker) {
                            remembered = new ItemAction(categories, 7, onCategoryClick);
                            composer.a0(remembered);
                        }
                        Function1 listContent = (Function1) remembered;
                        composer.p(false);
                        Widgets.lazyColumn(listModifier, null, null, false, arrangement, null, null, false, listContent, composer, 24582, 238);
                        composer.p(false);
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
        // The same skip rule as render, written the other way round: the body runs unless skipBits
        // equals 2 and composer.x() is true, and in that case only composer.L() is called.
        int skipBits = changedFlags & 3;
        Unit unit = Unit.INSTANCE;
        if (skipBits != 2 || !composer.x()) {
            FillModifiers fillModifiers = FillModifiers.instance;
            // The outer row uses space-between arrangement, so the title row sits at the start and
            // the caption row at the far end, both centered vertically.
            Modifier paddedModifier = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.c.c(fillModifiers, 1.0f), 2, 4);
            VerticalAlignment verticalAlignment = Alignments.centerVertically;
            MeasurePolicy rowPolicy = Layouts.row(Arrangements.spaceBetween, verticalAlignment, composer, 54);
            int keyHash = composer.P;
            LocalValuesMap localValues = composer.m();
            Modifier materialized = ModifierMaterializer.materialize(composer, paddedModifier);
            DefaultsProvider.defaults.getClass();
            ApplyFunction applyFunction = ComposeNode.constructor;
            composer.U();
            if (composer.O) {
                composer.l(applyFunction);
            } else {
                composer.d0();
            }
            UiStatics.update(rowPolicy, composer, ComposeNode.setMeasurePolicy);
            UiStatics.update(localValues, composer, ComposeNode.setCompositionContext);
            SetBlock setBlock = ComposeNode.setIndex;
            if (composer.O || !Equality.isEqual(composer.G(), keyHash)) {
                MessageFormatter.setKeyHash(keyHash, composer, keyHash, setBlock);
            }
            UiStatics.update(materialized, composer, ComposeNode.setModifier);
            Mapper startArrangement = Arrangements.start;
            // The title row and the caption row share the start arrangement and the vertical
            // alignment taken from the outer row.
            MeasurePolicy titleRowPolicy = Layouts.row(startArrangement, verticalAlignment, composer, 48);
            int titleKeyHash = composer.P;
            LocalValuesMap titleLocalValues = composer.m();
            Modifier titleMaterialized = ModifierMaterializer.materialize(composer, fillModifiers);
            composer.U();
            if (composer.O) {
                composer.l(applyFunction);
            } else {
                composer.d0();
            }
            UiStatics.update(titleRowPolicy, composer, ComposeNode.setMeasurePolicy);
            UiStatics.update(titleLocalValues, composer, ComposeNode.setCompositionContext);
            if (composer.O || !Equality.isEqual(composer.G(), titleKeyHash)) {
                MessageFormatter.setKeyHash(titleKeyHash, composer, titleKeyHash, setBlock);
            }
            UiStatics.update(titleMaterialized, composer, ComposeNode.setModifier);
            // The colored marker is built from c.i(fillModifiers, 10) together with the summary's
            // color and a shape rounded by 2, and an 8 spacer follows it.
            Badges.show(androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.i(fillModifiers, 10), ((SegmentSummary) this.payload).color, ShapeFactory.rounded(2)), composer, 0);
            Spacers.spacer(composer, androidx.compose.foundation.layout.c.m(fillModifiers, 8));
            SegmentSummary segmentSummary = (SegmentSummary) this.payload;
            String title = segmentSummary.title;
            long fontSize = StateFactory.sp(13);
            FontWeight fontWeight = FontWeight.o_3;
            CompositionKey compositionKey = LocalThemeColors.instance;
            // The title is drawn at size 13 in scheme color q. compositionKey is kept in a local
            // because the caption and the trailing icon look up the same color scheme.
            Texts.text(title, null, ((ColorScheme) composer.consume(compositionKey)).q, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // This composer.p(true) ends the title row's content before the caption row starts, so
            // anything added after it lands outside the title row.
            composer.p(true);
            MeasurePolicy captionRowPolicy = Layouts.row(startArrangement, verticalAlignment, composer, 48);
            int captionKeyHash = composer.P;
            LocalValuesMap captionLocalValues = composer.m();
            Modifier captionMaterialized = ModifierMaterializer.materialize(composer, fillModifiers);
            composer.U();
            if (composer.O) {
                composer.l(applyFunction);
            } else {
                composer.d0();
            }
            UiStatics.update(captionRowPolicy, composer, ComposeNode.setMeasurePolicy);
            UiStatics.update(captionLocalValues, composer, ComposeNode.setCompositionContext);
            if (composer.O || !Equality.isEqual(composer.G(), captionKeyHash)) {
                MessageFormatter.setKeyHash(captionKeyHash, composer, captionKeyHash, setBlock);
            }
            UiStatics.update(captionMaterialized, composer, ComposeNode.setModifier);
            // The caption joins caption and detail with " • ". Through string concatenation, a
            // null field prints as "null".
            Texts.text(segmentSummary.caption + " • " + segmentSummary.detail, null, ((ColorScheme) composer.consume(compositionKey)).s, StateFactory.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.Q(1047223637);
            // Only whether the Action in context is non-null is tested here; the action is never
            // invoked in this method. A null context renders the row without the spacer and
            // trailing icon.
            if (((Action) this.context) != null) {
                Spacers.spacer(composer, androidx.compose.foundation.layout.c.m(fillModifiers, 4));
                // The trailing icon comes from CursorUtil.icon(). It has no description and is
                // tinted with scheme color s.
                MutableStateHolder trailingIcon = CursorUtil.icon();
                long iconTint = ((ColorScheme) composer.consume(compositionKey)).s;
                IconComposables.icon(trailingIcon, null, androidx.compose.foundation.layout.c.i(fillModifiers, 16), iconTint, composer, 432, 0);
            }
            // composer.p(false) matches the composer.Q(1047223637) group around the optional icon.
            // The two composer.p(true) calls that follow match the caption row and the outer row.
            composer.p(false);
            composer.p(true);
            composer.p(true);
        } else {
            composer.L();
        }
        return unit;
    }
}
