/*
 * Shows an end-of-day sales notification and starts a network-bound QuickProductWorker run when an
 * alarm broadcast arrives during hour 19. createDailyEndNotification schedules that broadcast for
 * 19:30 through AlarmManager. onReceive then checks the hour and posts the notification through
 * showNotification when TokenHelper.getUser returns a value. For any non-null context it also
 * registers workInfosObserver on the QUICK-tagged work before getAllQuickAdd enqueues it. The
 * workManager and outputWorkInfos fields carry state from onReceive to getAllQuickAdd and to the
 * observer, so getAllQuickAdd enqueues nothing until onReceive has set workManager.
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.wellera.business.Notification.Notification
import com.wellera.business.Product.QuickAdd.QuickProductWorker
import com.wellera.business.R
import com.wellera.business.Transaction.TransactionActivity

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EndDayReceiver : BroadcastReceiver() {
    private var workManager: WorkManager? = null
    /**
     * Kept so the observer can detach itself from the same LiveData it was registered on.
     */
    internal var outputWorkInfos: LiveData<List<WorkInfo>>? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        val calendar: Calendar = Calendar.getInstance()
        val currentHour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute: Int = calendar.get(Calendar.MINUTE)
        val currentDay: Int = calendar.get(Calendar.DAY_OF_MONTH)

        // The alarm is set for 19:30, so a delivery at 19:30 reads hour 19 and proceeds, while one
        // arriving at 20:00 or later does nothing.
        if(currentHour == 19){
            if(TokenHelper.getUser(context) != null) {
                showNotification(currentDay,
                    Notification(
                        null,
                        "A great day for your business! Click to check out Today's sale report.",
                        null,
                        -1,
                        "",
                        "",
                        "",
                        "Sell Report for Today",
                        "",
                        ""
                    ), context)
            }
            if (context != null) {
                try {
                    workManager = WorkManager.getInstance(context)
                    outputWorkInfos = workManager!!.getWorkInfosByTagLiveData("QUICK")
                    // The observer is attached before the enqueue so it sees the new request's
                    // state changes; observeForever has no lifecycle owner, so only the observer's
                    // own removeObserver call detaches it.
                    outputWorkInfos!!.observeForever(workInfosObserver())
                    getAllQuickAdd()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Arms one exact wake-up alarm that sends this receiver the END_OF_DAY extra at 19:30.
     */
    fun createDailyEndNotification(context: Context) {
        val alarmManager: AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, EndDayReceiver::class.java)

        // set the boolean extra to true to indicate that this is a daily notification
        intent.putExtra(Constant.END_OF_DAY, true)

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(context, 99, intent, PendingIntent.FLAG_ONE_SHOT)

        // schedule the alarm for 7:30 pm today
        val calendar: Calendar = Calendar.getInstance()
        // Only the hour and minute are set, so seconds and milliseconds stay from now. After hour
        // 19 the alarm moves to the next day; within hour 19 a past alarm fires at once.
        calendar.set(Calendar.HOUR_OF_DAY, 19)
        calendar.set(Calendar.MINUTE, 30)
        // Example: called at 21:10 on the 5th, hour 21 is past 19, so the alarm is set for 19:30
        // on the 6th.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 19) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            pendingIntent
        )
    }

    /**
     * Enqueues one QuickProductWorker run that waits for a connected network; each time the worker
     * asks to retry, WorkManager waits 20 seconds and then doubles the delay for every further
     * retry.
     */
    fun getAllQuickAdd(){
        CoroutineScope(Dispatchers.IO).launch {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val oneTimeWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(QuickProductWorker::class.java)
                    .setConstraints(constraints)
                    .addTag("QUICK")
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 20, TimeUnit.SECONDS)
                    .build()

            // When onReceive has not set workManager, the safe call skips the enqueue without
            // error.
            workManager?.enqueue(oneTimeWorkRequest)
        }
    }

    /**
     * Builds an observer that waits for the first listed QUICK work to finish, reads its QUICK
     * output string and then unregisters itself.
     */
    private fun workInfosObserver(): Observer<List<WorkInfo>> {
        return object : Observer<List<WorkInfo>> {
            override fun onChanged(listOfWorkInfo: List<WorkInfo>) {

            // If there are no matching work info, do nothing
            if (listOfWorkInfo.isNullOrEmpty()) {
                return
            }

            // Only the first work info is checked
            val workInfo = listOfWorkInfo[0]

            if (workInfo.state.isFinished) {
                val output = workInfo.outputData.getString("QUICK")
                // While the work is enqueued or running, the observer stays attached; it detaches
                // only once a finished state is seen.
                outputWorkInfos?.removeObserver(this)
            }
            }
        }
    }

    /**
     * Posts at most one end-of-day notification per day-of-month value; tapping it opens
     * TransactionActivity.
     */
    fun showNotification(day: Int, notification: com.wellera.business.Notification.Notification, ctx: Context?) {
        if(ctx != null){
            val savedDay = TokenHelper.getNotificationDayCount("END_DAY_NOTIFICATION", "END_DAY_COUNT", ctx)
            // Example: with 14 stored, a second broadcast on the 14th posts nothing, while one on
            // the 15th stores 15 and posts.
            if(savedDay != day){
                TokenHelper.saveNotificationDayCount("END_DAY_NOTIFICATION", "END_DAY_COUNT", day, ctx)
                val destinationIntent = Intent(ctx, TransactionActivity::class.java)
                val taskStackBuilder = TaskStackBuilder.create(ctx)
                // With the parent stack built, Back from TransactionActivity goes through its
                // manifest-declared parents instead of leaving the app.
                taskStackBuilder.addNextIntentWithParentStack(destinationIntent)
                val pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                // The app name string serves as the channel id, so on Android 8 and later the
                // notification appears only if a channel with that id exists.
                val builder = NotificationCompat.Builder(ctx, ctx.getString(R.string.app_name))
                    .setLargeIcon(BitmapFactory.decodeResource(ctx.resources, R.mipmap.logo))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ctx.resources.getColor(R.color.colorWelleraYellow, null))
                    .setContentTitle(notification.title)
                    .setContentText(notification.details)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(notification.details))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                with(NotificationManagerCompat.from(ctx)) {
                    // notification.id keys the notification, so a later notify with the same id
                    // replaces it.
                    notify(notification.id, builder.build())
                }
            }

        }
    }
}
