/*
 * Gson maps a resend reply's message body here: Data entries, an error string and a timestamp, all
 * nullable.
 */
package com.wellera.business.OTP

import com.google.gson.annotations.SerializedName

data class Message(
        @SerializedName("data")
        val data: List<Data>?,
        @SerializedName("error_string")
        val errorString: String?,
        @SerializedName("timestamp")
        val timestamp: Int?
)
