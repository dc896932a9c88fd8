/*
 * Holds one purchasable subscription package as Gson reads it from JSON, and lets it pass between
 * Android components as a Parcelable. writeToParcel flattens the sixteen properties in declaration
 * order, and CREATOR rebuilds them in that same order. Both lists must change together when a
 * property is added, removed or reordered, or values land in the wrong fields.
 */
package com.wellera.business.Subscription.SubscriptionPayment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubscriptionPackage(
    @SerializedName("bn_duration")
    val bnDuration: String,
    @SerializedName("bn_popularity")
    val bnPopularity: String?,
    @SerializedName("cashback_amount")
    val cashbackAmount: Double,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("discount_percent")
    val discountPercent: Double,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("duration_in_days")
    val durationInDays: Int,
    @SerializedName("gifts")
    val gifts: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("marketing_credit_amount")
    val marketingCreditAmount: Int,
    @SerializedName("order_index")
    val orderIndex: Int,
    @SerializedName("package")
    val packageName: String,
    @SerializedName("popularity")
    val popularity: String?,
    @SerializedName("price")
    val price: Double,
    @SerializedName("price_after_discount")
    val priceAfterDiscount: Double,
    @SerializedName("updated_at")
    val updatedAt: String
): Parcelable {

    /**
     * Nullable strings are written as they are; a Parcel records a null string so that readString
     * returns null for it on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bnDuration)
        parcel.writeString(bnPopularity)
        parcel.writeDouble(cashbackAmount)
        parcel.writeString(createdAt)
        parcel.writeDouble(discountPercent)
        parcel.writeString(duration)
        parcel.writeInt(durationInDays)
        parcel.writeString(gifts)
        parcel.writeInt(id)
        parcel.writeInt(marketingCreditAmount)
        parcel.writeInt(orderIndex)
        parcel.writeString(packageName)
        parcel.writeString(popularity)
        parcel.writeDouble(price)
        parcel.writeDouble(priceAfterDiscount)
        parcel.writeString(updatedAt)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the rebuild logic through a static field named CREATOR, which naming the
     * companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionPackage> {
        /**
         * Non-null string properties are read with !!, so a parcel holding null for any of them,
         * for example from JSON that lacked the key, throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionPackage {
            // Reads fields in the same order writeToParcel wrote them
            return SubscriptionPackage(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!)
        }

        /**
         * Returns a typed array of the requested length filled with nulls, which the platform
         * fills when reading arrays of packages.
         */
        override fun newArray(size: Int): Array<SubscriptionPackage?> {
            return arrayOfNulls(size)
        }
    }
}
