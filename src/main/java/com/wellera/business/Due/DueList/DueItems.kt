/*
 * Describes one amount line linked to a due through dueId, stored by Room in due_item_table and
 * mapped from JSON by Gson.
 */
package com.wellera.business.Due.DueList

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * local_id is the generated key, while id, transactionId, mobile_number and receipt_image may be
 * null.
 */
@Entity(tableName = "due_item_table")
data class DueItems(
    @SerializedName("amount") var amount: Double = 0.0,
    @SerializedName("time") var time: String,
    @SerializedName("due_id") var dueId: Int,
    @SerializedName("id") var id: Int? = null,
                     @PrimaryKey(autoGenerate = true) var local_id: Int?,
                     @SerializedName("note") var note: String,
                     @SerializedName("transaction_id") var transactionId: Int?,
                     @SerializedName("type") var type: String,
                    @SerializedName("mobile_number") var mobile_number: String?,
                    @SerializedName("receipt_image") var receipt_image: String?,
)
