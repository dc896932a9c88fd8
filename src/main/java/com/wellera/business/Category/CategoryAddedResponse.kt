/*
 * Gson maps the JSON code, message and sub_category keys onto this response.
 */
package com.wellera.business.Category

import com.google.gson.annotations.SerializedName
import com.wellera.business.Shop.SubCategory

data class CategoryAddedResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("sub_category")
    val subCategory: SubCategory
)
