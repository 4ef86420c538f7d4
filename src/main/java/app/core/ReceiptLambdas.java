/*
 * Emits thirty small Compose UI fragments for a receipts app: action rows that pair an icon with a
 * title and subtitle, section titles, short labels, notices and icon-only buttons. Each public
 * constant is an instance holding a fixed index, and invoke(composer, changed) switches on that
 * index. The switch either emits the fragment inline or hands both arguments to one of four
 * private helpers. Every body first tests the low bits of changed and the composer's skipping
 * flag, and then either emits content or calls skipToGroupEnd(). Vector icons that do not come
 * from the material icon getters are built on first use and kept in static fields of ReportIcons,
 * which every instance shares.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material.icons.filled.KeyKt;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One shared class backs thirty stateless composable bodies. Each public constant is one instance,
 * and invoke() picks the body by the index passed to the constructor.
 */
public final class ReceiptLambdas implements Function2 {

    /**
     * The index given to each constant must match its case label in invoke(). Renumbering a constant
     * without moving its case makes it render another body.
     */
    public static final ReceiptLambdas clearChecksSection = new ReceiptLambdas(0);

    /**
     * Index 1 is the "save sample CSV" row. It has the same layout as index 0, but uses the share
     * icon with a primary tint.
     */
    public static final ReceiptLambdas exportSampleSection = new ReceiptLambdas(1);

    /**
     * Index 2 has a body that emits nothing. The composer is only told to skip when the skip test
     * holds. Indexes 10 and 21 behave the same way.
     */
    public static final ReceiptLambdas emptyPlaceholder = new ReceiptLambdas(2);

    /**
     * Index 3 is an 18sp SemiBold onSurface title. Index 22 uses the same styling with different
     * text.
     */
    public static final ReceiptLambdas formingDocumentsTitle = new ReceiptLambdas(3);

    /**
     * Index 4 is the PDF report row. Its print icon is built from path data and cached in
     * ReportIcons.print, not taken from the material icon getters.
     */
    public static final ReceiptLambdas printReportSection = new ReceiptLambdas(4);

    /**
     * Index 5 is the CSV analytics row. It uses the same share icon and tint as index 1, so these
     * two rows differ only in their strings.
     */
    public static final ReceiptLambdas analyticsTableSection = new ReceiptLambdas(5);

    /**
     * Index 6 is an info icon tinted primary. Index 8 renders the same icon with a different
     * second argument.
     */
    public static final ReceiptLambdas tutorialTourButton = new ReceiptLambdas(6);

    /**
     * Index 7 is an 11sp "Все" label. Its argument pattern matches the segment labels at indexes
     * 13 and 17.
     */
    public static final ReceiptLambdas allFilterChip = new ReceiptLambdas(7);

    /**
     * Index 8 is the RFM help info icon.
     */
    public static final ReceiptLambdas rfmHelpButton = new ReceiptLambdas(8);

    /**
     * Index 9 is the same "Все" text as index 7, but every styling argument is left at zero or
     * null.
     */
    public static final ReceiptLambdas allFilterLabel = new ReceiptLambdas(9);

    /**
     * Index 10 is another empty body, identical in effect to indexes 2 and 21.
     */
    public static final ReceiptLambdas emptyLambda = new ReceiptLambdas(10);

    /**
     * Index 11 is the add-category icon, built once and cached in ReportIcons.add.
     */
    public static final ReceiptLambdas addCategoryButton = new ReceiptLambdas(11);

    /**
     * Index 12 is the "new category" text. Its arguments are identical to index 25 and to
     * licenseKeyPlaceholder.
     */
    public static final ReceiptLambdas newCategoryTitle = new ReceiptLambdas(12);

    /**
     * Index 13 is the red-segment label. The "<50%" threshold lives only in the string; nothing
     * here compares any value.
     */
    public static final ReceiptLambdas redSegmentLabel = new ReceiptLambdas(13);

    /**
     * Index 14 is the "OK" text in primary SemiBold, with no explicit font size.
     */
    public static final ReceiptLambdas okButton = new ReceiptLambdas(14);

    /**
     * Index 15 is a 16-sized edit icon tinted primary.
     */
    public static final ReceiptLambdas editButton = new ReceiptLambdas(15);

    /**
     * Index 16 is a 16-sized delete icon tinted with the error colour.
     */
    public static final ReceiptLambdas safeDeleteButton = new ReceiptLambdas(16);

    /**
     * Index 17 is the yellow-segment label. It uses the same argument pattern as indexes 7 and 13.
     */
    public static final ReceiptLambdas yellowSegmentLabel = new ReceiptLambdas(17);

    /**
     * Index 18 is a padded notice, the only body tinted with onPrimaryContainer.
     */
    public static final ReceiptLambdas noSuspiciousPositionsNotice = new ReceiptLambdas(18);

    /**
     * Index 19 is a padded notice in onSurfaceVariant with no font weight set.
     */
    public static final ReceiptLambdas anonymousPurchasesNotice = new ReceiptLambdas(19);

    /**
     * Index 20 is a notice that mentions fewer than 4 purchases. That number is part of the text
     * and is not checked here.
     */
    public static final ReceiptLambdas fewPurchasesNotice = new ReceiptLambdas(20);

    /**
     * Index 21 is the third empty body, alongside 2 and 10.
     */
    public static final ReceiptLambdas emptyLambdaAlt = new ReceiptLambdas(21);

    /**
     * Index 22 is the 18sp import title, styled like index 3.
     */
    public static final ReceiptLambdas importChecksTitle = new ReceiptLambdas(22);

    /**
     * Index 23 routes to proLockSection, which draws a lock icon and a PRO notice on one centred
     * row.
     */
    public static final ReceiptLambdas proLockSectionLambda = new ReceiptLambdas(23);

    /**
     * Index 24 is a close icon tinted onSurfaceVariant.
     */
    public static final ReceiptLambdas closeButton = new ReceiptLambdas(24);

    /**
     * Index 25 is the license-key prompt text, with the same arguments as index 12.
     */
    public static final ReceiptLambdas enterLicenseKeyTitle = new ReceiptLambdas(25);

