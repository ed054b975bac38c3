/*
 * A foreground service that keeps the overlay windows alive and carries out commands from
 * GenshinWindowHelper, each named by the intent_type extra. On Android O and later every command
 * arrives through startForegroundService. Because of that, each branch posts the foreground
 * notification before doing anything else, and the stop branch does so too. start_activity also
 * launches the activity named in the activity_name extra.
 */
package com.gh.genshinmap

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

class GenshinWindowService : Service() {

    /**
     * Binding is not supported, so the service is driven only by start commands.
     */
    override fun onBind(intent: Intent?): Nothing? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, an intent without extras, or an unknown intent_type does nothing.
        if (intent != null && intent.extras != null) {
            intent.getStringExtra("intent_type")?.apply {
                when (this) {
                    "start_foreground" -> startForegroundNotification()
                    "stop_foreground" -> {
                        stopForegroundNotification()
                        // Removing the notification and then stopping ends the service, and a
                        // later command creates it again.
                        stopForeground(true)
                        stopSelf()
                    }
                    "start_activity" -> {
                        startForegroundNotification()
                        try {
                            // The class is loaded by name from the extra, and a missing or unknown
                            // name throws and is only logged. NEW_TASK is required because a
                            // service has no task of its own to start the activity into.
                            val otherPageIntent = Intent(this@GenshinWindowService, Class.forName(intent.getStringExtra("activity_name")))
                            otherPageIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            startActivity(otherPageIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // If the system kills the service, it is not restarted until the helper sends another
        // command.
        return START_NOT_STICKY
    }

    private fun startForegroundNotification() {
        // Below Android O no notification is posted, and the service runs as an ordinary started
        // service. Creating the channel again keeps the existing one with the same id, and
        // notification id 1 means repeated calls update a single notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("HALO_WINDOW",
                "光环悬浮窗服务", NotificationManager.IMPORTANCE_LOW)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            startForeground(1, NotificationCompat.Builder(this, "HALO_WINDOW").apply {
                setContentTitle("光环悬浮窗服务")
                setContentText("为保持悬浮窗服务的稳定，请不要禁用此通知")
                setSmallIcon(R.drawable.ic_notification)
            }.build())
        }
    }

    // Still posts the notification so the startForegroundService call is answered before stopping
    private fun stopForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("HALO_WINDOW",
                "光环悬浮窗服务", NotificationManager.IMPORTANCE_LOW)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            startForeground(1, NotificationCompat.Builder(this, "HALO_WINDOW").apply {
                setContentTitle("光环悬浮窗服务")
                setContentText("为保持悬浮窗服务的稳定，请不要禁用此通知")
                setSmallIcon(R.drawable.ic_notification)
            }.build())
        }
    }

    companion object {
    }

}
