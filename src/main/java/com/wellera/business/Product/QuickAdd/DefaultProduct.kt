/*
 * Room entity for rows of quick_product_table whose fields Gson also fills from JSON keys given by
 * SerializedName. The JSON key sub_category maps to category and is stored as column
 * category_root. The JSON id is the primary key, stored as column pid.
 */
package com.wellera.business.Product.QuickAdd

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "quick_product_table")
data class DefaultProduct(
    @SerializedName("barcode")
    val barcode: String?,
    @SerializedName("sub_category") @ColumnInfo(name = "category_root")
    val category: Int,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id") @PrimaryKey @ColumnInfo(name = "pid")
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("product_type")
    val productType: String?,
    @SerializedName("selling_price")
    val sellingPrice: Double,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("vat_applicable")
    val vatApplicable: String?
)
