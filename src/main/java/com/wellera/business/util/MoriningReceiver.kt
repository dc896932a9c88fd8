/*
 * Shows a "Good morning" notification once per day to a logged-in user.
 * createDailyMorningNotification sets a daily RTC_WAKEUP alarm near 11:12 that broadcasts back to
 * this receiver. onReceive rebuilds the notification only when the current hour is 11. It then
 * hands the notification to showNotification, which records the day of month through TokenHelper
 * so a second delivery on the same day is ignored.
 */
package com.wellera.business.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.Notification.Notification
import com.wellera.business.R
import java.util.Calendar

class MoriningReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY) // 24 hours
        val minute = cal.get(Calendar.MINUTE)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        // Repeating alarms may be delivered late, and this check drops any delivery that arrives
        // outside the 11 o'clock hour.
        if (hour == 11) {
            if( TokenHelper.getUser(context)!=null) {
                val userName = TokenHelper.getUser(context)?.brandName
                // The title falls back to "Good morning !" when the user has no brand name.
                val notification = Notification(Constant.sellStarted, "Start Selling today in your shop", null, -1, "", "", "", "Good morning ${userName ?: "!"}", "", "")
                showNotification(day, notification, context)
            }
        }
    }

     /**
      * If 11:12 has already passed today the trigger time lies in the past, so AlarmManager fires
      * at once; that delivery shows a notification only if it is still the 11 o'clock hour and
      * none was shown today.
      */
     fun createDailyMorningNotification(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent: Intent = Intent(context, MoriningReceiver::class.java).apply {
            putExtra(Constant.GOOD_MORNING, true)
        }
        // Request code 123 identifies this alarm, so scheduling again replaces it instead of
        // adding a second one. The alarm repeats daily, so its PendingIntent must outlive one firing.
        val pendingIntent = PendingIntent.getBroadcast(context, 123, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Only hour and minute are set, so the date and current seconds are kept.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 12)
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
    }

     fun showNotification(day: Int, notification: Notification, ctx: Context?) {
        ctx?.let {
            // The stored value is a day of month, not a full date; each day that differs from the
            // stored one shows the notification and then overwrites it.
            if (TokenHelper.getNotificationDayCount( "MORNING_NOTIFICATION","MORNING_COUNT",ctx) != day) {
                TokenHelper.saveNotificationDayCount("MORNING_NOTIFICATION","MORNING_COUNT",day,ctx)
                val uriIntent = Intent(ctx, DashboardActivity::class.java)
                val taskStackBuilder = TaskStackBuilder.create(ctx)
                taskStackBuilder.addNextIntentWithParentStack(uriIntent)
                val pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                // The app_name string is used as the notification channel ID.
                val builder = NotificationCompat.Builder(ctx, ctx.getString(R.string.app_name))
                        .setLargeIcon(BitmapFactory.decodeResource(ctx.resources, R.mipmap.logo))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(ctx.resources.getColor(R.color.colorWelleraYellow, null))
                        .setContentTitle(notification.title)
                        .setContentText(notification.details)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(notification.details))
                        .setDefaults(-1)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                val notificationCompat = NotificationManagerCompat.from(ctx)
                // Reusing notification.id replaces any earlier notification posted with the same
                // ID instead of stacking them.
                notificationCompat.notify(notification.id, builder.build())
            }
        }
    }
}
