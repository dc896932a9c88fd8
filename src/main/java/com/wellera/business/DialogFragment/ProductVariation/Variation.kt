/*
 * Holds one product variation value with its type name, price, cost, barcode, quantity and
 * optional image. It is Parcelable, so lists of it can be passed in fragment arguments.
 */
package com.wellera.business.DialogFragment.ProductVariation

import android.os.Parcel
import android.os.Parcelable

import java.io.File

data class Variation(var name: String,
                     var criteria : String,
                     var price : Double = 0.0,
                     var cost : Double = 0.0,
                     var barcode : String? = null,
                     var quantity : Double = 0.0,
                     var image: File? = null
):Parcelable {
    /**
     * createFromParcel must read fields in exactly the order writeToParcel writes them; name and
     * criteria are asserted non-null.
     */
    companion object CREATOR: Parcelable.Creator<Variation> {
        override fun createFromParcel(parcel: Parcel): Variation {
            return Variation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readSerializable() as File?
            )
        }

        override fun newArray(size: Int): Array<Variation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(criteria)
        parcel.writeDouble(price)
        parcel.writeDouble(cost)
        parcel.writeString(barcode)
        parcel.writeDouble(quantity)
        // The File goes through Java serialization, so a null image reads back as null.
        parcel.writeSerializable(image)
    }

}
