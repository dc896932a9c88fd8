package com.wellera.business.WebServiceClient

import com.google.gson.annotations.SerializedName

/**
 * The error body of every wrapped call, and the plain answer of deleteProduct.
 */
data class ErrorResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
