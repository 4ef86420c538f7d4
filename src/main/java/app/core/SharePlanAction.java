/*
 * Runs one of two license-gated share actions for a PaywallViewModel: mode 0 starts a
 * ShareExcelPlan coroutine in the view model's scope, and any other mode formats the current
 * purchase plan as plain text and opens a system share chooser with it. The text gives the summary
 * totals first, then each category with its order items, reading prices and quantities from the
 * view model's state.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SharePlanAction implements Function0 {
    public final int mode;
    public final PaywallViewModel viewModel;
    public final Context context;
    public final Function0 onRequirePro;

    /**
     * i becomes mode and is read on every invoke; only 0 selects the Excel path.
     */
    public SharePlanAction(PaywallViewModel paywallViewModel, Context context, Function0 action, int i) {
        this.mode = i;
        this.viewModel = paywallViewModel;
        this.context = context;
        this.onRequirePro = action;
    }

    /**
     * Both modes need a valid license first. Without one, only onRequirePro runs and nothing is
     * shared. The method always returns Unit.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 action = this.onRequirePro;
        Context context = this.context;
        PaywallViewModel paywallViewModel = this.viewModel;
        switch (this.mode) {
            case 0:
                // The null checks run before the license check, so a null context or callback
                // throws even when no license is held.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(action, "onRequirePro");
                // The cast to SubscriptionManagerImpl is what reaches validateLicense, so the view
                // model must hold that type.
                SubscriptionManagerImpl subscriptionManagerImpl = (SubscriptionManagerImpl) paywallViewModel.subscriptionManager;
                subscriptionManagerImpl.getClass();
                if (!subscriptionManagerImpl.validateLicense()) {
                    action.invoke();
                    break;
                } else {
                    // The Excel export is launched as ShareExcelPlan instead of being built here.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(paywallViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareExcelPlan(paywallViewModel, context, null));
                    break;
                }
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(action, "onRequirePro");
                SubscriptionManagerImpl planSubscriptionManager = (SubscriptionManagerImpl) paywallViewModel.subscriptionManager;
                planSubscriptionManager.getClass();
                if (!planSubscriptionManager.validateLicense()) {
                    action.invoke();
                    break;
                } else {
                    // The summary comes from one read of the state; the subject line reads state
                    // again for planningHorizonDays, while the header uses the summary's
                    // getHorizonDays.
                    PurchasePlanUiState purchasePlanUiState = (PurchasePlanUiState) paywallViewModel.state.getValue();
                    ReorderForecast businessSummary = purchasePlanUiState.summary;
                    paywallViewModel.reportGenerator.getClass();
                    Intrinsics.checkNotNullParameter(businessSummary, "summary");
                    StringBuilder sb = new StringBuilder();
                    sb.append("📋 ПЛАН ЗАКУПКИ НА " + businessSummary.getHorizonDays() + " ДНЕЙ\n");
                    // %,.0f rounds to whole units with the default locale's grouping, e.g.
                    // 1234567.6 prints as 1,234,568 in an English locale; the wholesale total is
                    // written first, then the retail total.
                    Locale locale = Locale.getDefault();
                    Object wholesale = businessSummary.getTotalWholesaleOrderCostTenge();
                    sb.append("В закупочных ценах: " + String.format(locale, "%,.0f", Arrays.copyOf(new Object[]{wholesale}, 1)) + " ₽\n");
                    sb.append("В розничных ценах: " + String.format(Locale.getDefault(), "%,.0f", Arrays.copyOf(new Object[]{businessSummary.getTotalOrderCostTenge()}, 1)) + " ₽\n");
                    sb.append("Всего к заказу: " + businessSummary.getTotalOrderItemsQuantity() + " шт.\n\n");
                    // Categories and their items appear in the map's own iteration order, each
                    // category followed by a blank line.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) businessSummary.getPurchaseOrdersByCategory()).entrySet()) {
                        String category = (String) entry.getKey();
                        List list = (List) entry.getValue();
                        sb.append("📦 " + category + ":\n");
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            PurchaseOrderItem productForecast = (PurchaseOrderItem) it.next();
                            Number number = productForecast.currentStockQty;
                            String stockSuffix;
                            // A null currentStockQty leaves stockSuffix empty, so that item shows
                            // only demand and price; otherwise the stock is truncated with
                            // intValue().
                            if (number == null || (stockSuffix = " | склад: " + number.intValue() + " шт.") == null) {
                                stockSuffix = "";
                            }
                            // %.0f has no grouping, so a unit price of 49.6 prints as 50.
                            String unitPriceText = String.format(Locale.getDefault(), "%.0f", Arrays.copyOf(new Object[]{Double.valueOf(productForecast.unitWholesalePrice)}, 1)) + " ₽/шт.";
                            // The total shown after "=" is the wholesale cost, formatted with no decimals.
                            String totalText = String.format(Locale.getDefault(), "%.0f", Arrays.copyOf(new Object[]{Double.valueOf(productForecast.estimatedWholesaleCost)}, 1));
                            // Example: name Milk, order 12, demand 20, stock 8, unit price 50 and
                            // wholesale cost 600 give " • Milk — заказ 12 шт. (спрос 20 шт. |
                            // склад: 8 шт., закупка 50 ₽/шт. = 600 ₽)".
                            StringBuilder lineBuilder = new StringBuilder(" • ");
                            lineBuilder.append(productForecast.rawFiscalName);
                            lineBuilder.append(" — заказ ");
                            lineBuilder.append(productForecast.recommendedOrderQty);
                            lineBuilder.append(" шт. (спрос ");
                            lineBuilder.append(productForecast.forecastDemandQty).append(" шт.").append(stockSuffix).append(", закупка ");
                            lineBuilder.append(unitPriceText);
                            lineBuilder.append(" = " + totalText + " ₽)\n");
                            sb.append(lineBuilder.toString());
                        }
                        sb.append("\n");
                    }
                    // The closing note is appended once after all categories, even when the map is
                    // empty.
                    sb.append("Примечание: для позиций без указанного остатка показана полная расчётная потребность за период.\n");
                    String text = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "План закупки на " + ((PurchasePlanUiState) paywallViewModel.state.getValue()).planningHorizonDays + " дней");
                    intent.putExtra("android.intent.extra.TEXT", text);
                    Intent chooser = Intent.createChooser(intent, "Поделиться планом закупки");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets startActivity work
                    // when context is not an Activity.
                    chooser.addFlags(268435456);
                    context.startActivity(chooser);
                    break;
                }
        }
        return unit;
    }
}
