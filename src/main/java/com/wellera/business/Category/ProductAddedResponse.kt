/*
 * Holds the server's reply after a product is added: a status code with a default of 400, a
 * message, the product's attributes and the product itself.
 */
package com.wellera.business.Category

import com.google.gson.annotations.SerializedName
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductAttribute.ProductAttribute

data class ProductAddedResponse(
    @SerializedName("code")
    val code: Int = 400,
    @SerializedName("message")
    val message: String,
    @SerializedName("attribute")
    val attribute: List<ProductAttribute>,
    @SerializedName("product")
    val product: Product
)
