// Stand-in for Pusher Beams (a push service, not rebuilt here): keeps the listener of the visible activity, which
// the MessagingService stand-in also hands each message to while that activity is resumed.
package com.pusher.pushnotifications

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.messaging.RemoteMessage
import java.lang.ref.WeakReference

interface PushNotificationReceivedListener {
    fun onMessageReceived(remoteMessage: RemoteMessage)
}

object PushNotifications {
    private var activity = WeakReference<Activity>(null)
    private var listener: PushNotificationReceivedListener? = null

    fun setOnMessageReceivedListenerForVisibleActivity(activity: Activity, listener: PushNotificationReceivedListener) {
        this.activity = WeakReference(activity)
        this.listener = listener
    }

    internal fun deliverToVisibleActivity(message: RemoteMessage) {
        val visible = activity.get() ?: return
        if ((visible as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: !visible.isFinishing)
            listener?.onMessageReceived(message)
    }
}
