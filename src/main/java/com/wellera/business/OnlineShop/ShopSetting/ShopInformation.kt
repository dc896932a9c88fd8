/*
 * Holds a Gson-parsed response with a status code, a message and the shop data under "shop".
 */
package com.wellera.business.OnlineShop.ShopSetting

import com.google.gson.annotations.SerializedName
import com.wellera.business.Shop.Shop

data class ShopInformation(
        @SerializedName("code") val code : Int,
        @SerializedName("message") val message : String,
        @SerializedName("shop") val shop : Shop

)
