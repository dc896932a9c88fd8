/*
 * Server reply to a customer add, update or delete; code defaults to 400, not success.
 */
package com.wellera.business.People.Customers

import com.google.gson.annotations.SerializedName

data class CustomerAddingResponse(
    @SerializedName("customer") val customer: Customer?,
    @SerializedName("message") val message: String,
    @SerializedName("code") val code: Int = 400
)
