/*
 * Gson model of the version-check reply: a code, message and nested Version record.
 */
package com.wellera.business.Dashboard

import com.google.gson.annotations.SerializedName

data class VersionCheckResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("version")
    val version: Version
)
