/*
 * Gson model for one app version record, each field read from its matching JSON key.
 */
package com.wellera.business.Dashboard

import com.google.gson.annotations.SerializedName

data class Version(
    @SerializedName("id")
    val id: Int,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("update")
    val update: String,
    @SerializedName("version")
    val version: Int,
)
