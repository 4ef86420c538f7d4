/*
 * Posts one notification with the number of newly loaded receipts, first creating its channel on
 * API 26 and later. It returns at once when notifications are turned off for the app.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * The notification shown when a sync brought new receipts.
 */
object SyncNotifier {
    const val CHANNEL_ID = "receipt_sync"
    /**
     * A fixed id, so a later sync's notification replaces the earlier one instead of stacking.
     */
    const val NOTIFICATION_ID = 1001

    fun notifyNewReceipts(context: Context, count: Int) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Синхронизация чеков", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle("Синхронизация чеков")
            .setContentText("Загружено новых чеков: $count")
            .setAutoCancel(true)
            .build()
        // Posting without the notification permission can throw SecurityException; it is caught
        // here, so the caller carries on.
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // Без разрешения на уведомления результат остаётся только в сообщении экрана
        }
    }
}
