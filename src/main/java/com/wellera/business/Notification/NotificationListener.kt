/*
 * Host callback for dismissing a notification at a list position.
 */
package com.wellera.business.Notification

interface NotificationListener {
    fun dismiss(notification: Notification, position: Int)
}
