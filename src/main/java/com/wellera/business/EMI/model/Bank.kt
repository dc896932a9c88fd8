/*
 * Holds a bank's name and an optional EMI fee for each term from 3 to 36 months, and makes it
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel writes the name and then the
 * eight fees in a fixed order, and CREATOR reads them back in that same order.
 */
package com.wellera.business.EMI.model

import android.os.Parcel
import android.os.Parcelable

data class Bank  (var name:String,
                      var emiFee3Month:Double?,
                      var emiFee6Month:Double?,
                      var emiFee9Month:Double?,
                      var emiFee12Month:Double?,
                      var emiFee18Month:Double?,
                      var emiFee24Month:Double?,
                      var emiFee30Month:Double?,
                      var emiFee36Month:Double?): Parcelable {

    /**
     * Any change to the order or count of writes must be made in createFromParcel too, or the
     * fields after it are read into the wrong places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each fee is written as a presence flag (0 = null, 1 = set) followed by its value
        fun writeFee(fee: Double?) {
            if (fee == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(fee)
            }
        }

        parcel.writeString(name)
        writeFee(emiFee3Month)
        writeFee(emiFee6Month)
        writeFee(emiFee9Month)
        writeFee(emiFee12Month)
        writeFee(emiFee18Month)
        writeFee(emiFee24Month)
        writeFee(emiFee30Month)
        writeFee(emiFee36Month)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            // This is the reverse of writeFee. A null fee was written as the single int 0, and a
            // fee of 1.5 as the int 1 and then 1.5, so a double is read only when the flag is not
            // zero.
            fun readFee(): Double? = if (parcel.readInt() == 0) null else parcel.readDouble()

            // Kotlin evaluates the arguments from left to right, so the eight readFee calls fill
            // the 3 to 36 month fees in the order they were written.
            return Bank(
                parcel.readString()!!,
                readFee(),
                readFee(),
                readFee(),
                readFee(),
                readFee(),
                readFee(),
                readFee(),
                readFee()
            )
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
