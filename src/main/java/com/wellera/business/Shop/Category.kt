package com.wellera.business.Shop

import com.google.gson.annotations.SerializedName

/**
 * A product category; shop_types is a JSON list of the shop type ids it suits, e.g. "[1,4]".
 */
data class Category(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("bn_name")
    val bn_name: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("shop_types")
    val shop_types: String,
    @SerializedName("sub_category")
    val subCategory: List<SubCategory>?
)
