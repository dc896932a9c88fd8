package com.wellera.business.QRCode

import com.google.gson.annotations.SerializedName

/**
 * Gson maps fields by the snake_case keys, so property names can change freely.
 */
data class Qrcode(
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("id") val id: Int,
    @SerializedName("image_src") val imageSrc: String,
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("type") val type: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("user_id") val userId: Int
)
