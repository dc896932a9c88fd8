/*
 * Gson-read shop type: its id, its name and the bn_name text.
 */
package com.wellera.business.Shop

import com.google.gson.annotations.SerializedName

data class ShopType(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("bn_name")
    val bn_name: String
)
