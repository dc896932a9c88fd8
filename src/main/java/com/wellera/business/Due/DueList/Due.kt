/*
 * Defines a customer due record that Room stores as a row of due_table, Gson maps from snake_case
 * JSON keys, and Android can pass between components as a Parcelable. writeToParcel and
 * createFromParcel must stay in lockstep: each field is written and read in the same order, with
 * the two nullable ids carried as a 0/1 flag plus a value.
 */
package com.wellera.business.Due.DueList

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * local_id is the Room primary key, generated on insert when it is null; id is a separate nullable
 * value carried under the JSON key id.
 */
@Entity(tableName = "due_table")
data class Due(
    @PrimaryKey(autoGenerate = true) val local_id: Int?,
    @SerializedName("id") var id: Int? = null,
                @SerializedName("customer_address") var customerAddress: String? = "",
                @SerializedName("customer_mobile") @ColumnInfo(name = "customer_mobile") var customerMobile: String = "",
                @SerializedName("customer_name") @ColumnInfo(name = "customer_name") var customerName: String = "",
                @SerializedName("customer_id") var customerId: String = "",
                @SerializedName("due_amount") var dueAmount: Double = 0.0,
                @SerializedName("last_update") @ColumnInfo(name = "last_update") var lastUpdate: String = "",
                @SerializedName("shop_id") @ColumnInfo(name = "shop_id") var shopId: String = "",
                @SerializedName("user_id") var userId: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val localId = local_id
        if (localId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(localId)
        }
        val remoteId = id
        if (remoteId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remoteId)
        }
        // Strings follow in constructor order; customerAddress may be null here, and
        // createFromParcel reads it back without a non-null assertion.
        parcel.writeString(customerAddress)
        parcel.writeString(customerMobile)
        parcel.writeString(customerName)
        parcel.writeString(customerId)
        parcel.writeDouble(dueAmount)
        parcel.writeString(lastUpdate)
        parcel.writeString(shopId)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Due> {
        override fun createFromParcel(parcel: Parcel): Due {
            // Reads back in exactly the write order, where each flag read decides whether the next
            // int is read: local_id 5 is written as 1 then 5 and comes back as 5, while a null
            // writes only 0, so no second read happens. The !! reads throw if a null string
            // reaches a non-null field.
            return Due(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        /**
         * Returns a typed array of nulls of the requested size, as the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<Due?> {
            return arrayOfNulls(size)
        }
    }

}
