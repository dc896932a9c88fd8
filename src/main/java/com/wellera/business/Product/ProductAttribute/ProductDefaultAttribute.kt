/*
 * Default attribute name for a product category; because every field has a default, Kotlin gives
 * Gson a no-arg constructor, so absent keys keep zero or empty.
 */
package com.wellera.business.Product.ProductAttribute

import com.google.gson.annotations.SerializedName

data class ProductDefaultAttribute(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("product_category")
    val product_category: Int = 0,
    @SerializedName("name")
    val name: String = ""
)
