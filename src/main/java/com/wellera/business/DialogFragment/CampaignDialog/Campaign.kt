/*
 * Holds one campaign record that Gson fills from JSON using the SerializedName keys, and that can
 * travel through an Android Parcel. writeToParcel writes the twenty fields in declaration order,
 * and CREATOR.createFromParcel reads them back in that same order with matching types. The two
 * sequences must stay aligned: a field added, removed or reordered on one side only shifts every
 * later value into the wrong field or type. Only messageText, notificationDetails and
 * notificationTItle may be null; every other string is asserted non-null when it is read back.
 */
package com.wellera.business.DialogFragment.CampaignDialog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Campaign(
    @SerializedName("bn_duration")
    val bnDuration: String,
    @SerializedName("campaign_trigger_type")
    val campaignTriggerType: String,
    @SerializedName("cashback_amount")
    val cashbackAmount: Double,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("discount_percent")
    val discountPercent: Double,
    @SerializedName("discount_price")
    val discountPrice: Double,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("duration_in_days")
    val durationInDays: Int,
    @SerializedName("gifts")
    val gifts: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("marketing_credit_amount")
    val marketingCreditAmount: Int,
    @SerializedName("message_text")
    val messageText: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("notification_details")
    val notificationDetails: String?,
    @SerializedName("notification_tItle")
    val notificationTItle: String?,
    @SerializedName("package")
    val packageName: String,
    @SerializedName("regular_price")
    val regularPrice: Double,
    @SerializedName("trigger_day_offset")
    val triggerDayOffset: Int,
    @SerializedName("updated_at")
    val updatedAt: String


):Parcelable {
    // Parcelable implementation
    companion object CREATOR : Parcelable.Creator<Campaign> {
        /**
         * Reading is purely positional, so each read call here must match the write call at the
         * same position in writeToParcel, for example the third read is readDouble for
         * cashbackAmount.
         */
        override fun createFromParcel(parcel: Parcel): Campaign {
            // Arguments go to the constructor by position in declaration order; readString returns
            // null when null was written, and the !! turns that into a NullPointerException for
            // non-nullable fields.
            return Campaign(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!


            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No field holds a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored, and every field is written in the order createFromParcel
     * reads it back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bnDuration)
        dest.writeString(campaignTriggerType)
        dest.writeDouble(cashbackAmount)
        dest.writeString(createdAt)
        dest.writeDouble(discountPercent)
        dest.writeDouble(discountPrice)
        dest.writeString(duration)
        dest.writeInt(durationInDays)
        dest.writeString(gifts)
        dest.writeInt(id)
        dest.writeString(image)
        dest.writeInt(marketingCreditAmount)
        // writeString accepts null, and the matching reads for the three nullable fields have no
        // !! check.
        dest.writeString(messageText)
        dest.writeString(name)
        dest.writeString(notificationDetails)
        dest.writeString(notificationTItle)
        dest.writeString(packageName)
        dest.writeDouble(regularPrice)
        dest.writeInt(triggerDayOffset)
        dest.writeString(updatedAt)
    }

}
