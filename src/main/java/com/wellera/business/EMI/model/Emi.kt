/*
 * Holds one EMI record that Gson decodes from JSON using the serialized names, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and the parcel constructor reads them back in exactly that order, so the two must always
 * change together. Each nullable Int is stored as a 0/1 presence flag, followed by the value only
 * when the flag is 1.
 */
package com.wellera.business.EMI.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Emi(
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("code")
    var code: String,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("customer_mobile")
    var customerMobile: String?,
    @SerializedName("customer_name")
    var customerName: String?,
    @SerializedName("customer_address")
    var customerAddress: String?,
    @SerializedName("due_id")
    var dueId: Int?,
    @SerializedName("id")
    var id: Int,
    @SerializedName("payment_status")
    var paymentStatus: String,
    @SerializedName("shop_id")
    var shopId: Int,
    @SerializedName("transaction_id")
    var transactionId: Int?,
    @SerializedName("type")
    var type: String,
    @SerializedName("updated_at")
    var updatedAt: String?,
    @SerializedName("installment")
    var installment: Int?
) : Parcelable {
    /**
     * Reads mirror writeToParcel's order. code, paymentStatus and type are forced non-null with
     * !!, so a parcel holding null for any of them throws. For a nullable int, the first readInt
     * consumes the flag: flag 1 then 7 gives 7, while flag 0 gives null and reads nothing more.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(code)
        parcel.writeString(createdAt)
        parcel.writeString(customerMobile)
        parcel.writeString(customerName)
        parcel.writeString(customerAddress)
        // The flag is needed because the reader must know whether a value follows; without it,
        // every later read would be shifted.
        if (dueId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dueId!!)
        }
        parcel.writeInt(id)
        parcel.writeString(paymentStatus)
        parcel.writeInt(shopId)
        if (transactionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transactionId!!)
        }
        parcel.writeString(type)
        parcel.writeString(updatedAt)
        if (installment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(installment!!)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks this object up by the name CREATOR; newArray returns an array
     * of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Emi> {
        override fun createFromParcel(parcel: Parcel): Emi {
            return Emi(parcel)
        }

        override fun newArray(size: Int): Array<Emi?> {
            return arrayOfNulls(size)
        }
    }
}
