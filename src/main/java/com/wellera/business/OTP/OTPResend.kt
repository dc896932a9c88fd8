/*
 * Gson maps a resend reply: numeric code plus nullable nested Message.
 */
package com.wellera.business.OTP

import com.google.gson.annotations.SerializedName

data class OTPResend(
        @SerializedName("code")
        val code: Int,
        @SerializedName("message")
        val message: Message?
)
