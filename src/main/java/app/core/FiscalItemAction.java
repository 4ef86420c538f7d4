/*
 * Click callback for a dead-stock item; mode chooses which override to record for the item's raw
 * fiscal name. Mode 0 moves the item to the purchase plan with FORCE_PURCHASE_PLAN, and any other
 * mode hides it as out of stock with OUT_OF_STOCK_IGNORED. Both branches write an ItemOverride
 * into the view model's store, keyed by the untouched raw name, and then publish a status message
 * into the view model's UI state.
 */
package app.core;

import java.util.Locale;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FiscalItemAction implements Action {
    public final int mode;
    public final DeadStockViewModel model;
    public final DeadStockItem item;

    public FiscalItemAction(DeadStockViewModel model, DeadStockItem deadStockItem, int i) {
        this.mode = i;
        this.model = model;
        this.item = deadStockItem;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                String fiscalName = this.item.rawFiscalName;
                DeadStockViewModel viewModel = this.model;
                CoreUtils.checkParam(fiscalName, "rawFiscalName");
                FiscalSettingsStore store = viewModel.fiscalSettings;
                ProductOverride existing = store.getEntry(fiscalName);
                String trimmed = StringHelpers.trim(fiscalName).toString();
                // Locale.ROOT makes the lower-casing independent of the device language.
                Locale locale = Locale.ROOT;
                CoreUtils.checkValue(locale, "ROOT");
                String lowerCase = trimmed.toLowerCase(locale);
                CoreUtils.checkValue(lowerCase, "toLowerCase(...)");
                // Keeps the note and tag of an existing override, sets the count to 0 and stores
                // the trimmed, lower-cased name, so a raw name " Milk " is stored as "milk" under
                // the key " Milk ".
                store.putEntry(fiscalName, new ProductOverride(lowerCase, 0, existing != null ? existing.getCost() : null, existing != null ? existing.getOrder() : null, StockStatus.FORCE_PURCHASE_PLAN));
                MutableStateFlow state;
                Object value;
                // Retry until the message is applied to the latest UI state.
                do {
                    // compareAndSet fails if another writer replaced the state between the read
                    // and the write; the loop then re-reads and copies again, so no concurrent
                    // update is lost.
                    state = viewModel.state;
                } while (!state.compareAndSet(value = state.getValue(), PurchasePlanUiState.copy$default((PurchasePlanUiState) value, null, null, 0, null, null, false, false, StringFormatter.join("«", fiscalName, "» перенесён в План закупки (остаток 0 шт.)"), 127)));
                return UnitValue.INSTANCE;
            }
            // Same steps as mode 0; only the override mode and the message text differ.
            default: {
                String fiscalName = this.item.rawFiscalName;
                DeadStockViewModel viewModel = this.model;
                CoreUtils.checkParam(fiscalName, "rawFiscalName");
                FiscalSettingsStore store = viewModel.fiscalSettings;
                ProductOverride existing = store.getEntry(fiscalName);
                String trimmed = StringHelpers.trim(fiscalName).toString();
                Locale locale = Locale.ROOT;
                CoreUtils.checkValue(locale, "ROOT");
                String lowerCase = trimmed.toLowerCase(locale);
                CoreUtils.checkValue(lowerCase, "toLowerCase(...)");
                store.putEntry(fiscalName, new ProductOverride(lowerCase, 0, existing != null ? existing.getCost() : null, existing != null ? existing.getOrder() : null, StockStatus.OUT_OF_STOCK_IGNORED));
                MutableStateFlow state;
                Object value;
                // Same retry loop as mode 0, this time publishing the hidden-from-dead-stock
                // message.
                do {
                    state = viewModel.state;
                } while (!state.compareAndSet(value = state.getValue(), PurchasePlanUiState.copy$default((PurchasePlanUiState) value, null, null, 0, null, null, false, false, StringFormatter.join("«", fiscalName, "» скрыт из неликвида (нет на складе)"), 127)));
                return UnitValue.INSTANCE;
            }
        }
    }
}
