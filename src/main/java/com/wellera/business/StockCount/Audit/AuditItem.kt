/*
 * Defines one audit line, linking an audit to a shop product and an optional variance, stored in
 * audit_items and mapped by Gson.
 */
package com.wellera.business.StockCount.Audit

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "audit_items",
    primaryKeys = ["id", "shop_id"],

)
/**
 * auditId and shop_id are vars, so they can be reassigned after parsing.
 */
data class AuditItem(
    @androidx.room.ColumnInfo(name = "audit_amount")
    @SerializedName("audit_amount") val auditAmount: String,
    @androidx.room.ColumnInfo(name = "audit_id")
    @SerializedName("audit_id") var auditId: String,
    @androidx.room.ColumnInfo(name = "id")
    @SerializedName("id") val id: String,
    @androidx.room.ColumnInfo(name = "shop_product_id")
    @SerializedName("shop_product_id") val shopProductId: String,
    @androidx.room.ColumnInfo(name = "shop_product_variance_id")
    @SerializedName("shop_product_variance_id") val shopProductVarianceId: String?,
    @androidx.room.ColumnInfo(name = "shop_id")
    @SerializedName("shop_id")  var shop_id: String,
)