    /**
     * Index 26 routes to licenseKeyPlaceholder.
     */
    public static final ReceiptLambdas licenseKeyLambda = new ReceiptLambdas(26);

    /**
     * Index 27 routes to placeholderIcon, which draws an 18-sized key icon.
     */
    public static final ReceiptLambdas placeholderIconLambda = new ReceiptLambdas(27);

    /**
     * Index 28 routes to pasteFromClipboardButton.
     */
    public static final ReceiptLambdas pasteFromClipboardLambda = new ReceiptLambdas(28);

    /**
     * Index 29 has no case label of its own and reaches the default branch. That branch draws the
     * same close icon as index 24.
     */
    public static final ReceiptLambdas closeButtonAlt = new ReceiptLambdas(29);

    // Selects which composable body invoke() runs
    public final int index;

    /**
     * The constructor is public and accepts any int. Any index other than 0 to 28, including 29
     * and negatives, ends up in the default branch.
     */
    public ReceiptLambdas(int i) {
        this.index = i;
    }

    /**
     * Every path returns Unit.INSTANCE, either through the shared unit local or from one of the private
     * helpers.
     */
    @Override
    public final Object invoke(Object composerObj, Object changed) {
        // The bare Modifier.Companion is the starting point for every padding, width and size
        // modifier below. It is also passed on its own as the nested column's modifier.
        Modifier.Companion companion = Modifier.Companion;
        // Inline cases break out of the switch and return this value at the end. Helper cases
        // return directly instead.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // composerObj must be a Composer and changed must be a Number. Any other type
                // throws ClassCastException before anything is emitted.
                Composer composer = (Composer) composerObj;
                // The body runs unless the low two bits of changed equal 2 and getSkipping() is
                // true. For example, changed = 6 gives 6 & 3 = 2, so the result depends on
                // getSkipping(). Changed = 7 gives 3, so the body always runs. When the body is not
                // run, only skipToGroupEnd() is called.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The 14 padding goes around the whole row, so the icon, spacer and column all
                    // sit inside it.
                    Modifier padded = Modifiers.padding(companion, 14);
                    // The row policy is created before the node is opened. It starts items at the
                    // leading edge and centres them vertically, which lines the icon up with the
                    // middle of the two-line column.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
                    // The compound key hash is read before startReusableNode() opens the row. The
                    // saved value is what gets compared with rememberedValue() once the node
                    // exists.
                    int keyHash = composer.getCompoundKeyHash();
                    // The locals are captured here, before the node opens, and are written into
                    // that node by the SetResolvedCompositionLocals call below.
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    // materializeModifier resolves the padded modifier against this composer
                    // before the node opens, so SetModifier receives the resolved form.
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    // The node factory is fetched once and passed to both createNode calls, for
                    // the row and for the nested column.
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    // Exactly one of createNode(nodeFactory) and useNode() runs after every
                    // startReusableNode(). Which one depends on getInserting().
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The row policy, locals and modifier are written with SetMeasurePolicy,
                    // SetResolvedCompositionLocals and SetModifier in that order. The key-hash
                    // check sits between the locals and the modifier.
                    Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written when getInserting() is set or when rememberedValue()
                    // differs from the saved value. Otherwise the existing value is left alone.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    // This Icons.Filled.Delete icon is also used by the safe-delete button in case
                    // 16. Both tint it with the colour scheme's error colour.
                    ImageVector icon = DeleteKt.getDelete(Icons.Filled.INSTANCE);
                    // The same colour-scheme key is consumed separately for the icon tint and for
                    // each text colour. Each call to consume reads the current LocalColorScheme.
                    ProvidableCompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
                    Icon.show(icon, null, null, Ui2Colors.error((ColorScheme) composer.consume(colorsKey)), composer, 48, 4);
                    // A 12-wide spacer separates the icon from the text column. proLockSection
                    // uses 6.
                    SpacerKt.Spacer(Modifiers.width(companion, 12), composer, 0);
                    // A column is nested inside the row, so a second startReusableNode() /
                    // endNode() pair follows. The node factory and setKeyHash from the row are
                    // reused.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // The column's key hash is read after the row node is open, so it is taken
                    // inside the row rather than beside it.
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    // The column receives the unpadded companion, because the row already carries
                    // the 14 padding.
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The column node gets the same three writes in the same order as the row:
                    // policy, locals, key-hash check, then modifier.
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(columnLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        Updater.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    Updater.set(columnModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                    long fontSize = TextUnitKt.getSp(14);
                    // The title is 14sp SemiBold in the error colour, matching the red delete icon
                    // beside it.
                    TextKt.text("Очистить все чеки", null, Ui2Colors.error((ColorScheme) composer.consume(colorsKey)), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    long fontSize2 = TextUnitKt.getSp(11);
                    // The "0 чеков" inside this subtitle is literal text and is not derived from
                    // any count.
                    String text = "Сброс базы до нуля (0 чеков) для чистого импорта";
                    // The subtitle is 11sp in onSurfaceVariant. Rows 1, 4 and 5 style their
                    // subtitles the same way.
                    TextKt.text(text, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorsKey)), fontSize2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    // Two endNode() calls close the column and then the row, in reverse order of
                    // their startReusableNode() calls. A missing or extra call unbalances the nesting.
                    composer.endNode();
                    composer.endNode();
                    // The break leads to the shared return of unit after the switch.
                    break;
                } else {
                    // Taken only when the skip condition above holds. No nodes are opened here, so
                    // no endNode() is needed.
                    composer.skipToGroupEnd();
                    break;
                }
            // Case 1 repeats case 0 line for line, apart from the icon, its tint, the title colour
            // and the strings. Cases 4 and 5 repeat it too, so any layout change must be made in
            // all four.
            case 1:
                Composer composer2 = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    Modifier padded2 = Modifiers.padding(companion, 14);
                    MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer2, 48);
                    int keyHash2 = composer2.getCompoundKeyHash();
                    CompositionLocalMap locals2 = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(composer2, padded2);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                    // As in case 0, the key hash, locals and modifier were all taken before this
                    // startReusableNode().
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory2);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(rowPolicy2, composer2, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(locals2, composer2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash2)) {
                        Updater.updateCompositeKeyHash(keyHash2, composer2, keyHash2, setKeyHash2);
                    }
                    Updater.set(materialized2, composer2, ComposeUiNode.Companion.getSetModifier());
                    // The share icon comes from the material icon getter and is not cached in
                    // ReportIcons.
                    ImageVector icon2 = ShareKt.getShare(Icons.Filled.INSTANCE);
                    ProvidableCompositionLocal colorsKey2 = ColorSchemeKt.getLocalColorScheme();
                    // The icon is tinted primary, not error, because this row is not destructive
                    // in the way row 0 is.
                    Icon.show(icon2, null, null, ThemeColors.primary((ColorScheme) composer2.consume(colorsKey2)), composer2, 48, 4);
                    SpacerKt.Spacer(Modifiers.width(companion, 12), composer2, 0);
                    MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    int columnKeyHash2 = composer2.getCompoundKeyHash();
                    CompositionLocalMap columnLocals2 = composer2.getCurrentCompositionLocalMap();
                    // The column again gets the bare companion, with no padding of its own.
                    Modifier columnModifier2 = ComposedModifierKt.materializeModifier(composer2, companion);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory2);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(columnPolicy2, composer2, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(columnLocals2, composer2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), columnKeyHash2)) {
                        Updater.updateCompositeKeyHash(columnKeyHash2, composer2, columnKeyHash2, setKeyHash2);
                    }
                    Updater.set(columnModifier2, composer2, ComposeUiNode.Companion.getSetModifier());
                    FontWeight fontWeight2 = FontWeight.Companion.getSemiBold();
                    long fontSize3 = TextUnitKt.getSp(14);
                    // The title names a fixed sample file. Only its onSurface colour differs from
                    // case 0's title styling.
                    TextKt.text("Сохранить образец receipts_sample.csv", null, ThemeColors.onSurface((ColorScheme) composer2.consume(colorsKey2)), fontSize3, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199686, 0, 131026);
                    long fontSize4 = TextUnitKt.getSp(11);
                    String text2 = "Экспорт тестового CSV для выбора в Проводнике";
                    TextKt.text(text2, null, ThemeColors.onSurfaceVariant((ColorScheme) composer2.consume(colorsKey2)), fontSize4, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3078, 0, 131058);
                    // Column first, then row, mirroring the two startReusableNode() calls above.
                    composer2.endNode();
                    composer2.endNode();
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Case 2 tests the skip condition directly and has no else branch. When the body
            // should run, it emits nothing and simply breaks.
            case 2:
                Composer composer3 = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) composerObj;
                // Single-text bodies like this one open no node, so their branches need no
                // endNode().
                if ((((Number) changed).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    FontWeight fontWeight3 = FontWeight.Companion.getSemiBold();
                    // 18sp makes this a section heading, larger than the 14sp row titles.
                    long fontSize5 = TextUnitKt.getSp(18);
                    String text3 = "Формирование документов";
                    TextKt.text(text3, null, ThemeColors.onSurface((ColorScheme) composer4.consume(ColorSchemeKt.getLocalColorScheme())), fontSize5, null, fontWeight3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 199686, 0, 131026);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 4:
                Composer composer5 = (Composer) composerObj;
                // Case 4 has the same row-and-column structure as case 0. Only the icon source,
                // tint and strings differ.
                if ((((Number) changed).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    Modifier padded3 = Modifiers.padding(companion, 14);
                    MeasurePolicy rowPolicy3 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer5, 48);
                    int keyHash3 = composer5.getCompoundKeyHash();
                    CompositionLocalMap locals3 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialized3 = ComposedModifierKt.materializeModifier(composer5, padded3);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory3 = ComposeUiNode.Companion.getConstructor();
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory3);
                    } else {
                        composer5.useNode();
                    }
                    Updater.set(rowPolicy3, composer5, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(locals3, composer5, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer5.getInserting() || !Intrinsics.areEqual(composer5.rememberedValue(), keyHash3)) {
                        Updater.updateCompositeKeyHash(keyHash3, composer5, keyHash3, setKeyHash3);
                    }
                    Updater.set(materialized3, composer5, ComposeUiNode.Companion.getSetModifier());
                    // The print icon is built at most once per non-null cache. After the first
                    // build, every call reuses the instance stored in ReportIcons.print.
                    ImageVector icon3 = ReportIcons.print;
                    if (icon3 == null) {
                        // The builder is named "Filled.Print" and its second argument is false.
                        // The icons built in proLockSection and pasteFromClipboardButton follow
                        // the same pattern.
                        ImageVector.Builder vectorBuilder2 = VectorIcons.builder("Filled.Print", false);
                        Object fillType = VectorIcons.defaultFillType();
                        SolidColor solidColorBrush2 = VectorIcons.solid(ColorKt.Color(4278190080L));
                        // The path below has four subpaths. Each begins with moveTo and ends with
                        // close(), and together they make up the print glyph.
                        PathBuilder pathBuilder2 = new PathBuilder();
                        pathBuilder2.moveTo(19.0f, 8.0f);
                        pathBuilder2.lineTo(5.0f, 8.0f);
                        // Relative commands move from the current point. For example, after
                        // lineTo(5, 8), curveToRelative(..., -3, 3) ends at (2, 11).
                        pathBuilder2.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder2.verticalLineToRelative(6.0f);
                        pathBuilder2.horizontalLineToRelative(4.0f);
                        pathBuilder2.verticalLineToRelative(4.0f);
                        pathBuilder2.horizontalLineToRelative(12.0f);
                        pathBuilder2.verticalLineToRelative(-4.0f);
                        pathBuilder2.horizontalLineToRelative(4.0f);
                        pathBuilder2.verticalLineToRelative(-6.0f);
                        pathBuilder2.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder2.close();
                        pathBuilder2.moveTo(16.0f, 19.0f);
                        pathBuilder2.lineTo(8.0f, 19.0f);
                        pathBuilder2.verticalLineToRelative(-5.0f);
                        pathBuilder2.horizontalLineToRelative(8.0f);
                        pathBuilder2.verticalLineToRelative(5.0f);
                        pathBuilder2.close();
                        pathBuilder2.moveTo(19.0f, 12.0f);
                        pathBuilder2.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        // Each reflectiveCurveToRelative mirrors the previous curve's second
                        // control point. The three calls continue the curve begun on the line
                        // above until it returns to its start.
                        pathBuilder2.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder2.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder2.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder2.close();
                        // The last subpath traces the rectangle from (18, 3) to (6, 3), down 4,
                        // across 12, and back to (18, 3).
                        pathBuilder2.moveTo(18.0f, 3.0f);
                        pathBuilder2.lineTo(6.0f, 3.0f);
                        pathBuilder2.verticalLineToRelative(4.0f);
                        pathBuilder2.horizontalLineToRelative(12.0f);
                        pathBuilder2.lineTo(18.0f, 3.0f);
                        pathBuilder2.close();
                        // The path is attached with the solid brush before build() produces the icon.
                        // Paths added after build() would not be part of the cached result.
                        VectorIcons.addPath(vectorBuilder2, pathBuilder2.getNodes(), solidColorBrush2);
                        icon3 = vectorBuilder2.build();
                        // The field is written only after build() succeeds. Later passes find it
                        // non-null and skip this whole block.
                        ReportIcons.print = icon3;
                    }
                    ProvidableCompositionLocal colorsKey3 = ColorSchemeKt.getLocalColorScheme();
                    // The cached icon is tinted primary here at draw time, separately from the
                    // solid brush baked into the path.
                    Icon.show(icon3, null, null, ThemeColors.primary((ColorScheme) composer5.consume(colorsKey3)), composer5, 48, 4);
                    SpacerKt.Spacer(Modifiers.width(companion, 12), composer5, 0);
                    MeasurePolicy columnPolicy3 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer5, 0);
                    int columnKeyHash3 = composer5.getCompoundKeyHash();
                    CompositionLocalMap columnLocals3 = composer5.getCurrentCompositionLocalMap();
                    // The print row's column also takes the unpadded companion.
                    Modifier columnModifier3 = ComposedModifierKt.materializeModifier(composer5, companion);
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory3);
                    } else {
                        composer5.useNode();
                    }
                    Updater.set(columnPolicy3, composer5, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(columnLocals3, composer5, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer5.getInserting() || !Intrinsics.areEqual(composer5.rememberedValue(), columnKeyHash3)) {
                        Updater.updateCompositeKeyHash(columnKeyHash3, composer5, columnKeyHash3, setKeyHash3);
                    }
                    Updater.set(columnModifier3, composer5, ComposeUiNode.Companion.getSetModifier());
                    FontWeight fontWeight4 = FontWeight.Companion.getSemiBold();
                    long fontSize6 = TextUnitKt.getSp(14);
                    // The title mentions PDF, but this body only draws the row and produces no
                    // file itself.
                    TextKt.text("Управленческий отчет (PDF)", null, ThemeColors.onSurface((ColorScheme) composer5.consume(colorsKey3)), fontSize6, null, fontWeight4, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 199686, 0, 131026);
                    long fontSize7 = TextUnitKt.getSp(11);
                    String text4 = "Печатный документ формата \u04104 с графикой";
                    // The subtitle colour matches the other export rows.
                    TextKt.text(text4, null, ThemeColors.onSurfaceVariant((ColorScheme) composer5.consume(colorsKey3)), fontSize7, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 3078, 0, 131058);
                    // The two endNode() calls pair with the row and column opened in this case.
                    composer5.endNode();
                    composer5.endNode();
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            case 5:
                Composer composer6 = (Composer) composerObj;
                // Case 5 follows the same structure as case 1, using the share icon and primary
                // tint.
                if ((((Number) changed).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    Modifier padded4 = Modifiers.padding(companion, 14);
                    MeasurePolicy rowPolicy4 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer6, 48);
                    int keyHash4 = composer6.getCompoundKeyHash();
                    CompositionLocalMap locals4 = composer6.getCurrentCompositionLocalMap();
                    Modifier materialized4 = ComposedModifierKt.materializeModifier(composer6, padded4);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory4 = ComposeUiNode.Companion.getConstructor();
                    composer6.startReusableNode();
                    if (composer6.getInserting()) {
                        composer6.createNode(nodeFactory4);
                    } else {
                        composer6.useNode();
                    }
                    Updater.set(rowPolicy4, composer6, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(locals4, composer6, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash4 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), keyHash4)) {
                        Updater.updateCompositeKeyHash(keyHash4, composer6, keyHash4, setKeyHash4);
                    }
                    Updater.set(materialized4, composer6, ComposeUiNode.Companion.getSetModifier());
                    // This is the same share icon used in case 1.
                    ImageVector icon4 = ShareKt.getShare(Icons.Filled.INSTANCE);
                    ProvidableCompositionLocal colorsKey4 = ColorSchemeKt.getLocalColorScheme();
                    Icon.show(icon4, null, null, ThemeColors.primary((ColorScheme) composer6.consume(colorsKey4)), composer6, 48, 4);
                    SpacerKt.Spacer(Modifiers.width(companion, 12), composer6, 0);
                    MeasurePolicy columnPolicy4 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer6, 0);
                    int columnKeyHash4 = composer6.getCompoundKeyHash();
                    CompositionLocalMap columnLocals4 = composer6.getCurrentCompositionLocalMap();
                    Modifier columnModifier4 = ComposedModifierKt.materializeModifier(composer6, companion);
                    composer6.startReusableNode();
                    if (composer6.getInserting()) {
                        composer6.createNode(nodeFactory4);
                    } else {
                        composer6.useNode();
                    }
                    Updater.set(columnPolicy4, composer6, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(columnLocals4, composer6, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), columnKeyHash4)) {
                        Updater.updateCompositeKeyHash(columnKeyHash4, composer6, columnKeyHash4, setKeyHash4);
                    }
                    Updater.set(columnModifier4, composer6, ComposeUiNode.Companion.getSetModifier());
                    FontWeight fontWeight5 = FontWeight.Companion.getSemiBold();
                    long fontSize8 = TextUnitKt.getSp(14);
                    // The CSV row title is 14sp SemiBold in onSurface, like the titles of rows 1
                    // and 4.
                    TextKt.text("Аналитическая таблица (CSV)", null, ThemeColors.onSurface((ColorScheme) composer6.consume(colorsKey4)), fontSize8, null, fontWeight5, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 199686, 0, 131026);
                    long fontSize9 = TextUnitKt.getSp(11);
                    // The encoding named in this subtitle is only text. Nothing here writes any
                    // data.
                    String text5 = "Сводка, циклы товаров и клиентов для Excel и таблиц (UTF-8)";
                    TextKt.text(text5, null, ThemeColors.onSurfaceVariant((ColorScheme) composer6.consume(colorsKey4)), fontSize9, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 3078, 0, 131058);
                    composer6.endNode();
                    composer6.endNode();
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            case 6:
                Composer composer7 = (Composer) composerObj;
                // Icon-only cases create no layout node, so there is no endNode().
                if ((((Number) changed).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    // Icon-only body. The second argument of Icon.show carries the text label, and
                    // case 8 reuses the same Icons.Filled.Info icon with a different label.
                    Icon.show(InfoKt.getInfo(Icons.Filled.INSTANCE), "Обучающий тур", null, ThemeColors.primary((ColorScheme) composer7.consume(ColorSchemeKt.getLocalColorScheme())), composer7, 48, 4);
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
            case 7:
                Composer composer8 = (Composer) composerObj;
                // Case 7 renders a short chip label.
                if ((((Number) changed).intValue() & 3) != 2 || !composer8.getSkipping()) {
                    long fontSize10 = TextUnitKt.getSp(11);
                    String text6 = "Все";
                    // This argument list is identical to those in cases 13 and 17, so a style
                    // change to one chip label probably belongs in all three.
                    TextKt.text(text6, null, 0L, fontSize10, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer8, 3078, 3456, 118774);
                    break;
                } else {
                    composer8.skipToGroupEnd();
                    break;
                }
            case 8:
                Composer composer9 = (Composer) composerObj;
                // Case 8 uses the same icon, tint and trailing arguments as case 6.
                if ((((Number) changed).intValue() & 3) != 2 || !composer9.getSkipping()) {
                    Icon.show(InfoKt.getInfo(Icons.Filled.INSTANCE), "Справка по матрице RFM", null, ThemeColors.primary((ColorScheme) composer9.consume(ColorSchemeKt.getLocalColorScheme())), composer9, 48, 4);
                    break;
                } else {
                    composer9.skipToGroupEnd();
                    break;
                }
            case 9:
                Composer composer10 = (Composer) composerObj;
                // Case 9 shows the same word as case 7 without the 11sp size.
                if ((((Number) changed).intValue() & 3) != 2 || !composer10.getSkipping()) {
                    String text7 = "Все";
                    // Only the string and composer carry information here. Every styling argument
                    // is zero or null, and the trailing ints differ from case 7.
                    TextKt.text(text7, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                    break;
                } else {
                    composer10.skipToGroupEnd();
                    break;
                }
            case 10:
                Composer composer11 = (Composer) composerObj;
                // Case 10 has the same empty body as case 2.
                if ((((Number) changed).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                }
                break;
            case 11:
                Composer composer12 = (Composer) composerObj;
                // Case 11 shows an icon-only button with a cached, hand-built add glyph.
                if ((((Number) changed).intValue() & 3) != 2 || !composer12.getSkipping()) {
                    // Cached like the print icon, but in ReportIcons.add. Each cached icon has its
                    // own static field, so they cannot overwrite one another.
                    ImageVector icon5 = ReportIcons.add;
                    if (icon5 == null) {
                        // A single closed subpath traces the plus sign. Tracing from (19, 13): h-6
                        // to (13, 13), v6 to (13, 19), h-2 to (11, 19), v-6 to (11, 13), then H5
                        // to (5, 13) and v-2 to (5, 11).
                        ImageVector.Builder vectorBuilder3 = VectorIcons.builder("Filled.Add", false);
                        Object fillType2 = VectorIcons.defaultFillType();
                        SolidColor solidColorBrush3 = VectorIcons.solid(ColorKt.Color(4278190080L));
                        PathBuilder pathBuilder3 = new PathBuilder();
                        pathBuilder3.moveTo(19.0f, 13.0f);
                        pathBuilder3.horizontalLineToRelative(-6.0f);
                        pathBuilder3.verticalLineToRelative(6.0f);
                        pathBuilder3.horizontalLineToRelative(-2.0f);
                        pathBuilder3.verticalLineToRelative(-6.0f);
                        pathBuilder3.horizontalLineTo(5.0f);
                        // Continuing the trace: h6 to (11, 11), V5 to (11, 5), h2 to (13, 5), v6
                        // to (13, 11), h6 to (19, 11), and v2 back to (19, 13). Mixing absolute
                        // and relative commands still closes exactly at the start point.
                        pathBuilder3.verticalLineToRelative(-2.0f);
                        pathBuilder3.horizontalLineToRelative(6.0f);
                        pathBuilder3.verticalLineTo(5.0f);
                        pathBuilder3.horizontalLineToRelative(2.0f);
                        pathBuilder3.verticalLineToRelative(6.0f);
                        pathBuilder3.horizontalLineToRelative(6.0f);
                        pathBuilder3.verticalLineToRelative(2.0f);
                        pathBuilder3.close();
                        VectorIcons.addPath(vectorBuilder3, pathBuilder3.getNodes(), solidColorBrush3);
                        icon5 = vectorBuilder3.build();
                        // As with the print icon, the field is assigned after build(), so later
                        // calls reuse this instance.
                        ReportIcons.add = icon5;
                    }
                    // The second argument here is "Добавить категорию", and the tint is primary.
                    Icon.show(icon5, "Добавить категорию", null, ThemeColors.primary((ColorScheme) composer12.consume(ColorSchemeKt.getLocalColorScheme())), composer12, 48, 4);
                    break;
                } else {
                    composer12.skipToGroupEnd();
                    break;
                }
            case 12:
                Composer composer13 = (Composer) composerObj;
                // Case 12 emits a single text call.
                if ((((Number) changed).intValue() & 3) != 2 || !composer13.getSkipping()) {
                    String text8 = "Новая категория";
                    // A 12sp text with two non-zero int arguments, 2 and 1. Cases 25 and
                    // licenseKeyPlaceholder pass the same values.
                    TextKt.text(text8, null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer13, 3078, 3120, 120822);
                    break;
                } else {
                    composer13.skipToGroupEnd();
                    break;
                }
            case 13:
                Composer composer14 = (Composer) composerObj;
                // Case 13 is the red-segment label.
                if ((((Number) changed).intValue() & 3) != 2 || !composer14.getSkipping()) {
                    long fontSize11 = TextUnitKt.getSp(11);
                    String text9 = "Красные <50%";
                    // The arguments match cases 7 and 17 exactly.
                    TextKt.text(text9, null, 0L, fontSize11, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer14, 3078, 3456, 118774);
                    break;
                } else {
                    composer14.skipToGroupEnd();
                    break;
                }
            case 14:
                Composer composer15 = (Composer) composerObj;
                // Case 14 is the "OK" text.
                if ((((Number) changed).intValue() & 3) != 2 || !composer15.getSkipping()) {
                    FontWeight fontWeight6 = FontWeight.Companion.getSemiBold();
                    String text10 = "OK";
                    // The font size is 0L, so only colour and weight are set explicitly here.
                    TextKt.text(text10, null, ThemeColors.primary((ColorScheme) composer15.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, fontWeight6, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 196614, 0, 131034);
                    break;
                } else {
                    composer15.skipToGroupEnd();
                    break;
                }
            case 15:
                Composer composer16 = (Composer) composerObj;
                // Case 15 is a sized edit icon.
                if ((((Number) changed).intValue() & 3) != 2 || !composer16.getSkipping()) {
                    ImageVector icon6 = EditKt.getEdit(Icons.Filled.INSTANCE);
                    long tint = ThemeColors.primary((ColorScheme) composer16.consume(ColorSchemeKt.getLocalColorScheme()));
                    // This call passes a size modifier together with trailing ints 432 and 0.
                    // Every call in this file that passes a size modifier uses 432, while the
                    // unsized icons use 48 and 4.
                    Icon.show(icon6, "Редактировать", Modifiers.size(companion, 16), tint, composer16, 432, 0);
                    break;
                } else {
                    composer16.skipToGroupEnd();
                    break;
                }
            case 16:
                Composer composer17 = (Composer) composerObj;
                // Case 16 is a sized delete icon.
                if ((((Number) changed).intValue() & 3) != 2 || !composer17.getSkipping()) {
                    ImageVector icon7 = DeleteKt.getDelete(Icons.Filled.INSTANCE);
                    // The error tint matches the delete icon in case 0.
                    long tint2 = Ui2Colors.error((ColorScheme) composer17.consume(ColorSchemeKt.getLocalColorScheme()));
                    Icon.show(icon7, "Безопасное удаление", Modifiers.size(companion, 16), tint2, composer17, 432, 0);
                    break;
                } else {
                    composer17.skipToGroupEnd();
                    break;
                }
            case 17:
                Composer composer18 = (Composer) composerObj;
                // Case 17 is the yellow-segment label.
                if ((((Number) changed).intValue() & 3) != 2 || !composer18.getSkipping()) {
                    long fontSize12 = TextUnitKt.getSp(11);
                    // The percentage range is part of the text only. Nothing here classifies
                    // values.
                    String text11 = "Жёлтые 50–85%";
                    TextKt.text(text11, null, 0L, fontSize12, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer18, 3078, 3456, 118774);
                    break;
                } else {
                    composer18.skipToGroupEnd();
                    break;
                }
            case 18:
                Composer composer19 = (Composer) composerObj;
                // Case 18 is the notice shown when the chosen range has no questionable items.
                if ((((Number) changed).intValue() & 3) != 2 || !composer19.getSkipping()) {
                    // onPrimaryContainer is used only here. Every other body takes its colour from
                    // primary, onSurface, onSurfaceVariant or error.
                    long color = ThemeColors.onPrimaryContainer((ColorScheme) composer19.consume(ColorSchemeKt.getLocalColorScheme()));
                    FontWeight fontWeight7 = FontWeight.Companion.getSemiBold();
                    long fontSize13 = TextUnitKt.getSp(13);
                    String text12 = "🎉 В выбранном диапазоне нет сомнительных позиций!";
                    // The 16 padding is passed as the text's own modifier because there is no
                    // wrapping layout node.
                    TextKt.text(text12, Modifiers.padding(companion, 16), color, fontSize13, null, fontWeight7, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 199734, 0, 131024);
                    break;
                } else {
                    composer19.skipToGroupEnd();
                    break;
                }
            case 19:
                Composer composer20 = (Composer) composerObj;
                // Case 19 is a padded 13sp notice about anonymous purchases.
                if ((((Number) changed).intValue() & 3) != 2 || !composer20.getSkipping()) {
                    long fontSize14 = TextUnitKt.getSp(13);
                    long color2 = ThemeColors.onSurfaceVariant((ColorScheme) composer20.consume(ColorSchemeKt.getLocalColorScheme()));
                    String text13 = "Анонимные покупки (чеки без карты) не обнаружены";
                    // Cases 19 and 18 both pad by 16, but 19 sets no font weight and so passes
                    // different trailing ints.
                    TextKt.text(text13, Modifiers.padding(companion, 16), color2, fontSize14, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 3126, 0, 131056);
                    break;
                } else {
                    composer20.skipToGroupEnd();
                    break;
                }
            case 20:
                Composer composer21 = (Composer) composerObj;
                // Case 20 is the low-data warning.
                if ((((Number) changed).intValue() & 3) != 2 || !composer21.getSkipping()) {
                    long color3 = ThemeColors.onSurfaceVariant((ColorScheme) composer21.consume(ColorSchemeKt.getLocalColorScheme()));
                    // Like the PRO notice, this text uses Medium as its weight. Every other
                    // weighted text uses SemiBold.
                    FontWeight fontWeight8 = FontWeight.Companion.getMedium();
                    long fontSize15 = TextUnitKt.getSp(11);
                    String text14 = "ℹ️ Менее 4 покупок — данных пока недостаточно для надёжного прогноза оттока";
                    // This notice pads by 8, half the padding of the notices in cases 18 and 19.
                    TextKt.text(text14, Modifiers.padding(companion, 8), color3, fontSize15, null, fontWeight8, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 199734, 0, 131024);
                    break;
                } else {
                    composer21.skipToGroupEnd();
                    break;
                }
            case 21:
                Composer composer22 = (Composer) composerObj;
                // Case 21 has the same empty body as cases 2 and 10.
                if ((((Number) changed).intValue() & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                }
                break;
            case 22:
                Composer composer23 = (Composer) composerObj;
                // Case 22 is the import section title.
                if ((((Number) changed).intValue() & 3) != 2 || !composer23.getSkipping()) {
                    FontWeight fontWeight9 = FontWeight.Companion.getSemiBold();
                    long fontSize16 = TextUnitKt.getSp(18);
                    String text15 = "Импорт выгрузки чеков";
                    // Its styling is identical to case 3, with 18sp SemiBold text in onSurface.
                    TextKt.text(text15, null, ThemeColors.onSurface((ColorScheme) composer23.consume(ColorSchemeKt.getLocalColorScheme())), fontSize16, null, fontWeight9, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 199686, 0, 131026);
                    break;
                } else {
                    composer23.skipToGroupEnd();
                    break;
                }
            // The helper receives composerObj and changed unchanged and runs its own skip test.
            case 23:
                // Helper bodies return Unit.INSTANCE themselves, so the returned value matches the one
                // from the shared exit below.
                return proLockSection(composerObj, changed);
            case 24:
                Composer composer24 = (Composer) composerObj;
                // Case 24 is the close icon.
                if ((((Number) changed).intValue() & 3) != 2 || !composer24.getSkipping()) {
                    // The close icon takes an onSurfaceVariant tint, not primary.
                    Icon.show(CloseKt.getClose(Icons.Filled.INSTANCE), "Закрыть", null, ThemeColors.onSurfaceVariant((ColorScheme) composer24.consume(ColorSchemeKt.getLocalColorScheme())), composer24, 48, 4);
                    break;
                } else {
                    composer24.skipToGroupEnd();
                    break;
                }
            case 25:
                Composer composer25 = (Composer) composerObj;
                // Case 25 is the license-key prompt.
                if ((((Number) changed).intValue() & 3) != 2 || !composer25.getSkipping()) {
                    String text16 = "Введите лицензионный ключ";
                    // The arguments are identical to case 12.
                    TextKt.text(text16, null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer25, 3078, 3120, 120822);
                    break;
                } else {
                    composer25.skipToGroupEnd();
                    break;
                }
            case 26:
                // licenseKeyPlaceholder shows fixed sample text in the same style as cases 12 and
                // 25.
                return licenseKeyPlaceholder(composerObj, changed);
            case 27:
                // placeholderIcon draws a key icon with no label.
                return placeholderIcon(composerObj, changed);
            case 28:
                // pasteFromClipboardButton builds and caches the paste icon on its first call.
                return pasteFromClipboardButton(composerObj, changed);
            // The default branch serves index 29 and any index not listed above. It draws the same
            // close icon as case 24.
            default:
                Composer composer26 = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer26.getSkipping()) {
                    Icon.show(CloseKt.getClose(Icons.Filled.INSTANCE), "Закрыть", null, ThemeColors.onSurfaceVariant((ColorScheme) composer26.consume(ColorSchemeKt.getLocalColorScheme())), composer26, 48, 4);
                    break;
                } else {
                    composer26.skipToGroupEnd();
                    break;
                }
        }
        // Every inline case reaches this line, whether it emitted content or skipped.
        return unit;
    }

    /**
     * Draws a padded lock icon followed by a notice on a single row. There is no nested column,
     * unlike the export rows in invoke().
     */
    private final Object proLockSection(Object composerObj, Object changed) {
        // This helper uses the same skip test as invoke(), so it returns without emitting anything
        // when the composer skips.
        Composer composer = (Composer) composerObj;
        if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
            Modifier.Companion companion = Modifier.Companion;
            // Unlike the Modifiers.padding(companion, 14) in invoke(), this passes two values, 12
            // and 6.
            Modifier padded = Modifiers.padding(companion, 12, 6);
            // Arrangement center and the flag 54 differ from the Arrangement start and 48 used by
            // the other rows. The arrangement here is different, so do not copy one row's values
            // into the other.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            // The key hash is taken before the row node opens, as in the rows in invoke().
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            // With the modifier written last, the row node is fully set up before its children are
            // emitted.
            Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            // ReportIcons.lock caches the lock icon the same way the other icons in this file are
            // cached.
            ImageVector icon = ReportIcons.lock;
            if (icon == null) {
                // The path below has three subpaths, starting at (18, 8), (12, 17) and (15.1, 8):
                // the lock body, the keyhole, and the inner edge of the shackle.
                ImageVector.Builder vectorBuilder = VectorIcons.builder("Filled.Lock", false);
                Object fillType = VectorIcons.defaultFillType();
                SolidColor solidColorBrush = VectorIcons.solid(ColorKt.Color(4278190080L));
                PathBuilder pathBuilder = new PathBuilder();
                pathBuilder.moveTo(18.0f, 8.0f);
                pathBuilder.horizontalLineToRelative(-1.0f);
                pathBuilder.lineTo(17.0f, 6.0f);
                pathBuilder.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                // This call is the absolute form. It mirrors the previous control point and ends
                // at (7, 6), closing the top of the shackle.
                pathBuilder.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.lineTo(6.0f, 8.0f);
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.verticalLineToRelative(10.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(12.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.lineTo(20.0f, 10.0f);
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.close();
                pathBuilder.moveTo(12.0f, 17.0f);
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                pathBuilder.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f);
                pathBuilder.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f);
                pathBuilder.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f);
                pathBuilder.close();
                // The inner contour runs from (15.1, 8) to (8.9, 8) and up to (8.9, 6), then arcs
                // over to (15.1, 6) before closing.
                pathBuilder.moveTo(15.1f, 8.0f);
                pathBuilder.lineTo(8.9f, 8.0f);
                pathBuilder.lineTo(8.9f, 6.0f);
                pathBuilder.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
                pathBuilder.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.close();
                VectorIcons.addPath(vectorBuilder, pathBuilder.getNodes(), solidColorBrush);
                icon = vectorBuilder.build();
                // The lock is stored in its own field, so it never replaces the print, add or
                // paste icons.
                ReportIcons.lock = icon;
            }
            ProvidableCompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
            // The icon tint and the text colour below are both primary, but each comes from a
            // separate consume call.
            long tint = ThemeColors.primary((ColorScheme) composer.consume(colorsKey));
            // The icon is 14-sized and passes the same 432 and 0 trailing ints as the other sized
            // icons with a tint.
            Icon.show(icon, "Доступно в PRO", Modifiers.size(companion, 14), tint, composer, 432, 0);
            // A 6-wide spacer, half the 12 used between icons and text in invoke().
            SpacerKt.Spacer(Modifiers.width(companion, 6), composer, 0);
            // The Double overload of getSp allows the fractional size 11.5.
            long fontSize = TextUnitKt.getSp(11.5d);
            FontWeight fontWeight = FontWeight.Companion.getMedium();
            long color = ThemeColors.primary((ColorScheme) composer.consume(colorsKey));
            String text = "Доступно в PRO — нажмите, чтобы разблокировать";
            Composer composer2 = composer;
            // Medium weight is used here and in case 20. Every other weighted text in this file is
            // SemiBold.
            TextKt.text(text, null, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
            // Only one startReusableNode() was opened in this method, so one endNode() balances it.
            composer2.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Both branches fall through to this return.
        return Unit.INSTANCE;
    }

    /**
     * Shows fixed sample text for a license key. Nothing is read or validated here.
     */
    private final Object licenseKeyPlaceholder(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
            // The string is a literal shown as a format hint, not a key produced or checked by
            // this code.
            String text = "RFMPRO.RFM-XXXX-YYYY...";
            TextKt.text(text, null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws an 18-sized key icon with no label, for use wherever a decorative key glyph is needed.
     */
    private final Object placeholderIcon(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
            // The colour argument is 0L rather than a ThemeColors value, and the last int is 8.
            // pasteFromClipboardButton passes the same pair.
            Icon.show(KeyKt.getKey(Icons.Filled.INSTANCE), null, Modifiers.size(Modifier.Companion, 18), 0L, composer, 432, 8);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the paste icon with its label. The glyph is built from path data on the first call and
     * then read from ReportIcons.contentPaste.
     */
    private final Object pasteFromClipboardButton(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
            // ReportIcons.contentPaste is a separate field from ReportIcons.print, which caches the
            // print icon. Reusing one field for both would show the wrong icon.
            ImageVector icon = ReportIcons.contentPaste;
            if (icon == null) {
                // The path has three subpaths, starting at (19, 2), (12, 2) and (19, 20): the
                // board outline, the round clip, and the inner sheet.
                ImageVector.Builder vectorBuilder = VectorIcons.builder("Filled.ContentPaste", false);
                Object fillType = VectorIcons.defaultFillType();
                SolidColor solidColorBrush = VectorIcons.solid(ColorKt.Color(4278190080L));
                PathBuilder pathBuilder = new PathBuilder();
                // The h-4.18 step moves from (19, 2) to (14.82, 2), and the following absolute
                // curve ends at (12, 0).
                pathBuilder.moveTo(19.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(-4.18f);
                // Path built once, as for the other icons. After this it is attached, stored in
                // ReportIcons.contentPaste, and reused on later calls.
                pathBuilder.curveTo(14.4f, 0.84f, 13.3f, 0.0f, 12.0f, 0.0f);
                pathBuilder.curveToRelative(-1.3f, 0.0f, -2.4f, 0.84f, -2.82f, 2.0f);
                pathBuilder.lineTo(5.0f, 2.0f);
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.verticalLineToRelative(16.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(14.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.lineTo(21.0f, 4.0f);
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.close();
                // Four curve calls trace a closed round shape about (12, 3). The three reflective
                // calls each mirror the previous control point.
                pathBuilder.moveTo(12.0f, 2.0f);
                pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                pathBuilder.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                pathBuilder.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f);
                pathBuilder.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                pathBuilder.close();
                // The inner sheet runs from (19, 20) to (5, 20), up to (5, 4), then along a notch
                // 3 deep and 10 wide before returning up the right side.
                pathBuilder.moveTo(19.0f, 20.0f);
                pathBuilder.lineTo(5.0f, 20.0f);
                pathBuilder.lineTo(5.0f, 4.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(3.0f);
                pathBuilder.horizontalLineToRelative(10.0f);
                pathBuilder.lineTo(17.0f, 4.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(16.0f);
                pathBuilder.close();
                VectorIcons.addPath(vectorBuilder, pathBuilder.getNodes(), solidColorBrush);
                icon = vectorBuilder.build();
                // The field is assigned only after build(), matching the other cached icons.
                ReportIcons.contentPaste = icon;
            }
            String text = "Вставить из буфера";
            // The visible label is passed as Icon.show's second argument, the same way the close
            // and help icons carry theirs.
            Icon.show(icon, text, Modifiers.size(Modifier.Companion, 18), 0L, composer, 432, 8);
        } else {
            // When skipping, the cache is neither read nor built.
            composer.skipToGroupEnd();
        }
        // The return value is the same as that of invoke()'s shared exit, so callers cannot tell
        // which path rendered the body.
        return Unit.INSTANCE;
    }
}
