package com.wellera.business.Wallet

import com.google.gson.annotations.SerializedName

// Response wrapper carrying a seller
data class SellerResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("seller") val seller: Seller?
)
