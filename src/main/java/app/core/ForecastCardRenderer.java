/*
 * Composable content lambda, called with a Composer and a change mask, that picks one of four
 * screens by kind. Kind 0 builds a sales card for a ProductDemandInfo: a ranked title row with a
 * badge card, a category, receipts and units line, and a footer with the sale interval and last
 * sale date. Kind 1 animates the title of the Slide at index in a list. Kind 2 shows an order hint
 * comparing a stock string held in a MutableState with the demand held in index. Every other kind
 * builds the product forecast card for a ProductForecast. Each branch first checks the mask and
 * skips its group when nothing needs recomposing. The shared fields state and index change meaning
 * with kind, so the constructor arguments must match the kind.
 */
package app.core;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import com.example.rfmanalytics.domain.analytics.RegularityClass;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ForecastCardRenderer implements SuspendFunction2 {
    /**
     * Branch selector for invoke: 0, 1 and 2 have their own cases, and anything else renders the
     * forecast card.
     */
    public final int kind;

    /**
     * General constructor. state must be a ProductDemandInfo for kind 0, a List of Slide for kind
     * 1, a MutableState holding a String for kind 2, and a ProductForecast otherwise, or the cast
     * in invoke fails.
     */
    public ForecastCardRenderer(int index, int kind, Object state) {
        this.kind = kind;
        this.state = state;
        this.index = index;
    }

    /**
     * Shorthand for kind 2, where index carries the demand quantity and state holds the text of
     * the entered stock.
     */
    public ForecastCardRenderer(int index, MutableState state) {
        this.kind = 2;
        this.index = index;
        this.state = state;
    }

    /**
     * Cast per branch in invoke, so its runtime type has to agree with kind.
     */
    public final Object state;
    /**
     * Rank shown in the title for kind 0, list position for kind 1, demand in pieces for kind 2,
     * and the forecast horizon in days for the default card.
     */
    public final int index;

    @Override
    public final Object invoke(Object value, Object mask) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) value;
                // When the low two mask bits equal 2 and the composer allows skipping, the whole
                // group is skipped and the previous output is kept.
                if ((((Number) mask).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier = Modifier.Companion;
                    Modifier paddedModifier = Modifiers.padding(modifier, 14);
                    // Outer column with spacing 5 and start alignment; its node is opened here and
                    // closed only by the final endNode of this branch.
                    ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangement.spacedBy(5), Alignments.start, composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = Images.materialize(composer, paddedModifier);
                    ComposeUiNode.INSTANCE.getClass();
                    ApplyFunction constructor = ComposeNode.Constructor;
                    // Each startNode creates a new node while inserting and reuses the existing
                    // one on recomposition; every one must be matched by an endNode in the same
                    // order, or the node tree falls out of step.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // Node setup always runs in the same order: measure policy, composition
                    // locals, compound key hash, then modifier.
                    SetBlock setMeasurePolicy = ComposeNode.setMeasurePolicy;
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    SetBlock setDensity = ComposeNode.setDensity;
                    Updater.set(localMap, composer, setDensity);
                    SetBlock setLayoutDirection = ComposeNode.setLayoutDirection;
                    // The key-hash setter runs only on first insertion or when the remembered
                    // value differs from keyHash; an unchanged key skips it.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        MessageFormatter.reconcile(keyHash, composer, keyHash, setLayoutDirection);
                    }
                    SetBlock setModifier = ComposeNode.setModifier;
                    Updater.set(materialized, composer, setModifier);
                    // Inner row across the full width, with spaceBetween pushing the title and the
                    // badge to opposite ends.
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                    RowMeasurePolicy rowPolicy = RowLayouts.rowPolicy(Arrangement.spaceBetween, Alignments.centerVertically, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = Images.materialize(composer, rowModifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    Updater.set(rowLocalMap, composer, setDensity);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        MessageFormatter.reconcile(rowKeyHash, composer, rowKeyHash, setLayoutDirection);
                    }
                    Updater.set(rowMaterialized, composer, setModifier);
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    Object[] soldArgs = new Object[1];
                    ProductDemandInfo dto = (ProductDemandInfo) this.state;
                    String name = dto.rawItemName;
                    // Rank prefix plus item name, for example index 3 and name "Milk" give "#3
                    // Milk".
                    String title = "#" + this.index + " " + name;
                    FontWeight titleWeight = FontWeight.REGULAR;
                    long titleSize = StateFactory.sp(14.5);
                    ProvidableCompositionLocal colorsKey = LocalThemeColors.key;
                    long textPrimary = ((ColorScheme) composer.consume(colorsKey)).textPrimary;
                    // The title takes the row weight, so it fills the width the spacer and badge
                    // card leave free.
                    TextComponents.text(title, rowScope.weight(modifier, true), textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 199680, 0, 131024);
                    float spacing = 8;
                    DividerComponents.divider(composer, Modifiers.width(modifier, spacing));
                    long accent = ((ColorScheme) composer.consume(colorsKey)).accent;
                    // Accent-coloured card with corner value 8, whose content is ComposableContent
                    // kind 3 over the same dto.
                    Card.card(null, ShapeFactory.of(spacing), accent, 0L, 0.0F, 0.0F, null, ComposableLambdas.composableLambda(6280693, new ComposableContent(3, dto), composer), composer,
                            12582912, 121);
                    // Closes the inner row; the following texts go into the outer column beneath
                    // it.
                    composer.endNode();
                    Locale locale = Locale.getDefault();
                    soldArgs[0] = dto.totalUnits;
                    // Units use one decimal in the default locale, so 12 becomes "12.0", or "12,0"
                    // where the comma is the decimal mark.
                    String sold = String.format(locale, "%.1f", Arrays.copyOf(soldArgs, 1));
                    String salesInfo = "Категория: " + dto.categoryName
                            + " | Чеков: " + dto.receiptsCount
                            + " | Продано: " + sold + " шт.";
                    long infoSize = StateFactory.spInt(12);
                    TextComponents.text(salesInfo, null, ((ColorScheme) composer.consume(colorsKey)).textSecondary, infoSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058);
                    Number averageInterval = dto.avgIntervalDays;
                    String intervalText;
                    // A missing average interval, or a null result from MessageFormatter.format,
                    // both fall back to the one-off-sale text.
                    if (averageInterval != null) {
                        Object[] intervalArgs = new Object[1];
                        double interval = averageInterval.doubleValue();
                        Locale intervalLocale = Locale.getDefault();
                        intervalArgs[0] = interval;
                        // The interval is rounded to one decimal, for example 4.25 days becomes
                        // "4.3" inside the sentence.
                        intervalText = MessageFormatter.format("Средний интервал продаж в магазине: ~",
                                String.format(intervalLocale, "%.1f", Arrays.copyOf(intervalArgs, 1)), " дн.");
                        if (intervalText == null) {
                            intervalText = "Разовая продажа в анонимных чеках";
                        }
                    } else {
                        intervalText = "Разовая продажа в анонимных чеках";
                    }
                    String lastSale = "—";
                    try {
                        // Epoch days become a dd.MM.yyyy date, for example 0 gives "01.01.1970".
                        lastSale = LocalDate.ofEpochDay(dto.lastPurchaseEpochDay).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
                    } catch (Exception ignored) {
                        // an unrepresentable date keeps the dash placeholder
                    }
                    // Footer joins the interval sentence and the last-sale date with a bullet
                    // separator.
                    String footer = intervalText + " • Посл. продажа: " + lastSale;
                    long footerSize = StateFactory.sp(11.5);
                    TextComponents.text(footer, null, ((ColorScheme) composer.consume(LocalThemeColors.key)).background, footerSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058);
                    // Closes the outer column opened at the start of this branch.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) value;
                if ((((Number) mask).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Title of the Slide at index; an index outside the list throws before
                    // anything is emitted.
                    String title = ((Slide) ((List) this.state).get(this.index)).title;
                    // The completion callback is remembered inside a replace group, so the
                    // StepCallback(18) instance is created only when the slot is still empty and
                    // is reused on later recompositions.
                    composer.startReplaceGroup(-371435707);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == ComposerConstants.Empty) {
                        rememberedValue = new StepCallback(18);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onEnd = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // The title is animated under the label "StepTextAnim", using the shared
                    // default transform.
                    Runtime.animatedText(title, null, onEnd, null, "StepTextAnim", null, StepAnimations.DefaultTransform, composer, 1597824);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) value;
                if ((((Number) mask).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Stock is parsed from the current state text; empty or non-numeric input
                    // gives null.
                    Integer stock = StringKt.toIntOrNull((String) ((MutableState) this.state).getValue());
                    int demand = this.index;
                    String text;
                    if (stock != null) {
                        // Order is demand minus stock, clamped at zero, for example demand 10 and
                        // stock 4 give "заказ 6", and stock 15 gives 0.
                        int max = Math.max(0, demand - stock.intValue());
                        text = TextBuilders.appendAndFinish(new StringBuilder("Спрос ").append(demand)
                                .append(" − склад ").append(stock)
                                .append(" = заказ "), max, " шт.");
                    } else {
                        // Without a usable stock number only the forecast demand is shown, with a
                        // note that the stock will be subtracted.
                        text = TextBuilders.surround(demand,
                                "Прогноз потребности: ",
                                " шт. (будет вычтен ваш остаток)");
                    }
                    TextComponents.text(text, null, 0L, StateFactory.spInt(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3072, 0, 131062);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) value;
                if ((((Number) mask).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier = Modifier.Companion;
                    // Default branch: a full-width card column with padding 12 and spacing 6,
                    // holding a header row, several text lines and a hint row.
                    Modifier paddedModifier = Modifiers.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 12);
                    SpacedArrangement spacedBy = Arrangement.spacedBy(6);
                    HorizontalAlignment start = Alignments.start;
                    ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnPolicy(spacedBy, start, composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = Images.materialize(composer, paddedModifier);
                    ComposeUiNode.INSTANCE.getClass();
                    ApplyFunction constructor = ComposeNode.Constructor;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    SetBlock setMeasurePolicy = ComposeNode.setMeasurePolicy;
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    SetBlock setDensity = ComposeNode.setDensity;
                    Updater.set(localMap, composer, setDensity);
                    SetBlock setLayoutDirection = ComposeNode.setLayoutDirection;
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        MessageFormatter.reconcile(keyHash, composer, keyHash, setLayoutDirection);
                    }
                    SetBlock setModifier = ComposeNode.setModifier;
                    Updater.set(materialized, composer, setModifier);
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                    HorizontalArrangement spaceBetween = Arrangement.spaceBetween;
                    VerticalAlignment centerVertically = Alignments.centerVertically;
                    // Header row: a weighted info column on the left and a badge column on the
                    // right, kept apart by spaceBetween.
                    RowMeasurePolicy rowPolicy = RowLayouts.rowPolicy(spaceBetween, centerVertically, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = Images.materialize(composer, rowModifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    Updater.set(rowLocalMap, composer, setDensity);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        MessageFormatter.reconcile(rowKeyHash, composer, rowKeyHash, setLayoutDirection);
                    }
                    Updater.set(rowMaterialized, composer, setModifier);
                    // The info column takes the row weight, so the badge column keeps its natural
                    // width.
                    Modifier weighted = RowScopeInstance.INSTANCE.weight(modifier, true);
                    VerticalArrangement top = Arrangement.top;
                    ColumnMeasurePolicy infoPolicy = ColumnLayouts.columnPolicy(top, start, composer, 0);
                    int infoKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap infoLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier infoMaterialized = Images.materialize(composer, weighted);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(infoPolicy, composer, setMeasurePolicy);
                    Updater.set(infoLocalMap, composer, setDensity);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), infoKeyHash)) {
                        MessageFormatter.reconcile(infoKeyHash, composer, infoKeyHash, setLayoutDirection);
                    }
                    Updater.set(infoMaterialized, composer, setModifier);
                    // From here on state is read as a ProductForecast.
                    ProductForecast dto = (ProductForecast) this.state;
                    String name = dto.name;
                    FontWeight titleWeight = FontWeight.REGULAR;
                    long titleSize = StateFactory.sp(14.5);
                    TextComponents.text(name, null, ThemeAccess.currentColors(composer).textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 199680, 0, 131026);
                    // RegularityMappings turns the enum ordinal into case numbers 1 to 3; any
                    // other entry throws NoWhenBranchMatchedException.
                    int[] regularityMap = RegularityMappings.$SwitchMap$com$example$rfmanalytics$domain$analytics$RegularityClass;
                    RegularityClass regularity = dto.regularity;
                    String regularityText;
                    switch (regularityMap[regularity.ordinal()]) {
                        case 1:
                            regularityText = "Стабильный спрос (R1)";
                            break;
                        case 2:
                            regularityText = "Периодический спрос (R2)";
                            break;
                        case 3:
                            regularityText = "Спонтанный спрос (R3)";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    double dailyRate = dto.dailyRate;
                    // Rates under 0.1 get two decimals so a small rate does not appear as zero,
                    // for example 0.04 shows "0.04" while 2.37 shows "2.4".
                    String usage = "Расход: " + (dailyRate < 0.1
                            ? String.format(Locale.getDefault(), "%.2f",
                            Arrays.copyOf(new Object[]{Double.valueOf(dailyRate)}, 1))
                            : String.format(Locale.getDefault(), "%.1f",
                            Arrays.copyOf(new Object[]{Double.valueOf(dailyRate)}, 1)))
                            + " шт/день | " + regularityText;
                    long usageSize = StateFactory.spInt(11);
                    TextComponents.text(usage, null, ThemeAccess.currentColors(composer).textSecondary, usageSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3072, 0, 131058);
                    // Closes the info column; the spacer and badge column follow inside the header
                    // row.
                    composer.endNode();
                    float spacing = 8;
                    DividerComponents.divider(composer, Modifiers.width(modifier, spacing));
                    // Badge column with its content centred horizontally.
                    ColumnMeasurePolicy badgePolicy = ColumnLayouts.columnPolicy(top, Alignments.centerHorizontally, composer, 48);
                    int badgeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap badgeLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier badgeMaterialized = Images.materialize(composer, modifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(badgePolicy, composer, setMeasurePolicy);
                    Updater.set(badgeLocalMap, composer, setDensity);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), badgeKeyHash)) {
                        MessageFormatter.reconcile(badgeKeyHash, composer, badgeKeyHash, setLayoutDirection);
                    }
                    Updater.set(badgeMaterialized, composer, setModifier);
                    long accent = ThemeAccess.currentColors(composer).accent;
                    // Badge card content is ComposableContent kind 14 over dto.item, inside an
                    // accent-coloured card with corner value 8.
                    Card.card(null, ShapeFactory.of(spacing), accent, 0L, 0.0F, 0.0F, null, ComposableLambdas.composableLambda(720271355, new ComposableContent(14, dto.item), composer), composer,
                            12582912, 121);
                    // The retail price label is placed under the badge card.
                    String retailStr = MessageFormatter.join("Розн.: ", PriceFormat.format(dto.retailPrice, ""));
                    long retailSize = StateFactory.sp(11.5);
                    FontWeight medium = FontWeight.MEDIUM;
                    TextComponents.text(retailStr, null, ThemeAccess.currentColors(composer).textPrimary, retailSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 199680, 0, 131026);
                    // The two endNode calls close the badge column and then the header row,
                    // returning to the outer column.
                    composer.endNode();
                    composer.endNode();
                    Number stock = dto.stock;
                    String stockText;
                    // A null stock, or a null result from surround, gives "Остаток не задан";
                    // otherwise stock 5 gives "Склад: 5 шт.".
                    if (stock == null || (stockText = TextBuilders.surround(stock.intValue(), "Склад: ", " шт."))
                            == null) {
                        stockText = "Остаток не задан";
                    }
                    // For example, index 14, forecastQty 30 and stock 5 give "Спрос (14 дн.): 30
                    // шт. • Склад: 5 шт.".
                    String stockInfo = "Спрос (" + this.index + " дн.): " + dto.forecastQty
                            + " шт. • " + stockText;
                    long stockSize = StateFactory.sp(11.5);
                    // A known stock is shown in medium weight with the background colour; an
                    // unknown stock is shown in light weight with the secondary colour.
                    FontWeight fontWeight = stock != null ? medium : FontWeight.LIGHT;
                    long textColor;
                    if (stock != null) {
                        // Each branch opens a replace group with its own key, so switching the
                        // stock between null and set swaps the groups cleanly instead of mixing
                        // their slots.
                        composer.startReplaceGroup(165982596);
                        textColor = ThemeAccess.currentColors(composer).background;
                    } else {
                        composer.startReplaceGroup(165983853);
                        textColor = ThemeAccess.currentColors(composer).textSecondary;
                    }
                    composer.endReplaceGroup();
                    TextComponents.text(stockInfo, null, textColor, stockSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3072, 0, 131026);
                    // A manually set price shows "вручную" instead of the computed margin, for
                    // example "маржа 25%".
                    String margin = dto.manualPrice ? "вручную"
                            : TextBuilders.appendAndFinish(new StringBuilder("маржа "), dto.marginPercent, "%");
                    // The purchase line combines the unit buy price, the margin note and the order
                    // quantity, all formatted with PriceFormat.
                    String buyText = "Закупка: " + PriceFormat.format(dto.buyPrice, "") + "/шт. ("
                            + margin + ") → Заказ: " + PriceFormat.format(dto.orderQty, "");
                    long buySize = StateFactory.sp(11.5);
                    TextComponents.text(buyText, null, ThemeAccess.currentColors(composer).textPrimary, buySize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 199680, 0, 131026);
                    // At most one note is shown, and a manual order quantity takes precedence over
                    // the safety-stock note.
                    if (dto.manualOrder) {
                        composer.startReplaceGroup(851046005);
                        String note = TextBuilders.appendAndFinish(new StringBuilder("✋ Партия к заказу задана вручную ("),
                                dto.manualOrderQty, " шт.)");
                        long noteSize = StateFactory.spInt(11);
                        TextComponents.text(note, null, ThemeAccess.currentColors(composer).background, noteSize, null, FontWeight.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 199680, 0, 131026);
                        composer.endReplaceGroup();
                    } else if (dto.safetyStockAdded) {
                        composer.startReplaceGroup(851385176);
                        String note = "\ud83d\udee1\ufe0f Добавлен страховой запас "
                                .concat(regularity == RegularityClass.R2_PERIODIC ? "+20%" : "+10%");
                        long noteSize = StateFactory.spInt(11);
                        TextComponents.text(note, null, ThemeAccess.currentColors(composer).background, noteSize, null, FontWeight.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 199680, 0, 131026);
                        composer.endReplaceGroup();
                    } else {
                        // An empty group with its own key keeps the three-way branch structure the
                        // same on every recomposition.
                        composer.startReplaceGroup(851766693);
                        composer.endReplaceGroup();
                    }
                    // Hint row with an icon of size 13 and a bold prompt, spaced 4 and centred
                    // vertically.
                    RowMeasurePolicy hintPolicy = RowLayouts.rowPolicy(Arrangement.spacedBy(4), centerVertically, composer, 54);
                    int hintKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap hintLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier hintMaterialized = Images.materialize(composer, modifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(hintPolicy, composer, setMeasurePolicy);
                    Updater.set(hintLocalMap, composer, setDensity);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hintKeyHash)) {
                        MessageFormatter.reconcile(hintKeyHash, composer, hintKeyHash, setLayoutDirection);
                    }
                    Updater.set(hintMaterialized, composer, setModifier);
                    ImageVector hintIcon = StateFactory.hintIcon();
                    long iconColor = ThemeAccess.currentColors(composer).background;
                    IndicatorComponents.indicator(hintIcon, null, Modifiers.size(modifier, 13), iconColor, composer, 432, 0);
                    long hintSize = StateFactory.spInt(11);
                    TextComponents.text("Нажмите, чтобы указать остаток на складе и закупочную цену",
                            null, ThemeAccess.currentColors(composer).background, hintSize, null, FontWeight.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 199686, 0, 131026);
                    // The final two endNode calls close the hint row and then the outer card
                    // column, balancing the first startNode of this branch.
                    composer.endNode();
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
