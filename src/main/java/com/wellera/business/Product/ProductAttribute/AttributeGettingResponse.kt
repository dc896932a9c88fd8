/*
 * Pairs product attributes with their attribute values in one Gson-parsed reply; either list is
 * null when its JSON key is missing.
 */
package com.wellera.business.Product.ProductAttribute

import com.google.gson.annotations.SerializedName
import com.wellera.business.Product.AddProduct.Attributevalue

data class AttributeGettingResponse(
    @SerializedName("attribute")
    val attribute: List<ProductAttribute>?,
    @SerializedName("attribute_value")
    val attributeValue: List<Attributevalue>?
)
