/*
 * Defines one stock-count audit record. Room stores it in audit_table keyed by id, and Gson reads
 * and writes it under the same snake_case field names.
 */
package com.wellera.business.StockCount.Audit

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "audit_table")
data class Audit(
    @PrimaryKey
    @androidx.room.ColumnInfo(name = "id")
    @SerializedName("id") val id: String,
    @androidx.room.ColumnInfo(name = "shop_id")
    @SerializedName("shop_id") val shopId: String,
    @androidx.room.ColumnInfo(name = "time")
    @SerializedName("time") val time: String,
    @androidx.room.ColumnInfo(name = "user_id")
    @SerializedName("user_id") val userId: String
)
