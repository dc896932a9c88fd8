/*
 * A Room entity keyed by id that Gson also fills from snake_case JSON keys, so one class serves
 * both network data and local storage. Its dates are kept as strings.
 */
package com.wellera.business.Subscription.SubscriptionPayment

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Subscription(
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("end_date")
    var endDate: String,
    @PrimaryKey
    @SerializedName("id")
    var id: Int,
    @SerializedName("package")
    var packageX: String,
    @SerializedName("shop_id")
    var shopId: Int,
    @SerializedName("updated_at")
    var updatedAt: String
)
