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

import app.core.Th0;
import app.core.ap;
import app.core.eg0;
import app.core.fp0;
import app.core.jD;
import app.core.ry;

/**
 * Share action for the paywall. mode picks the format: 0 shares the Excel plan, and any other
 * value shares a plain-text plan through the system chooser.
 */
public final class SharePlanAction implements ry {
    public final int mode;
    public final PaywallViewModel viewModel;
    public final Context context;
    public final ry onRequirePro;

    public SharePlanAction(PaywallViewModel paywallViewModel, Context context, ry action, int i) {
        this.mode = i;
        this.viewModel = paywallViewModel;
        this.context = context;
        this.onRequirePro = action;
    }

    /**
     * Both modes need a valid license first. Without one, only onRequirePro runs and nothing is
     * shared. The method always returns eg0.a.
     */
    @Override
    public final Object b() {
        eg0 unit = eg0.a;
        ry action = this.onRequirePro;
        Context context = this.context;
        PaywallViewModel paywallViewModel = this.viewModel;
        switch (this.mode) {
            case 0:
                jD.p(context, "context");
                jD.p(action, "onRequirePro");
                // The cast requires the view model's subscriptionManager to be a
                // SubscriptionManagerImpl.
                SubscriptionManagerImpl subscriptionManagerImpl = (SubscriptionManagerImpl) paywallViewModel.subscriptionManager;
                subscriptionManagerImpl.getClass();
                if (!subscriptionManagerImpl.validateLicense()) {
                    action.b();
                    break;
                } else {
                    // The Excel export is handed to fp0.W as ShareExcelPlan instead of being built
                    // here.
                    fp0.W(Th0.a(paywallViewModel), ap.n, null, new ShareExcelPlan(paywallViewModel, context, null), 2);
                    break;
                }
            default:
                jD.p(context, "context");
                jD.p(action, "onRequirePro");
                SubscriptionManagerImpl planSubscriptionManager = (SubscriptionManagerImpl) paywallViewModel.subscriptionManager;
                planSubscriptionManager.getClass();
                if (!planSubscriptionManager.validateLicense()) {
                    action.b();
                    break;
                } else {
                    // The text is built from the summary held in planState at the moment of
                    // sharing.
                    PurchasePlanUiState purchasePlanUiState = (PurchasePlanUiState) paywallViewModel.planState.getValue();
                    BusinessSummary businessSummary = purchasePlanUiState.summary;
                    paywallViewModel.repository.getClass();
                    jD.p(businessSummary, "summary");
                    StringBuilder sb = new StringBuilder();
                    sb.append("📋 ПЛАН ЗАКУПКИ НА " + businessSummary.horizonDays + " ДНЕЙ\n");
                    Locale locale = Locale.getDefault();
                    Object wholesale = businessSummary.wholesaleTotal;
                    // "%,.0f" groups thousands and drops decimals in the default locale. For
                    // example, 1234567.6 becomes "1,234,568" under Locale.US.
                    sb.append("В закупочных ценах: " + String.format(locale, "%,.0f", Arrays.copyOf(new Object[]{wholesale}, 1)) + " ₽\n");
                    sb.append("В розничных ценах: " + String.format(Locale.getDefault(), "%,.0f", Arrays.copyOf(new Object[]{businessSummary.retailTotal}, 1)) + " ₽\n");
                    sb.append("Всего к заказу: " + businessSummary.totalQuantity + " шт.\n\n");
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) businessSummary.categories).entrySet()) {
                        String category = (String) entry.getKey();
                        List list = (List) entry.getValue();
                        sb.append("📦 " + category + ":\n");
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            ProductForecast productForecast = (ProductForecast) it.next();
                            Number number = productForecast.stock;
                            String stockSuffix;
                            // A null stock and a null suffix both give an empty suffix, so the
                            // line leaves out the stock part. The note appended after the loop
                            // covers such lines.
                            if (number == null || (stockSuffix = StringBuilderHelper.formatStockSuffix(number.intValue(), " | склад: ", " шт.")) == null) {
                                stockSuffix = "";
                            }
                            String unitPriceText = String.format(Locale.getDefault(), "%.0f", Arrays.copyOf(new Object[]{Double.valueOf(productForecast.unitPrice)}, 1)) + " ₽/шт.";
                            // The total shown after "=" is unitCost, formatted with no decimals.
                            String totalText = String.format(Locale.getDefault(), "%.0f", Arrays.copyOf(new Object[]{Double.valueOf(productForecast.unitCost)}, 1));
                            StringBuilder lineBuilder = new StringBuilder(" • ");
                            lineBuilder.append(productForecast.productName);
                            lineBuilder.append(" — заказ ");
                            lineBuilder.append(productForecast.orderQuantity);
                            lineBuilder.append(" шт. (спрос ");
                            MessageFormatter.appendQuantityDetail(lineBuilder, productForecast.demand, " шт.", stockSuffix, ", закупка ");
                            lineBuilder.append(unitPriceText);
                            lineBuilder.append(" = " + totalText + " ₽)\n");
                            sb.append(lineBuilder.toString());
                        }
                        sb.append("\n");
                    }
                    sb.append("Примечание: для позиций без указанного остатка показана полная расчётная потребность за период.\n");
                    String text = sb.toString();
                    jD.o(text, "toString(...)");
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The subject re-reads planState and uses planningHorizonDays, while the body
                    // heading uses summary.horizonDays.
                    intent.putExtra("android.intent.extra.SUBJECT", "План закупки на " + ((PurchasePlanUiState) paywallViewModel.planState.getValue()).planningHorizonDays + " дней");
                    intent.putExtra("android.intent.extra.TEXT", text);
                    Intent chooser = Intent.createChooser(intent, "Поделиться планом закупки");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when
                    // the context is not an Activity.
                    chooser.addFlags(268435456);
                    context.startActivity(chooser);
                    break;
                }
        }
        return unit;
    }
}
