/*
 * Maps one QR code record to both JSON field names and a Room table row.
 */
package com.wellera.business.QRCode

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "qr_table")
data class Qrcode(
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("id") @PrimaryKey val id: Int,
    @SerializedName("image_src") val imageSrc: String,
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("type") val type: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("user_id") val userId: Int
)
