/*
 * Turns incoming push messages into system notifications and republishes each message's data map
 * as a Message through a LiveData shared by every instance. onMessageReceived takes the title and
 * details either from the top-level data keys or from the JSON held in inAppNotificationMessage,
 * and passes them to sendNotification. It then maps the whole data map to a Message on the main
 * thread and stores it in newMessage. onNewToken caches the token in Constant.FCM_TOKEN and
 * uploads it only when TokenHelper returns a user.
 */
package com.wellera.business.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.wellera.business.R
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.Notification.Notification
import com.wellera.business.OnlineShop.Messages.MessageDetails.Message
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.pusher.pushnotifications.fcm.MessagingService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : MessagingService() {

    /**
     * Webservice reference that sendRegistrationToServer uses to upload the token.
     */
    val client = WebServiceClient.webservice

    /**
     * Parses the nested inAppNotificationMessage JSON string and also maps the data map to a
     * Message.
     */
    var gson = Gson()

    /**
     * The two notification branches need opposite states of inAppNotificationMessage (null versus
     * non-null), so one message shows at most one notification. For example, {title: "A", details:
     * "B"} shows "A"/"B", and {inAppNotificationMessage: "", title: "A"} also falls back to "A".
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Without an inAppNotificationMessage key, the top-level title is used, but only if it is
        // non-empty. A missing details key becomes an empty string.
        if (remoteMessage.data["inAppNotificationMessage"] == null && !remoteMessage.data["title"].isNullOrEmpty()) {
            sendNotification(remoteMessage.data["title"] ?: "", remoteMessage.data["details"] ?: "")
        }

        try {

            val inAppNotificationMessage = remoteMessage.data["inAppNotificationMessage"]



            // This is only reached when the branch above was skipped because the key is present.
            if (inAppNotificationMessage!=null) {
                if (inAppNotificationMessage.isNotEmpty()) {

                    try {
                        // A parse failure is caught just below, so a malformed payload shows no
                        // notification but still updates newMessage further down.
                        var notification = gson.fromJson(inAppNotificationMessage, Notification::class.java)

                        sendNotification(notification.title ?: "", notification.details ?: "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // An empty inAppNotificationMessage is treated like a missing one and uses the
                    // top-level title and details.
                    if (!remoteMessage.data["title"].isNullOrEmpty()) {
                        sendNotification(
                            remoteMessage.data["title"] ?: "",
                            remoteMessage.data["details"] ?: ""
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // LiveData.value must be set on the main thread, hence Dispatchers.Main. The data map is
        // read as a JSON object, and on failure newMessage keeps its previous value.
        CoroutineScope(Dispatchers.Main).launch {


            try {
                // toJsonTree turns the String-to-String map into a JSON object whose keys are
                // matched to Message fields, so every value arrives as a string.
                val notification =
                    gson.fromJson(gson.toJsonTree(remoteMessage.data), Message::class.java)
                // Every received message overwrites the shared value, including ones that showed
                // no notification.
                newMessage.value = notification
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }


        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            try {
            } catch (e: Exception) {
            }

        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            try {
            } catch (e: Exception) {
            }

        }

    }


    /**
     * The token is cached before the upload is attempted, so it is kept even when no user is
     * found.
     */
    override fun onNewToken(token: String) {
        Constant.FCM_TOKEN = token
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token:String) {

        // When there is no user, the token is only cached in Constant.FCM_TOKEN and is not sent.
        if (TokenHelper.getUser(this)!=null) {
            // Launched on the IO dispatcher so the token lookup and updateFCMToken run off the
            // main thread.
            CoroutineScope(Dispatchers.IO).launch {
                if (token!= null) {
                    val userToken = TokenHelper.getToken(this@MyFirebaseMessagingService)

                    client.updateFCMToken(userToken, token)
                }
            }
        }
    }

    private fun handleNow() {

    }


    private fun scheduleJob() {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title notification title.
     * @param details notification text.
     */
    private fun sendNotification(title:String,details:String) {
        // CLEAR_TOP closes any activities above an existing DashboardActivity instead of stacking
        // a new copy on top.
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT means the intent can be used only once. Request code 0 makes every
        // notification share the same PendingIntent slot.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        // This channel id must match the channel created below for the notification to appear on
        // Android O and above.
        val channelId = getString(R.string.default_notification_channel_id)

        // Uses the alarm ringtone rather than the default notification sound.
        val defaultSoundUri: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)

                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.logo))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(resources.getColor(R.color.colorWelleraYellow, null))
                .setContentTitle(title)
                .setContentText(details)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves its importance unchanged, so repeating
            // this call on each notification does not reset any user settings.
            val channel = NotificationChannel(
                channelId,
                "Wellera Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Because the id is fixed at 0, each new notification replaces the one already shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
    /**
     * Uses app_name as the channel id, which is the channel PushlinkSetup creates. Posts under
     * notification.id, so notifications with different ids stack, and BigTextStyle lets long
     * details expand.
     */
    fun showNotification(
        notification: com.wellera.business.Notification.Notification
    ) {
        val notificationBuilder =
            NotificationCompat.Builder(this, getString(R.string.app_name))
                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.logo))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(resources.getColor(R.color.colorWelleraYellow, null))
                .setContentTitle(notification.title)
                .setContentText(notification.details)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notification.details))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        NotificationManagerCompat.from(this).notify(notification.id, notificationBuilder.build())
    }

    companion object {

        private const val TAG = "MyFirebaseMsgService"

        /**
         * Lives in the companion, so observers see the latest Message no matter which service
         * instance received it.
         */
        val newMessage = MutableLiveData<Message>()

    }


}
