/*
 * Holds a Gson-parsed reply: a code, a message, and a nullable Due and DueItems, which stay null
 * when the JSON lacks "due" or "due_item".
 */
package com.wellera.business.Due.DueAdd

import com.google.gson.annotations.SerializedName
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DueList.DueItems

data class DueAddedResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("due")
    val due: Due?,
    @SerializedName("due_item")
    val dueItems: DueItems?,
)
