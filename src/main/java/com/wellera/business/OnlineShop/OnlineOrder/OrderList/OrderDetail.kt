package com.wellera.business.OnlineShop.OnlineOrder.OrderList

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One product line of an online order. Order writes its lines back to back into one Parcel, so
 * each line reads exactly what it wrote.
 */
data class OrderDetail(
        @SerializedName("product_id") val productId: Int,
        @SerializedName("quantity") val quantity: Double,
        @SerializedName("price") val price: Double,
        @SerializedName("delivery_status") val deliveryStatus: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeDouble(quantity)
        parcel.writeDouble(price)
        parcel.writeString(deliveryStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDetail> {
            override fun createFromParcel(parcel: Parcel): OrderDetail {
                return OrderDetail(parcel.readInt(), parcel.readDouble(), parcel.readDouble(), parcel.readString())
            }

            override fun newArray(size: Int): Array<OrderDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
