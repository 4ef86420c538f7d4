package app.core;

import android.net.Uri;

import com.example.rfmanalytics.MainActivity;
import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.data.entities.CategoryEntity;
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation;
import com.example.rfmanalytics.domain.usecases.CustomerLostRevenueInfo;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

// Composable lambda bodies, chosen by switchingField, each rendering the captured argument.
public final class ComposableContent implements SuspendFunction2 {
    public final int switchingField;
    public final Object argument;

    public ComposableContent(int i, Object obj) {
        this.switchingField = i;
        this.argument = obj;
    }

    /**
     * obj must be the Composer and obj2 a Number of change flags. argument must match the type the
     * chosen case casts to, or a ClassCastException is thrown. Any switchingField outside 0–13
     * falls through to the ProductQuantity case. Every path returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (this.switchingField) {
            case 0: {
                Composer composer = (Composer) obj;
                // The case skips only when bits 0–1 of the flags equal 2 and the composer allows
                // skipping. The output already emitted for this group is then kept as is. Every
                // case opens with this same check.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.CENTER, false);
                    int keyHash = composer.compoundKeyHash;
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, companion);
                    OpaqueKey.companion.getClass();
                    Function0 constructor = ComposeNode.CONSTRUCTOR;
                    // Node emission runs in a fixed order: start the node, create it when
                    // inserting or reuse it otherwise, then set the measure policy, locals, key
                    // hash and modifier, then emit the children, then call end(true). Each
                    // startReusableNode needs its own end(true), or the composer's group nesting
                    // goes out of step.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(measurePolicy, composer, ComposeNode.SET_MEASURE_POLICY);
                    Updater.set(localMap, composer, ComposeNode.SET_LOCAL_MAP);
                    SetBlock setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                    // The key hash is written only when inserting or when the remembered value
                    // differs, so an unchanged hash is not rewritten on recomposition.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        MessageFormatter.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeNode.SET_MODIFIER);
                    long tint = ((ColorScheme) composer.consume(ThemeKt.LocalColorScheme)).primary;
                    Modifier iconModifier = androidx.compose.foundation.layout.c.i(companion, 20);
                    // The content description is null, so the icon carries no accessibility label.
                    Icon.show((VectorIcon) this.argument, null, iconModifier, tint, composer, 432, 0);
                    // Closes the box node opened above.
                    composer.end(true);
                }
                return unit;
            }

            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiHelpers.lostRevenueContent((CustomerLostRevenueInfo) this.argument, composer, 0);
                }
                return unit;
            }

            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MainActivity mainActivity = (MainActivity) this.argument;
                    Uri uri = (Uri) mainActivity.pendingUri.getValue();
                    // This replace group brackets only the remembered action. It must be closed by
                    // end(false) before mainContent is emitted.
                    composer.startReplaceGroup(-1992607062);
                    boolean changed = composer.changed(mainActivity);
                    Object remembered = composer.rememberedValue();
                    // The action is rebuilt only when the activity instance changes or nothing is
                    // stored yet. Otherwise recompositions reuse the same object instead of
                    // handing mainContent a new one each time.
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = new ListProvider(1, mainActivity);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.end(false);
                    AnalyticsUiUtils.mainContent(uri, action, null, composer, 0);
                }
                return unit;
            }

            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String text = AnalyticsUiUtils.formatAmount(((ProductDemandInfo) this.argument).amount);
                    long color = ((ColorScheme) composer.consume(ThemeKt.LocalColorScheme)).onPrimaryContainer;
                    FontWeight semiBold = FontWeight.SEMI_BOLD;
                    long sp = StateFactory.sp(12);
                    TextKt.text(text, androidx.compose.foundation.layout.a.i(companion, 8, 4), color, sp, null, semiBold, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                }
                return unit;
            }

            case 4: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The lift is printed with one decimal in the device locale. For example, 2.36
                    // gives "2.4x", or "2,4x" under a locale with a comma decimal separator.
                    String text = "Берут вместе "
                            .concat(String.format(Locale.getDefault(), "%.1fx",
                            Arrays.copyOf(new Object[]{Double.valueOf(((CategoryLiftAssociation) this.argument).getLift())}, 1)));
                    long color = ((ColorScheme) composer.consume(ThemeKt.LocalColorScheme)).primary;
                    FontWeight semiBold = FontWeight.SEMI_BOLD;
                    long sp = StateFactory.sp(12);
                    TextKt.text(text, androidx.compose.foundation.layout.a.i(companion, 8, 4), color, sp, null, semiBold, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                }
                return unit;
            }

            case 5: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text(((BusinessType) this.argument).getTitle(), null, 0L, StateFactory.sp(10), null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3072, 0, 131062);
                }
                return unit;
            }

            case 6: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier fullWidth = androidx.compose.foundation.layout.c.c(companion, 1.0f);
                    float spacing = 8;
                    Modifier rowModifier = androidx.compose.foundation.layout.a.i(fullWidth, 10, spacing);
                    // The row pushes its children to both ends. The weighted date column takes the
                    // free width, so the total stays at the end.
                    RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.SPACE_BETWEEN, Alignment.CENTER_VERTICALLY, composer, 54);
                    int rowKeyHash = composer.compoundKeyHash;
                    CompositionLocalMap rowLocalMap = composer.currentLocalMap();
                    Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                    OpaqueKey.companion.getClass();
                    Function0 constructor = ComposeNode.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    SetBlock setMeasurePolicy = ComposeNode.SET_MEASURE_POLICY;
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    SetBlock setLocalMap = ComposeNode.SET_LOCAL_MAP;
                    Updater.set(rowLocalMap, composer, setLocalMap);
                    SetBlock setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        MessageFormatter.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    SetBlock setModifier = ComposeNode.SET_MODIFIER;
                    Updater.set(rowMaterialized, composer, setModifier);
                    // With fill set to true, the column takes all width left after the spacer and
                    // the total.
                    Modifier weighted = rowScopeInstance.weight(companion, true);
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignment.START, composer, 0);
                    int columnKeyHash = composer.compoundKeyHash;
                    CompositionLocalMap columnLocalMap = composer.currentLocalMap();
                    Modifier columnMaterialized = ModifierMaterializer.materialize(composer, weighted);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    Updater.set(columnLocalMap, composer, setLocalMap);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        MessageFormatter.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    Updater.set(columnMaterialized, composer, setModifier);
                    TransactionInfo transactionInfo = (TransactionInfo) this.argument;
                    long epochDay = transactionInfo.epochDay;
                    String date;
                    // Zero and negative epoch days show a dash, so epoch day 0 itself is never
                    // shown as a date.
                    if (epochDay <= 0L) {
                        date = "—";
                    } else {
                        date = LocalDate.ofEpochDay(epochDay).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
                        Intrinsics.checkNotNullExpressionValue(date, "format(...)");
                    }
                    TextKt.text(date + " • " + transactionInfo.storeName, null, 0L, StateFactory.sp(12), null, FontWeight.MEDIUM, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 199680, 0, 131030);
                    // The ru-RU locale fixes the decimal separator as a comma, so the two trim
                    // passes match it. For example, 3.00 becomes "3,00", then "3,", then "3"; 2.50
                    // becomes "2,5". The comma stops zero trimming, so 10.00 stays "10".
                    String quantity = StringUtils.trimEnd(StringUtils.trimEnd(String.format(new Locale("ru", "RU"), "%.2f",
                            Arrays.copyOf(new Object[]{Double.valueOf(transactionInfo.quantity)}, 1)), '0'), ',');
                    String price = AnalyticsUiUtils.formatMoney(transactionInfo.price);
                    String details = transactionInfo.productName + " • " + quantity + " × " + price;
                    long detailsSize = StateFactory.sp(11);
                    ProvidableCompositionLocal colorLocal = ThemeKt.LocalColorScheme;
                    TextKt.text(details, null, ((ColorScheme) composer.consume(colorLocal)).onSurfaceVariant, detailsSize, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                            null, null, composer, 3072, 3120, 120818);
                    // Closes the column only. The row stays open for the spacer and the total.
                    composer.end(true);
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.m(companion, spacing));
                    String total = AnalyticsUiUtils.formatMoney(transactionInfo.total);
                    long totalSize = StateFactory.sp(12);
                    FontWeight semiBold = FontWeight.SEMI_BOLD;
                    TextKt.text(total, null, ((ColorScheme) composer.consume(colorLocal)).primary, totalSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 199680, 0, 131026);
                    composer.end(true);
                }
                return unit;
            }

            case 7: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text(((ItemLabel) this.argument).text, null, 0L, StateFactory.spFraction(11.5), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131062);
                }
                return unit;
            }

            case 8: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text(((CategoryEntity) this.argument).getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }

            case 9: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier padded = androidx.compose.foundation.layout.a.i(companion, 12, 8);
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignment.START, composer, 0);
                    int keyHash = composer.compoundKeyHash;
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, padded);
                    OpaqueKey.companion.getClass();
                    Function0 constructor = ComposeNode.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeNode.SET_MEASURE_POLICY);
                    Updater.set(localMap, composer, ComposeNode.SET_LOCAL_MAP);
                    SetBlock setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        MessageFormatter.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeNode.SET_MODIFIER);
                    Object[] formatArgs = new Object[1];
                    CategorySummary categorySummary = (CategorySummary) this.argument;
                    String name = categorySummary.name;
                    FontWeight semiBold = FontWeight.SEMI_BOLD;
                    TextKt.text(name, null, 0L, StateFactory.sp(12), null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 199680, 0, 131030);
                    String amount = AnalyticsUiUtils.formatAmount(categorySummary.amount);
                    Locale locale = Locale.getDefault();
                    formatArgs[0] = categorySummary.share;
                    // The share is printed with no decimals plus a percent sign. For example,
                    // amount text "X" and share 37.6 give "X (38%)".
                    String summary = amount + " (" + String.format(locale, "%.0f%%", Arrays.copyOf(formatArgs, 1)) + ")";
                    long summarySize = StateFactory.sp(11);
                    TextKt.text(summary, null, ((ColorScheme) composer.consume(ThemeKt.LocalColorScheme)).primary, summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058);
                    composer.end(true);
                }
                return unit;
            }

            case 10: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // An outer column holds a header row followed by the stats and link lines.
                    Modifier padded = androidx.compose.foundation.layout.a.h(companion, 10);
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignment.START, composer, 0);
                    int columnKeyHash = composer.compoundKeyHash;
                    CompositionLocalMap columnLocalMap = composer.currentLocalMap();
                    Modifier columnMaterialized = ModifierMaterializer.materialize(composer, padded);
                    OpaqueKey.companion.getClass();
                    Function0 constructor = ComposeNode.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    SetBlock setMeasurePolicy = ComposeNode.SET_MEASURE_POLICY;
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    SetBlock setLocalMap = ComposeNode.SET_LOCAL_MAP;
                    Updater.set(columnLocalMap, composer, setLocalMap);
                    SetBlock setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        MessageFormatter.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    SetBlock setModifier = ComposeNode.SET_MODIFIER;
                    Updater.set(columnMaterialized, composer, setModifier);
                    Modifier fullWidth = androidx.compose.foundation.layout.c.c(companion, 1.0f);
                    RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.SPACE_BETWEEN, Alignment.CENTER_VERTICALLY, composer, 54);
                    int rowKeyHash = composer.compoundKeyHash;
                    CompositionLocalMap rowLocalMap = composer.currentLocalMap();
                    Modifier rowMaterialized = ModifierMaterializer.materialize(composer, fullWidth);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    Updater.set(rowLocalMap, composer, setLocalMap);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        MessageFormatter.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    Updater.set(rowMaterialized, composer, setModifier);
                    ProductForecast productForecast = (ProductForecast) this.argument;
                    String name = productForecast.name;
                    long nameSize = StateFactory.sp(13);
                    FontWeight medium = FontWeight.MEDIUM;
                    // The name is weighted, so it takes the width left over and the total keeps
                    // its place at the end of the row.
                    TextKt.text(name, rowScopeInstance.weight(companion, true), 0L, nameSize, null, medium, null, 0L, null, null, 0L, 2, false, 2, 0, null, null,
                            composer, 199680, 3120, 120788);
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.m(companion, 8));
                    String totalSpent = AnalyticsUiUtils.formatMoney(productForecast.totalSpent);
                    long totalSize = StateFactory.sp(13);
                    FontWeight semiBold = FontWeight.SEMI_BOLD;
                    ProvidableCompositionLocal colorLocal = ThemeKt.LocalColorScheme;
                    TextKt.text(totalSpent, null, ((ColorScheme) composer.consume(colorLocal)).primary, totalSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 199680, 0, 131026);
                    // Closes the inner row. The stats and link lines below go into the outer
                    // column.
                    composer.end(true);
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.d(companion, 3));
                    String averageCheck = AnalyticsUiUtils.formatMoney(productForecast.averageCheck);
                    StringBuilder builder = new StringBuilder("Покупок: ");
                    MessageFormatter.appendParts(builder, productForecast.purchaseCount, " • Ср. чек: ", averageCheck,
                            " • Последний визит: ");
                    // This produces, for example, "Покупок: 5 • Ср. чек: <money> • Последний
                    // визит: 12 дн. назад".
                    String stats = StringBuilders.appendAndBuild(builder, productForecast.daysSinceVisit, " дн. назад");
                    long statsSize = StateFactory.sp(11);
                    TextKt.text(stats, null, ((ColorScheme) composer.consume(colorLocal)).onSurfaceVariant, statsSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058);
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.d(companion, 4));
                    long linkSize = StateFactory.sp(11);
                    // This is plain text with no click handler attached here. Any click handling
                    // comes from outside this block.
                    TextKt.text("Посмотреть чеки клиента →",
                            null, ((ColorScheme) composer.consume(colorLocal)).primary, linkSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 199686, 0, 131026);
                    composer.end(true);
                }
                return unit;
            }

            case 11: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    float spacing = 4;
                    Modifier padded = androidx.compose.foundation.layout.a.i(companion, 8, spacing);
                    VerticalAlignment centerVertically = Alignment.CENTER_VERTICALLY;
                    RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), centerVertically, composer, 54);
                    int keyHash = composer.compoundKeyHash;
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, padded);
                    OpaqueKey.companion.getClass();
                    Function0 constructor = ComposeNode.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, ComposeNode.SET_MEASURE_POLICY);
                    Updater.set(localMap, composer, ComposeNode.SET_LOCAL_MAP);
                    SetBlock setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        MessageFormatter.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeNode.SET_MODIFIER);
                    // The star icon is built once and cached
                    VectorIcon starIcon = Intrinsics.starIcon;
                    // The first composition that reaches this builds the path and stores it in the
                    // static field. Every later call reuses that instance without rebuilding.
                    if (starIcon == null) {
                        VectorIconBuilder iconBuilder = new VectorIconBuilder("Filled.Star", false);
                        int fillType = VectorPaths.DEFAULT_FILL_TYPE;
                        SolidColorBrush brush = new SolidColorBrush(Color2.BLACK);
                        PathBuilder pathBuilder = new PathBuilder(1);
                        pathBuilder.moveTo(12.0f, 17.27f);
                        pathBuilder.lineTo(18.18f, 21.0f);
                        pathBuilder.lineToRelative(-1.64f, -7.03f);
                        pathBuilder.lineTo(22.0f, 9.24f);
                        pathBuilder.lineToRelative(-7.19f, -0.61f);
                        pathBuilder.lineTo(12.0f, 2.0f);
                        pathBuilder.lineTo(9.19f, 8.63f);
                        pathBuilder.lineTo(2.0f, 9.24f);
                        pathBuilder.lineToRelative(5.46f, 4.73f);
                        pathBuilder.lineTo(5.82f, 21.0f);
                        pathBuilder.close();
                        VectorIconBuilder.addPath(iconBuilder, pathBuilder.nodes, brush);
                        starIcon = iconBuilder.build();
                        Intrinsics.starIcon = starIcon;
                    }
                    // The icon tint and the text color are read from the same state, so both
                    // follow the same color.
                    SlideData colorState = (SlideData) this.argument;
                    long tint = ((Color2) colorState.getValue()).value;
                    Icon.show(starIcon, "PRO", androidx.compose.foundation.layout.c.i(companion, 11), tint, composer, 432, 0);
                    long textColor = ((Color2) colorState.getValue()).value;
                    FontWeight bold = FontWeight.BOLD;
                    TextKt.text("PRO", null, textColor, StateFactory.sp(10), null, bold, null, StateFactory.spFraction(0.5), null, null, StateFactory.sp(12), 0, false, 0, 0,
                            null, null, composer, 12782598, 6, 129874);
                    composer.end(true);
                }
                return unit;
            }

            case 12: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VendorInfo vendorInfo = (VendorInfo) this.argument;
                    long size = StateFactory.sp(9);
                    FontWeight semiBold = FontWeight.SEMI_BOLD;
                    long color = ((ColorScheme) composer.consume(ThemeKt.LocalColorScheme)).onPrimary;
                    Modifier padded = androidx.compose.foundation.layout.a.i(companion, 4, 2);
                    TextKt.text(vendorInfo.label, padded, color, size, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728,
                            0, 131024);
                }
                return unit;
            }

            case 13: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The column has no padding modifier. Its only spacing is 2 between the title
                    // and the details line.
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(2), Alignment.START, composer, 6);
                    int keyHash = composer.compoundKeyHash;
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, companion);
                    OpaqueKey.companion.getClass();
                    Function0 constructor = ComposeNode.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeNode.SET_MEASURE_POLICY);
                    Updater.set(localMap, composer, ComposeNode.SET_LOCAL_MAP);
                    SetBlock setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        MessageFormatter.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeNode.SET_MODIFIER);
                    FiscalRecord fiscalRecord = (FiscalRecord) this.argument;
                    FontWeight semiBold = FontWeight.SEMI_BOLD;
                    long titleSize = StateFactory.sp(16);
                    TextKt.text(fiscalRecord.name, null, 0L, titleSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            199680, 0, 131030);
                    String retail = UiHelpers.valueOrDefault(fiscalRecord.retailPrice, "");
                    // This produces "Розница: <retail> • Маржа «<label>»: <percent>%", with retail
                    // taken through valueOrDefault.
                    String details = StringBuilders.appendAndBuild(new StringBuilder("Розница: ").append(retail)
                            .append(" • Маржа «").append(fiscalRecord.marginLabel).append("»: "),
                            fiscalRecord.marginPercent, "%");
                    long detailsSize = StateFactory.sp(12);
                    TextKt.text(details, null, ((ColorScheme) composer.consume(ThemeKt.LocalColorScheme)).onSurfaceVariant, detailsSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058);
                    composer.end(true);
                }
                return unit;
            }

            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The quantity is concatenated as is, so 3 gives "3 шт.", with no plural
                    // handling.
                    String text = ((ProductQuantity) this.argument).quantity + " шт.";
                    FontWeight semiBold = FontWeight.SEMI_BOLD;
                    long size = StateFactory.sp(14);
                    long color = ((ColorScheme) composer.consume(ThemeKt.LocalColorScheme)).onPrimaryContainer;
                    TextKt.text(text, androidx.compose.foundation.layout.a.i(companion, 8, 4), color, size, null, semiBold, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                }
                return unit;
            }
        }
    }
}
