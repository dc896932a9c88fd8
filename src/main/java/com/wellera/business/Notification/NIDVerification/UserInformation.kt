package com.wellera.business.Notification.NIDVerification

import com.google.gson.annotations.SerializedName
import com.wellera.business.Login.User

/**
 * Answer of nidVerification: the user with the submitted NID number and its verification state.
 */
data class UserInformation(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("user")
    val user: User?
)
