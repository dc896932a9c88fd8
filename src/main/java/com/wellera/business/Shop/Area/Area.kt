package com.wellera.business.Shop.Area

import com.google.gson.annotations.SerializedName

/**
 * Shop.area holds the id of one of these.
 */
data class Area(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("district_id") val districtId: Int
)
