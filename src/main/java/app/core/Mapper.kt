/*
 * Posts a low-importance notification naming the saved backup file, and does nothing when the user
 * has turned notifications off for the app.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/** The notification of the daily auto-backup. */
object Mapper {
    /**
     * The same id is used to create the channel and to build the notification, so the two must
     * match.
     */
    const val CHANNEL_ID = "auto_backup"
    /**
     * A fixed id means each new backup notification replaces the previous one.
     */
    const val NOTIFICATION_ID = 1002

    @JvmStatic
    fun onBackupSaved(context: Context, fileName: String) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        // Channels exist only from API 26; creating one that already exists again leaves it in
        // place.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Автобэкап", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle("Автобэкап базы сохранён")
            .setContentText(fileName)
            .setAutoCancel(true)
            .build()
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // Без разрешения на уведомления бэкап остаётся без уведомления
        }
    }
}
