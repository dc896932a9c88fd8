/*
 * Stores a transaction line item as a Room row in transaction_item_table, maps it to and from JSON
 * through Gson field names, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must agree field by field on order and null flags.
 * CREATOR links the two for the framework.
 */
package com.wellera.business.Transaction.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.wellera.business.util.Constant

@Entity(tableName = "transaction_item_table")
data class TransactionItem(
    @SerializedName("discount")
    var discount: String,
    @SerializedName("id") @ColumnInfo(name = "tiid")
    var id: String = "-1",
    @SerializedName("local_id") @PrimaryKey(autoGenerate = true)
    var local_id: Long?,
    @SerializedName("price")
    var price: String,
    @SerializedName("shop_product_id")
    var shop_product_id: String?,
    @SerializedName("shop_product_variance_id")
    var shop_product_variance_id: String?,
    @SerializedName("quantity")
    var quantity: String,
    @SerializedName("transaction_id") @ColumnInfo(name = "tid")
    var transactionId: Int? = null,
    @ColumnInfo(name = "local_tid") var transactionLocalId: String? = "-1",
    @SerializedName("vat")
    var vat: String = "0",
    @SerializedName("unit_vat")
    var unitVat: Double = 0.0,
    @SerializedName("image_src")
    var imageSrc: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("sub_category")
    var sub_category: String? = "",
    @SerializedName("selling_price")
    var sellingPrice: Float? = 0.0f,
    @SerializedName("status")
    var status: String? = Constant.SOLD,
    @SerializedName("unit_price")
    var unit_price: Double? = 0.0,
    @SerializedName("profit")
    var profit: Double? = 0.0,
    @SerializedName("unit_cost")
    var unit_cost: Double? = 0.0
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them, so adding or moving a field
     * means changing both. Each nullable number is preceded by an int flag: 0 means null with no
     * value after it, and anything else means the value follows. For example, a local_id of 7
     * arrives as 1 then 7L, while a null local_id arrives as a lone 0. The strings read with !!
     * must be non-null in the parcel, or this throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt()==0){null}else {parcel.readLong()},
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readFloat()
        },
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        }
    ) {
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discount)
        parcel.writeString(id)
        // writeLong cannot encode null, so a 0/1 presence flag comes first.
        if (local_id == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(local_id!!)
        }

        parcel.writeString(price)
        parcel.writeString(shop_product_id)
        parcel.writeString(shop_product_variance_id)
        parcel.writeString(quantity)
        if (transactionId==null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(transactionId!!)
        }
        // writeString accepts null itself, so nullable strings such as this one need no flag.
        parcel.writeString(transactionLocalId)
        parcel.writeString(vat)
        // unitVat is a non-null Double, so it is written bare, with no flag.
        parcel.writeDouble(unitVat)
        parcel.writeString(imageSrc)
        parcel.writeString(name)
        parcel.writeString(sub_category)

        // The flag here and on the three Double fields below mirrors the read side; skipping a
        // flag would shift every later read.
        if (sellingPrice == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeFloat(sellingPrice!!)
        }

        parcel.writeString(status)

        if (unit_price == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(unit_price!!)
        }

        if (profit == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(profit!!)
        }

        if (unit_cost == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(unit_cost!!)
        }

    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Parcelable requires this companion named CREATOR, which rebuilds items from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TransactionItem> {
        override fun createFromParcel(parcel: Parcel): TransactionItem {
            return TransactionItem(parcel)
        }

        /**
         * Returns an empty array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<TransactionItem?> {
            return arrayOfNulls(size)
        }
    }
}
