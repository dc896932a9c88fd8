/*
 * Describes one subscription record that Gson fills from snake_case JSON keys and Room stores as a
 * table row. Nullable properties accept keys that may be absent or null, and every date stays an
 * unparsed string.
 */
package com.wellera.business.Subscription.SubscriptionPayment

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room keys the table on id, so two items with the same id cannot be kept as separate rows.
 */
@Entity
data class SubscriptionItem(
    @SerializedName("amount_paid")
    var amountPaid: Int,
    @SerializedName("campaign_id")
    var campaignId: Int?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("duration")
    var duration: Int,
    @SerializedName("end_date")
    var endDate: String,
    @PrimaryKey
    @SerializedName("id")
    var id: Int,
    @SerializedName("package")
    var packageX: String,
    @SerializedName("shop_id")
    var shopId: Int,
    @SerializedName("start_date")
    var startDate: String,
    @SerializedName("subscription_id")
    var subscriptionId: Int,
    @SerializedName("updated_at")
    var updatedAt: String?,
    @SerializedName("trx_id")
    var trxId: String?
)
