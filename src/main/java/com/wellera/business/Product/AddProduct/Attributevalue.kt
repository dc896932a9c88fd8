/*
 * Maps one attribute value from JSON with Gson and stores it as a Room row in
 * attribute_value_table.
 */
package com.wellera.business.Product.AddProduct

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The primary key is id, and the JSON key product_attribute_id is stored in column aid.
 */
@Entity(tableName = "attribute_value_table")
data class Attributevalue (
   @SerializedName("id") @PrimaryKey val id:String,
   @SerializedName("product_attribute_id") @ColumnInfo(name = "aid") val productAttributeId:String,
    @SerializedName("value")val value:String
)
