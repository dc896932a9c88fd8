/*
 * Stores a quick-sell record as a Room row in the quick_sell table, maps its fields from Gson JSON
 * keys, and lets it travel between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the same fields in the same order. Each nullable id goes through
 * the parcel as a presence flag followed by its value.
 */
package com.wellera.business.Transaction.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "quick_sell")
data class QuickSellItem(
    @SerializedName("amount")
    var amount: Double,

    @SerializedName("created_at")
    var createdAt: String?,

    @SerializedName("details")
    var details: String?,

    @SerializedName("id") @ColumnInfo(name = "uid")
    var id: Int,

    @SerializedName("receipt_image")
    var receiptImage: String?,

    @SerializedName("transaction_id")
    var transactionId: Int,

    @SerializedName("updated_at")
    var updatedAt: String?,

    @PrimaryKey(autoGenerate = true) var local_id: Int?,

    // Local id of the transaction linked to this record
    @ColumnInfo(name = "transaction_local_id") var transactionLocalId: Long?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(this.amount)
        dest.writeString(this.createdAt)
        dest.writeString(this.details)
        dest.writeInt(this.id)
        dest.writeString(this.receiptImage)
        dest.writeInt(this.transactionId)
        dest.writeString(this.updatedAt)
        // A flag of 0 means null with no value after it; for example, local_id 7 writes 1 and then
        // 7.
        if (local_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(local_id!!)
        }
        if (transactionLocalId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The flag is an Int but the value is a Long, so the reader must call readLong here.
            dest.writeLong(transactionLocalId!!)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuickSellItem> {
        /**
         * Arguments are evaluated in the order written, so each flag is read just before its
         * optional value, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel) = QuickSellItem(
            amount = parcel.readDouble(),
            createdAt = parcel.readString(),
            details = parcel.readString(),
            id = parcel.readInt(),
            receiptImage = parcel.readString(),
            transactionId = parcel.readInt(),
            updatedAt = parcel.readString(),
            local_id = if (parcel.readInt() == 0) null else parcel.readInt(),
            transactionLocalId = if (parcel.readInt() == 0) null else parcel.readLong()
        )
        override fun newArray(size: Int): Array<QuickSellItem?> = arrayOfNulls(size)
    }
}
