/*
 * Robolectric tests for the notifications the app posts itself. The morning and end-of-day notices
 * are triggered by firing the alarm scheduled for MoriningReceiver or EndDayReceiver, and a push
 * is delivered straight to MyFirebaseMessagingService. TestSupport.atHour sets the hour the
 * receivers see, and posted titles are read back from the shadow NotificationManager. The default
 * time zone captured when the class is built is restored after each test, so a zone change made
 * during one test does not carry into the next.
 */
package com.wellera.business.util

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.wellera.business.Backend
import com.wellera.business.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** The app's own notifications: the morning reminder (and end of day) from their alarms, and pushes. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * "android.title" is the extra that Notification.EXTRA_TITLE names, so this lists each posted
     * notification's title.
     */
    private fun titles() = notifications.allNotifications.map { it.extras.getString("android.title") }

    /** Fires the alarm the Application set for the given receiver, as AlarmManager would. */
    private fun fireAlarm(receiver: Class<*>) {
        // Takes the first scheduled alarm whose PendingIntent targets the given receiver class and
        // sends it. This throws if no such alarm exists. Idling the main looper afterwards runs
        // the broadcast, so the notification is already posted when this returns.
        shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .first { shadowOf(it.operation).savedIntent.component?.className == receiver.name }.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun morningAlarmPostsTheGoodMorningNotification() {
        TestSupport.login()
        TestSupport.atHour(11)
        fireAlarm(MoriningReceiver::class.java)
        assertEquals(listOf("Good morning Test Brand"), titles())
    }

    @Test
    fun morningNotificationComesOnlyAtElevenAndOnceADay() {
        TestSupport.login()
        TestSupport.atHour(10)
        fireAlarm(MoriningReceiver::class.java)
        // At 10 o'clock the alarm posts nothing.
        assertEquals(listOf<String>(), titles())
        TestSupport.atHour(11)
        fireAlarm(MoriningReceiver::class.java)
        // The notification posted at 11 is cleared, so an empty list after the next alarm shows
        // that a second one was not posted the same day.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        fireAlarm(MoriningReceiver::class.java)
        assertEquals(listOf<String>(), titles())
    }

    @Test
    fun endOfDayAlarmPostsTheSellReportAndQueuesTheQuickProducts() {
        TestSupport.login()
        TestSupport.online()
        TestSupport.atHour(19)
        fireAlarm(EndDayReceiver::class.java)
        assertEquals(listOf("Sell Report for Today"), titles())
        // The same alarm also enqueues work tagged "QUICK", which the test polls for.
        TestSupport.waitUntil { WorkManager.getInstance(app).getWorkInfosByTag("QUICK").get().isNotEmpty() }
    }

    @Test
    fun pushMessageBecomesANotificationAndAChatMessage() {
        // Reading Backend.server makes sure the server exists before the service handles the push.
        Backend.server
        val push = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "New order").putExtra("details", "Order ORD7 placed")
            .putExtra("conversation_id", "3").putExtra("message", "Is it in stock?")
        // The push arrives as an intent with the messaging action. create and startCommand run the
        // service on it the way the system would.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("New order"), titles())
        assertEquals("Is it in stock?", MyFirebaseMessagingService.newMessage.value?.message)
        // The "3" sent as a string extra comes out as the number 3.
        assertEquals(3, MyFirebaseMessagingService.newMessage.value?.conversationId)
    }
}
