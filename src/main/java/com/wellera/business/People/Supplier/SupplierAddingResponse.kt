/*
 * Server reply to adding a supplier: a message, the created supplier if any, and a code whose
 * Kotlin default is 400.
 */
package com.wellera.business.People.Supplier

import com.google.gson.annotations.SerializedName

data class SupplierAddingResponse(
        @SerializedName("message")
                val message:String,
        @SerializedName("supplier")
                val supplier: Supplier?,
        @SerializedName("code")
                val code: Int=400
)
