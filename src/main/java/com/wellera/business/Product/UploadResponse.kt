/*
 * Gson-parsed reply to an upload, carrying a message and the resulting url.
 */
package com.wellera.business.Product

import com.google.gson.annotations.SerializedName

data class UploadResponse(
    @SerializedName("message") val message: String,
    @SerializedName("url") val url: String
)
