/*
 * Gson model of a reply with a code, a message and an optional Qrcode.
 */
package com.wellera.business.QRCode

import com.google.gson.annotations.SerializedName

data class QRAddingResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("qr") val qr: Qrcode?
)
