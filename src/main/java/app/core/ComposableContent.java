/*
 * Renders one of several small Compose fragments from a single captured object, with the fragment
 * picked by an integer fixed at construction. The fragments include icon and text badges,
 * transaction and customer rows, category summaries, a PRO badge and purchase-order details. The
 * Compose runtime calls invoke with a Composer and change flags. Each case first checks whether it
 * may skip. It then either calls a shared text, icon or content helper directly, or opens layout
 * nodes, fills them with children and closes them innermost first. Both fields are final, so an
 * instance renders the same fragment on every recomposition.
 */
package app.core;

import android.net.Uri;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StarKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.example.rfmanalytics.MainActivity;
import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.data.entities.CategoryEntity;
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation;
import com.example.rfmanalytics.domain.usecases.CustomerLostRevenueInfo;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Composable lambda bodies, chosen by switchingField, each rendering the captured argument.
public final class ComposableContent implements Function2 {
    /**
     * Case selector for invoke. It is final, so an instance always renders the same fragment.
     */
    public final int switchingField;
    /**
     * Data the chosen case casts and renders. Its runtime type must fit that case, for example an
     * ImageVector for case 0 or a CustomerRow for case 10.
     */
    public final Object argument;

    /**
     * Stores both values as given, with no check that the argument suits the case.
     */
    public ComposableContent(int i, Object obj) {
        this.switchingField = i;
        this.argument = obj;
    }

