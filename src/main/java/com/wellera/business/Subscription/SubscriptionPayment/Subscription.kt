package com.wellera.business.Subscription.SubscriptionPayment

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "package" maps to packageX because package is a reserved word in Kotlin.
 */
data class Subscription(
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("end_date")
    var endDate: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("package")
    var packageX: String,
    @SerializedName("shop_id")
    var shopId: Int,
    @SerializedName("updated_at")
    var updatedAt: String
)
