package com.wellera.business.Product.ProductAttribute

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses this constructor, so a missing "value" key leaves value null.
 */
data class ProductAttribute(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("value")
    var value: String = "",
    @SerializedName("shop_product_id")
    var shop_product_id: String
)
