/*
 * Callbacks for a chosen subscription package or a free trial of given days.
 */
package com.wellera.business.Subscription.SubscriptionPayment

interface SubscriptionPackageListener {
    fun packageSelected(subscription: SubscriptionPackage)
    fun freeTrial(days: Int)
}
