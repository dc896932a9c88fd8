/*
 * Describes a supplier record that is both a Room table row and a Gson-parsed server object. Each
 * field uses the same JSON key and column name, except id, which is stored as supplier_id and
 * serves as the primary key. It can be passed between Android components as a Parcelable.
 * writeToParcel writes the nine fields in constructor order and CREATOR reads them back by
 * position in that same order, so the two lists must change together.
 */
package com.wellera.business.People.Supplier

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Supplier(
        @SerializedName("address")
                @ColumnInfo(name="address")
                        val address:String?,
        @SerializedName("email")
                @ColumnInfo(name="email")
                        val email:String?,
        @PrimaryKey
                @SerializedName("id")
                        @ColumnInfo(name = "supplier_id")
                                val id:String,
        @SerializedName("image_src")
                @ColumnInfo(name = "image_src")
                        val imageSrc: String?,
        @SerializedName("mobile")
                @ColumnInfo(name = "mobile")
                        val mobile:String,
        @SerializedName("name")
                @ColumnInfo(name = "name")
                        val name:String,
        @SerializedName("shop_id")
                @ColumnInfo(name = "shop_id")
                        val shopId: String,
        @SerializedName("supplied_items")
                @ColumnInfo(name = "supplied_items")
                        val suppliedItems: String?,
        @SerializedName("user_id")
                @ColumnInfo(name = "user_id")
                        val userId: String
): Parcelable{

        /**
         * Nullable fields are written as they are, since writeString accepts null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(address)
                writeString(email)
                writeString(id)
                writeString(imageSrc)
                writeString(mobile)
                writeString(name)
                writeString(shopId)
                writeString(suppliedItems)
                writeString(userId)
        }

        /**
         * No file descriptors are held, so no special content flags are reported.
         */
        override fun describeContents() = 0

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Supplier> = object : Parcelable.Creator<Supplier> {
                        // Reads back in write order. The !! marks the non-null constructor
                        // parameters and throws if a parcel carries null in one of those slots.
                        override fun createFromParcel(source: Parcel): Supplier = Supplier(
                                source.readString(),
                                source.readString(),
                                source.readString()!!,
                                source.readString(),
                                source.readString()!!,
                                source.readString()!!,
                                source.readString()!!,
                                source.readString(),
                                source.readString()!!
                        )
                        // Used by the framework to allocate arrays when unparceling several
                        // suppliers.
                        override fun newArray(size: Int): Array<Supplier?> = arrayOfNulls(size)
                }
        }

}
