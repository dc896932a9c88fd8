/*
 * Gson model of a district, holding its division's id and its areas.
 */
package com.wellera.business.Shop.Area

import com.google.gson.annotations.SerializedName

data class District(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("division_id") val divisionId: Int,
    @SerializedName("areas") val areas: List<Area>
)
