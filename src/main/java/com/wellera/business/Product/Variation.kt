/*
 * Gson model of one product variation as the server sends it, linked to its product through
 * shopProductId.
 */
package com.wellera.business.Product

import com.google.gson.annotations.SerializedName

/**
 * Prices, stock and timestamps stay as strings as received; variation_criteria, barcode and
 * imageUrl are the only nullable fields.
 */
data class Variation(
    @SerializedName("variation_criteria") val variation_criteria: String?,
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("cost_price") val costPrice: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("id") val id: Int,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("name") val name: String,
    @SerializedName("selling_price") val sellingPrice: String,
    @SerializedName("shop_product_id") val shopProductId: String,
    @SerializedName("stock") val stock: String,
    @SerializedName("updated_at") val updatedAt: String
)
