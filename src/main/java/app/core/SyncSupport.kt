package app.core

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/**
 * Receipts stored by one analytics import: all of them, or the part loaded under the Free limit.
 */
fun importedCount(result: ImportResult): Int = result.receipts

/**
 * The licence check of the app component (SubscriptionManagerImpl.validateLicense); a sync imports
 * all new receipts only when it passes, else the Free limit applies.
 */
fun isSubscriptionActive(context: Context): Boolean {
    val entryPoint = EntryPointAccessors.fromApplication(context, ReceiptSyncEntryPoint::class.java)
    return entryPoint.subscriptionManager().get().validateLicense()
}
