package com.wellera.business.Login

import com.google.gson.annotations.SerializedName

/**
 * Answer of register, login and verifyOTP: the token for later calls and the signed-in user.
 */
data class LoginResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("user")
    val user: User
)
