// Stand-in for Pusher Beams (a push service, not rebuilt here): a Service that takes each message from the extras of
// the intent that starts it (as the MESSAGING_EVENT intent would bring it) and hands it to onMessageReceived and to
// the visible activity's listener.
package com.pusher.pushnotifications.fcm

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.firebase.messaging.RemoteMessage
import com.pusher.pushnotifications.PushNotifications

abstract class MessagingService : Service() {
    abstract fun onMessageReceived(remoteMessage: RemoteMessage)

    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val message = RemoteMessage(intent?.extras ?: Bundle())
        onMessageReceived(message)
        PushNotifications.deliverToVisibleActivity(message)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
