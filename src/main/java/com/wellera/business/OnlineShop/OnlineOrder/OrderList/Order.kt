/*
 * Holds one order mapped from JSON by Gson, and flattens it into a Parcel by hand so it can travel
 * between Android components. writeToParcel writes the fields in declaration order and CREATOR
 * reads them back in exactly that order. Nested OrderDetail items go in as a count followed by
 * each item's own fields, and the nullable userId is preceded by a presence flag. Any field that
 * is added or moved must change on both sides together, or every later read shifts.
 */
package com.wellera.business.OnlineShop.OnlineOrder.OrderList

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Order (
        @SerializedName("code") val code : String,
        @SerializedName("commission_calculated") val commissionCalculated : Double,
        @SerializedName("coupon_discount") val couponDiscount : Double,
        @SerializedName("created_at") val createdAt : String,
        @SerializedName("date") val date : Int,
        @SerializedName("delivery_viewed") val deliveryViewed : Int,
        @SerializedName("grand_total") val grandTotal : Double,
        @SerializedName("guest_id") val guestId : Int,
        @SerializedName("id") val id : Int,
        @SerializedName("order_details") val orderDetails : ArrayList<OrderDetail>,
        @SerializedName("payment_details") val paymentDetails : String?,
        @SerializedName("payment_status") val paymentStatus : String,
        @SerializedName("payment_status_viewed") val paymentStatusViewed : Int,
        @SerializedName("payment_type") val paymentType : String,
        @SerializedName("shipping_address") val shippingAddress : String,
        @SerializedName("updated_at") val updatedAt : String,
        @SerializedName("user_id") val userId : Int?,
        @SerializedName("viewed") val viewed : Int
):Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeDouble(commissionCalculated)
        parcel.writeDouble(couponDiscount)
        parcel.writeString(createdAt)

        parcel.writeInt(date)
        parcel.writeInt(deliveryViewed)
        parcel.writeDouble(grandTotal)
        parcel.writeInt(guestId)
        parcel.writeInt(id)
        // The count comes first so the reader knows how many details follow. For example, two
        // details write 2 and then both items' fields inline, with no marker between them.
        parcel.writeInt(orderDetails.size)
        for (document in orderDetails) {
            // Each detail writes its own fields straight into the same parcel, so the reader must
            // use OrderDetail.CREATOR directly rather than readParcelable.
            document.writeToParcel(parcel, flags)
        }

        // This field is nullable, but writeString accepts null and readString returns it, so no
        // presence flag is needed here, unlike userId.
        parcel.writeString(paymentDetails)
        parcel.writeString(paymentStatus)

        parcel.writeInt(paymentStatusViewed)
        parcel.writeString(paymentType)
        parcel.writeString(shippingAddress)
        parcel.writeString(updatedAt)

        // a presence flag precedes the user id when it is set
        if (userId == null) {
            // A userId of 42 writes 1 and then 42, while null writes only 0. The reader checks
            // this flag before reading a second int.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }

        parcel.writeInt(viewed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            // The non-null assertions throw if the parcel holds null where a non-nullable String
            // field is expected, for example after a write/read order mismatch.
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,

                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    ArrayList<OrderDetail>().apply {
                       // This is the count written before the details, so exactly that many
                       // OrderDetail records are consumed before paymentDetails is read.
                       var  size = parcel.readInt()

                        for (i in 0 until size) {
                            add(OrderDetail.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt()
                )
            }
            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }

}
