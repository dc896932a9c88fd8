/*
 * Gson-read server reply carrying a status code and a message.
 */
package com.wellera.business.WebServiceClient

import com.google.gson.annotations.SerializedName

data class GenericResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
