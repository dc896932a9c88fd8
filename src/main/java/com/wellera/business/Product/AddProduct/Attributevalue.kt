package com.wellera.business.Product.AddProduct

import com.google.gson.annotations.SerializedName

/**
 * Both ids are read as strings, so compare them as text or parse them to numbers first.
 */
data class Attributevalue (
   @SerializedName("id")val id:String,
   @SerializedName("product_attribute_id")val productAttributeId:String,
    @SerializedName("value")val value:String
)