    /**
     * obj must be the Composer and obj2 a Number of change flags. argument must match the type the
     * chosen case casts to, or a ClassCastException is thrown. Any switchingField outside 0–13
     * falls through to the order-quantity case. Every path returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Shared by the cases: the row scope supplies weight modifiers, and the empty modifier
        // chain is the starting point each case extends.
        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
        Modifier.Companion companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.switchingField) {
            // Case 0 centers a 20-unit icon taken from the argument inside a box. The icon is
            // tinted with the theme's primary colour and has no content description.
            case 0: {
                Composer composer = (Composer) obj;
                // Low two bits equal to 2 mean no parameter is flagged as changed. Together with
                // getSkipping, this lets the runtime keep the previous output instead of
                // re-running the body. Every case repeats this same test.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Center alignment with false for propagating minimum constraints, so the icon
                    // keeps its own size inside the box.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // The key hash, local map and materialized modifier are captured before the
                    // node opens, so they are applied to the box node itself.
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Must be matched by the endNode at the end of this branch. On first
                    // composition a fresh layout node is created; on later passes the existing
                    // node is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The composite key hash is written only on insertion or when the remembered
                    // value differs, which avoids a redundant update on every recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    // Tint comes from the colour scheme currently provided through
                    // LocalColorScheme, so a theme change recolours the icon.
                    long tint = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    Modifier iconModifier = Modifiers.size(companion, 20);
                    Icon.show((ImageVector) this.argument, null, iconModifier, tint, composer, 432, 0);
                    // Closes the box opened by startReusableNode above.
                    composer.endNode();
                }
                return unit;
            }

            // Case 1 delegates the whole rendering of the lost-revenue info to UiHelpers and only
            // performs the skip check here.
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiHelpers.lostRevenueContent((CustomerLostRevenueInfo) this.argument, composer, 0);
                }
                return unit;
            }

            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The activity's pending Uri is read on every run of this body. The click
                    // action is kept inside a replace group identified by the fixed key below.
                    MainActivity mainActivity = (MainActivity) this.argument;
                    Uri uri = (Uri) mainActivity.pendingUri.getValue();
                    composer.startReplaceGroup(-1992607062);
                    boolean changed = composer.changed(mainActivity);
                    Object remembered = composer.rememberedValue();
                    // A new ListProvider is created only when the activity instance changed or
                    // nothing was remembered yet. The same action object therefore survives
                    // ordinary recompositions.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ListProvider(1, mainActivity);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    // Pairs with startReplaceGroup and must come before mainContent is emitted, so
                    // the remembered slot stays inside its own group.
                    composer.endReplaceGroup();
                    AnalyticsUiUtils.mainContent(uri, action, null, composer, 0);
                }
                return unit;
            }

            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 3 shows the total revenue as a formatted amount: semibold, 12sp, in
                    // onPrimaryContainer colour, padded by 8 and 4.
                    String text = Formats.formatAmount(((ProductDemandInfo) this.argument).totalRevenue);
                    long color = ThemeColors.onPrimaryContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    long sp = TextUnitKt.getSp(12);
                    TextKt.text(text, Modifiers.padding(companion, 8, 4), color, sp, null, semiBold, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                }
                return unit;
            }

            case 4: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Lift is printed with one decimal in the device's default locale and followed
                    // by an x. A lift of 2.36 becomes 2.4x where the decimal point is a dot, or
                    // 2,4x where it is a comma. The result is appended to the fixed label and
                    // drawn semibold in primary colour.
                    String text = "Берут вместе "
                            .concat(String.format(Locale.getDefault(), "%.1fx",
                            Arrays.copyOf(new Object[]{Double.valueOf(((CategoryLiftAssociation) this.argument).getLift())}, 1)));
                    long color = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    long sp = TextUnitKt.getSp(12);
                    TextKt.text(text, Modifiers.padding(companion, 8, 4), color, sp, null, semiBold, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                }
                return unit;
            }

            case 5: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 5 shows only the business type's title at 10sp and leaves every other
                    // style to the defaults.
                    TextKt.text(((BusinessType) this.argument).getTitle(), null, 0L, TextUnitKt.getSp(10), null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3072, 0, 131062);
                }
                return unit;
            }

            case 6: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 6 builds a full-width row. A weighted column on the left holds the
                    // date, store and product details, and the transaction total sits on the
                    // right, pushed apart by space-between.
                    Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0f);
                    // Used twice: as the row's second padding value and as the width of the spacer
                    // between the column and the total.
                    float spacing = 8;
                    Modifier rowModifier = Modifiers.padding(fullWidth, 10, spacing);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    // The node constructor and the four setters are fetched once and reused for
                    // both the row and the nested column.
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(rowLocalMap, composer, setLocalMap);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        Updater.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(rowMaterialized, composer, setModifier);
                    // Weight 1 with fill gives the column all width left after the spacer and
                    // total, so long details cannot push the total out of the row.
                    Modifier weighted = rowScopeInstance.weight(companion, 1.0f, true);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, weighted);
                    // Opens the column inside the row. The first endNode below closes this column
                    // and the last closes the row, so the spacer and total land in the row beside
                    // the column.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    Updater.set(columnLocalMap, composer, setLocalMap);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        Updater.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    Updater.set(columnMaterialized, composer, setModifier);
                    TransactionInfo transactionInfo = (TransactionInfo) this.argument;
                    long epochDay = transactionInfo.epochDay;
                    String date;
                    // A non-positive epoch day counts as unknown and shows a dash. Otherwise the
                    // day is formatted as two-digit day, two-digit month and four-digit year,
                    // separated by dots.
                    if (epochDay <= 0L) {
                        date = "—";
                    } else {
                        date = LocalDate.ofEpochDay(epochDay).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
                        Intrinsics.checkNotNullExpressionValue(date, "format(...)");
                    }
                    // Date and store name share one line joined by a bullet, in medium weight at
                    // 12sp.
                    TextKt.text(date + " • " + transactionInfo.storeName, null, 0L, TextUnitKt.getSp(12), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 199680, 0, 131030);
                    // Quantity is printed with two decimals in the Russian locale, whose separator
                    // is a comma, and then trailing zeros and a trailing comma are trimmed. 1.5
                    // gives 1,50 and then 1,5. 2.0 gives 2,00, then 2, and finally 2. 10.0 ends as
                    // 10, because zero trimming halts at the comma before reaching the integer
                    // digits.
                    String quantity = StringsKt.trimEnd(StringsKt.trimEnd(String.format(new Locale("ru", "RU"), "%.2f",
                            Arrays.copyOf(new Object[]{Double.valueOf(transactionInfo.quantity)}, 1)), '0'), ',');
                    String price = Formats.formatAmount(transactionInfo.price);
                    // Second line: product name, trimmed quantity and unit price, as in product •
                    // 1,5 × price.
                    String details = transactionInfo.productName + " • " + quantity + " × " + price;
                    long detailsSize = TextUnitKt.getSp(11);
                    // Looked up once and reused below for the total's colour.
                    ProvidableCompositionLocal colorLocal = ColorSchemeKt.getLocalColorScheme();
                    TextKt.text(details, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorLocal)), detailsSize, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                            null, null, composer, 3072, 3120, 120818);
                    // Closes the column; the spacer and total that follow belong to the row.
                    composer.endNode();
                    SpacerKt.Spacer(Modifiers.width(companion, spacing), composer, 0);
                    // Total in primary colour, semibold at 12sp, right of an 8-unit spacer.
                    String total = Formats.formatAmount(transactionInfo.total);
                    long totalSize = TextUnitKt.getSp(12);
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    TextKt.text(total, null, ThemeColors.primary((ColorScheme) composer.consume(colorLocal)), totalSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 199680, 0, 131026);
                    // Closes the row opened first in this case.
                    composer.endNode();
                }
                return unit;
            }

            case 7: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text(((ReceiptsSortOrder) this.argument).text, null, 0L, TextUnitKt.getSp(11.5), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131062);
                }
                return unit;
            }

            case 8: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text(((CategoryEntity) this.argument).getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }

            case 9: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 9 shows a column padded by 12 and 8, holding the category name and,
                    // below it, its amount with a rounded percentage share.
                    Modifier padded = Modifiers.padding(companion, 12, 8);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    // One-slot argument array for the share format; it is filled only after the
                    // name has been emitted.
                    Object[] formatArgs = new Object[1];
                    ProductCategoryRow categorySummary = (ProductCategoryRow) this.argument;
                    String name = categorySummary.name;
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    TextKt.text(name, null, 0L, TextUnitKt.getSp(12), null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 199680, 0, 131030);
                    String amount = Formats.formatAmount(categorySummary.amount);
                    Locale locale = Locale.getDefault();
                    formatArgs[0] = categorySummary.share;
                    // %.0f rounds the share to a whole number and %% prints a literal percent
                    // sign. A share of 37.6 therefore renders as the formatted amount followed by
                    // (38%). The default locale decides digit style.
                    String summary = amount + " (" + String.format(locale, "%.0f%%", Arrays.copyOf(formatArgs, 1)) + ")";
                    long summarySize = TextUnitKt.getSp(11);
                    TextKt.text(summary, null, ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058);
                    // Closes the column; both texts are its only children.
                    composer.endNode();
                }
                return unit;
            }

            case 10: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 10 builds a customer card as a column padded by 10. It holds a header
                    // row with name and total revenue, a stats line, and a fixed link label,
                    // separated by small spacers.
                    Modifier padded = Modifiers.padding(companion, 10);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(columnLocalMap, composer, setLocalMap);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        Updater.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(columnMaterialized, composer, setModifier);
                    Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0f);
                    // Full-width header row with space-between, so name and revenue sit at
                    // opposite ends, vertically centered.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, fullWidth);
                    // Opens the header row inside the column, reusing the constructor and setters
                    // fetched for the column.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, setMeasurePolicy);
                    Updater.set(rowLocalMap, composer, setLocalMap);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        Updater.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    Updater.set(rowMaterialized, composer, setModifier);
                    // Only name, totalRevenue, averageCheck, purchases and lastPurchaseDays are
                    // read from the argument.
                    CustomerRow productForecast = (CustomerRow) this.argument;
                    String name = productForecast.name;
                    long nameSize = TextUnitKt.getSp(13);
                    FontWeight medium = FontWeight.Companion.getMedium();
                    // The name takes the width left after the spacer and revenue figure, so a long
                    // name cannot push the revenue out of the row.
                    TextKt.text(name, rowScopeInstance.weight(companion, 1.0f, true), 0L, nameSize, null, medium, null, 0L, null, null, 0L, 2, false, 2, 0, null, null,
                            composer, 199680, 3120, 120788);
                    SpacerKt.Spacer(Modifiers.width(companion, 8), composer, 0);
                    String totalSpent = Formats.formatAmount(productForecast.totalRevenue);
                    long totalSize = TextUnitKt.getSp(13);
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    ProvidableCompositionLocal colorLocal = ColorSchemeKt.getLocalColorScheme();
                    TextKt.text(totalSpent, null, ThemeColors.primary((ColorScheme) composer.consume(colorLocal)), totalSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 199680, 0, 131026);
                    // Closes the header row; the spacers, stats line and link label that follow go
                    // into the outer column.
                    composer.endNode();
                    SpacerKt.Spacer(Modifiers.height(companion, 3), composer, 0);
                    String averageCheck = Formats.formatAmount(productForecast.averageCheck);
                    // The stats line is assembled by the StringBuilders helpers from the purchase
                    // count, average check and days since the last purchase, each set between
                    // fixed labels.
                    StringBuilder builder = new StringBuilder("Покупок: ");
                    StringBuilders.appendParts(builder, productForecast.purchases, " • Ср. чек: ", averageCheck,
                            " • Последний визит: ");
                    String stats = StringBuilders.appendAndBuild(builder, productForecast.lastPurchaseDays, " дн. назад");
                    long statsSize = TextUnitKt.getSp(11);
                    TextKt.text(stats, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorLocal)), statsSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058);
                    SpacerKt.Spacer(Modifiers.height(companion, 4), composer, 0);
                    long linkSize = TextUnitKt.getSp(11);
                    // Fixed link label in primary colour and medium weight. No modifier or handler
                    // is passed here.
                    TextKt.text("Посмотреть чеки клиента →",
                            null, ThemeColors.primary((ColorScheme) composer.consume(colorLocal)), linkSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 199686, 0, 131026);
                    // Closes the outer column of the card.
                    composer.endNode();
                }
                return unit;
            }

            case 11: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 11 is a small badge row: a star icon and a bold PRO label, spaced 4
                    // apart, vertically centered and padded by 8 and 4.
                    float spacing = 4;
                    Modifier padded = Modifiers.padding(companion, 8, spacing);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Modifiers.spacedBy(spacing), centerVertically, composer, 54);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    // The star icon is built once and cached
                    ImageVector starIcon = StarKt.getStar(Icons.Filled.INSTANCE);
                    // The argument is a State holding the badge colour. Reading it during
                    // composition ties this body to that state, and it is read separately for the
                    // icon and the label.
                    State colorState = (State) this.argument;
                    long tint = ThemeColors.value(colorState.getValue());
                    // The star keeps PRO as its content description even though the same word is
                    // also drawn as text.
                    Icon.show(starIcon, "PRO", Modifiers.size(companion, 11), tint, composer, 432, 0);
                    long textColor = ThemeColors.value(colorState.getValue());
                    FontWeight bold = FontWeight.Companion.getBold();
                    TextKt.text("PRO", null, textColor, TextUnitKt.getSp(10), null, bold, null, TextUnitKt.getSp(0.5), null, null, TextUnitKt.getSp(12), 0, false, 0, 0,
                            null, null, composer, 12782598, 6, 129874);
                    // Closes the badge row.
                    composer.endNode();
                }
                return unit;
            }

            case 12: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 12 shows the vendor label at 9sp, semibold, in onPrimary colour, padded
                    // by 4 and 2.
                    VendorInfo vendorInfo = (VendorInfo) this.argument;
                    long size = TextUnitKt.getSp(9);
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    long color = ThemeColors.onPrimary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    Modifier padded = Modifiers.padding(companion, 4, 2);
                    TextKt.text(vendorInfo.label, padded, color, size, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728,
                            0, 131024);
                }
                return unit;
            }

            case 13: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 13 is a column with 2 units between children. It holds the item's raw
                    // fiscal name as a 16sp semibold title, then a line with retail price and
                    // category margin.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(2), Alignment.Companion.getStart(), composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    // Only rawFiscalName, unitPrice, categoryName and categoryMarginPercent are
                    // read in this case.
                    PurchaseOrderItem fiscalRecord = (PurchaseOrderItem) this.argument;
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    long titleSize = TextUnitKt.getSp(16);
                    TextKt.text(fiscalRecord.rawFiscalName, null, 0L, titleSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            199680, 0, 131030);
                    String retail = Formats.formatAmount(fiscalRecord.unitPrice);
                    // The details line places the retail amount first, then the category name
                    // inside guillemets, and finally the margin percent followed by a percent sign
                    // via appendAndBuild.
                    String details = StringBuilders.appendAndBuild(new StringBuilder("Розница: ").append(retail)
                            .append(" • Маржа «").append(fiscalRecord.categoryName).append("»: "),
                            fiscalRecord.categoryMarginPercent, "%");
                    long detailsSize = TextUnitKt.getSp(12);
                    TextKt.text(details, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), detailsSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058);
                    // Closes the column opened at the start of this case.
                    composer.endNode();
                }
                return unit;
            }

            // Shows the recommended order quantity followed by a units suffix, semibold at 14sp in
            // onPrimaryContainer colour, padded by 8 and 4.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The quantity is concatenated as-is, so its own string form decides the
                    // digits; a value of 12 shows as 12 followed by the suffix.
                    String text = ((PurchaseOrderItem) this.argument).recommendedOrderQty + " шт.";
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    long size = TextUnitKt.getSp(14);
                    long color = ThemeColors.onPrimaryContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    TextKt.text(text, Modifiers.padding(companion, 8, 4), color, size, null, semiBold, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                }
                return unit;
            }
        }
    }
}
