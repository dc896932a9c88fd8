/*
 * A customer record shared by JSON parsing, a Room table and intent extras.
 */
package com.wellera.business.People.Customers

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets the details and edit screens pass a Customer in intent extras. Room keys
 * customer_table by the string id. The JSON field name is stored in the column customer_name
 * rather than name.
 */
@Parcelize
@Entity(tableName = "customer_table")
data class Customer(
        @SerializedName("address") @ColumnInfo(name = "address") val address: String?,
        @SerializedName("email") @ColumnInfo(name = "email") val email: String?,
        @PrimaryKey @SerializedName("id") @ColumnInfo(name = "id") val id: String,
        @SerializedName("image_src") @ColumnInfo(name = "image_src") val imageSrc: String?,
        @SerializedName("mobile") @ColumnInfo(name = "mobile") val mobile: String,
        @SerializedName("name") @ColumnInfo(name = "customer_name") val name: String,
        @SerializedName("shop_id") @ColumnInfo(name = "shop_id") val shopId: String,
) : Parcelable
