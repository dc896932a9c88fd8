/*
 * Gson-parsed reply to adding a variation, wrapping the created Variation with a status code and
 * message.
 */
package com.wellera.business.Product

import com.google.gson.annotations.SerializedName

data class VariationAddedResponse(
    @SerializedName("variation") val variation: Variation,
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)
