/*
 * A sale record that Room stores in transaction_table, Gson fills from JSON through the serialized
 * names, and Android passes between components as a Parcelable. Several properties use a database
 * column name that differs from their Kotlin name, such as id in tid and time in
 * last_modification_time. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Nullable Int and Double values travel behind a presence flag.
 */
package com.wellera.business.Transaction.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.wellera.business.util.Constant

@Entity(tableName = "transaction_table")
 data class Transaction(
    @SerializedName("change_amount")
    var changeAmount: String?,
    @SerializedName("customer_address")
    var customerAddress: String?,
     @SerializedName("customer_mobile") @ColumnInfo(name = "customer_mobile")
    var customerMobile: String?,
     @SerializedName("customer_name")
    var customerName: String?,
     @PrimaryKey(autoGenerate = true) var local_id:Int?,
    @SerializedName("id") @ColumnInfo(name = "tid")
     var id: Int,
    @SerializedName("payment_method") @ColumnInfo(name = "payment_type")
    var paymentMethod: String,
    @SerializedName("received_amount")
    var receivedAmount: String?,
    @SerializedName("shop_id") @ColumnInfo(name = "shop_id")
    var shopId: Int,
     @SerializedName("time") @ColumnInfo(name = "last_modification_time")
    var time: String?,
     @SerializedName("total_item")
    var totalItem: Double,
     @SerializedName("total_price")
    var totalPrice: Double,
    @SerializedName("transaction_barcode")
     var transactionBarcode: String,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("total_vat")
    var totalVat: Double,
    @SerializedName("employee_name") @ColumnInfo(name = "emp_name")
    var employeeName: String?,
    @SerializedName("employee_mobile")
    var employeeMobile: String?,
    @SerializedName("employee_id") @ColumnInfo(name = "emp_id")
    var employeeId: String?,
    @SerializedName("total_discount")
    var totalDiscount: Double?,
     @SerializedName("note")
    var note: String?,
    @SerializedName("payment_status")
    var paymentStatus: String?,
     var transaction_list: String?,
    @SerializedName("total_profit")
    var totalProfit: Double?,
    @SerializedName("transaction_type")
     var transactionType:String= Constant.TRANSACTION_PRODUCT_SELL
):Parcelable {
    // @Ignore keeps this out of the Room table. It is also never written to the parcel, so a copy
    // rebuilt from a Parcel always has null here.
    @SerializedName("quick_sell_item") @Ignore
    var quick_sell_item: QuickSellItem? = null

    // Like quick_sell_item, this is neither stored by Room nor parcelled. It is filled only from
    // JSON and is empty after unparcelling.
    @SerializedName("transaction_items") @Ignore
    var transaction_items: List<TransactionItem> = emptyList()

    // Nullable numbers are preceded by a flag: 0 means null, 1 means a value follows
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0){
            null
        }else{
            parcel.readInt()
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0){
            null
        }else{
            parcel.readDouble()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
       if (parcel.readInt() == 0){
           null
       }else{
           parcel.readDouble()
       },
        parcel.readString()!!
    ) {
    }

    // The write order must mirror the secondary constructor field for field; any shift makes every
    // later read return the wrong field. For example, local_id = 5 writes 1 then 5, while null
    // writes just 0, and the reader then skips the value read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(changeAmount)
        parcel.writeString(customerAddress)
        parcel.writeString(customerMobile)
        parcel.writeString(customerName)
        if (local_id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(local_id!!)
        }
        // id, shopId, userId and the non-null Doubles are written raw, with no flag, because they
        // can never be null.
        parcel.writeInt(id)
        parcel.writeString(paymentMethod)
        parcel.writeString(receivedAmount)
        parcel.writeInt(shopId)
        parcel.writeString(time)
        parcel.writeDouble(totalItem)
        parcel.writeDouble(totalPrice)
        // transactionBarcode and paymentMethod are non-null here, which lets the constructor read
        // them back with !!.
        parcel.writeString(transactionBarcode)
        parcel.writeInt(userId)
        parcel.writeDouble(totalVat)
        parcel.writeString(employeeName)
        parcel.writeString(employeeMobile)
        parcel.writeString(employeeId)
        if (totalDiscount==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(totalDiscount!!)
        }
        parcel.writeString(note)
        parcel.writeString(paymentStatus)
        parcel.writeString(transaction_list)
        if (totalProfit==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(totalProfit!!)
        }
        // transactionType is written last and read last with !!. Its default applies only when the
        // primary constructor is called without it, never on unparcelling.
        parcel.writeString(transactionType)
    }

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android locates this creator through the static CREATOR field, which the companion named
    // CREATOR supplies.
    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            return Transaction(parcel)
        }

        /**
         * Returns an array of the requested size whose slots all start as null.
         */
        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }

}
