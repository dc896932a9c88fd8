/*
 * Product attribute stored as a Room row in attribute_table and parsed by Gson, linked to its
 * product through the pid column.
 */
package com.wellera.business.Product.ProductAttribute

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Only id is the primary key, so one id cannot appear twice, even under two products.
 */
@Entity(tableName = "attribute_table")
data class ProductAttribute(
    @SerializedName("id") @PrimaryKey
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("value")
    var value: String = "",
    @SerializedName("shop_product_id") @ColumnInfo(name = "pid")
    var shop_product_id: String
)
