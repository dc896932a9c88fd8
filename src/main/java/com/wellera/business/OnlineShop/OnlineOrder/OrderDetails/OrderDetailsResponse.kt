/*
 * Gson maps a response with a status code, a message and a single Order under the key "order" into
 * this class.
 */
package com.wellera.business.OnlineShop.OnlineOrder.OrderDetails

import com.google.gson.annotations.SerializedName
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.Order

data class OrderDetailsResponse (
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("order")
    val order: Order
)
