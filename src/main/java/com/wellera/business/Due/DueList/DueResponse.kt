package com.wellera.business.Due.DueList

import com.google.gson.annotations.SerializedName
import com.wellera.business.People.Customers.Customer

/**
 * Answer of getAllDue: every due of the shop with its items.
 */
data class DueResponse(
    @SerializedName("code")
    val status: Int,
    @SerializedName("due")
    val due: List<Due>,
    @SerializedName("due_items")
    val dueItems: List<DueItems>,
    @SerializedName("message")
    val msg: String,
    @SerializedName("customer")
    val customer: Customer?,
)
