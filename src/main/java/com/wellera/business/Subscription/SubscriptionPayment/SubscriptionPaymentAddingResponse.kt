/*
 * Gson maps a subscription payment reply onto one object: a numeric code and message, an optional
 * subscription and subscription item, and a shop.
 */
package com.wellera.business.Subscription.SubscriptionPayment

import com.google.gson.annotations.SerializedName
import com.wellera.business.Shop.Shop

data class SubscriptionPaymentAddingResponse (
    @SerializedName("code")
    var code:Int,
    @SerializedName("message")
    var message:String,
    @SerializedName("subscription")
    var subscription:Subscription?=null,
    @SerializedName("subscription_item")
    var subscriptionItem:SubscriptionItem?=null,
    @SerializedName("shop")
    var shop: Shop
)
