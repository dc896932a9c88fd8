package com.wellera.business.OnlineShop.OnlineOrder.OrderList

import com.google.gson.annotations.SerializedName

/**
 * The buyer's contact and delivery address, parsed from the JSON string Order.shippingAddress.
 */
data class ShippingAddressData(
    @SerializedName("name") val name: String?,
    @SerializedName("mobile_number") val mobileNumber: String,
    @SerializedName("email") val email: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("division") val division: String?,
    @SerializedName("district") val district: String?,
    @SerializedName("subdistrict") val subdistrict: String?
)
