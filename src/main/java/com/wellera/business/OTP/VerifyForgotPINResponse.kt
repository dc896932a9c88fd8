/*
 * Answer of each forgot-PIN step. Code 200 lets ForgotPINActivity move to its next step.
 */
package com.wellera.business.OTP

import com.google.gson.annotations.SerializedName

data class VerifyForgotPINResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
