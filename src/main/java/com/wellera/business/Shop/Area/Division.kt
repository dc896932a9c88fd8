/*
 * Gson model of a division, the top of the area tree.
 */
package com.wellera.business.Shop.Area

import com.google.gson.annotations.SerializedName

data class Division(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("districts") val districts: List<District>
)
