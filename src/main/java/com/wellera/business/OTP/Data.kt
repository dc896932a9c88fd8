/*
 * Gson maps one SMS send result into this record: error code, queue, log id, status and recipient,
 * each nullable.
 */
package com.wellera.business.OTP

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("error")
        val error: Int?,
        @SerializedName("queue")
        val queue: String?,
        @SerializedName("smslog_id")
        val smslogId: String?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("to")
        val to: String?
)
