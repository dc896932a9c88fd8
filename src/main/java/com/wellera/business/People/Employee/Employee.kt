/*
 * Models an employee record that is stored in a Room table, parsed from JSON through Gson field
 * names, and passed between Android components as a Parcelable.
 */
package com.wellera.business.People.Employee

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The primary key is id, and name, position and shopId are stored under the column names given in
 * their ColumnInfo annotations rather than their property names.
 */
@Parcelize
@Entity(tableName = "employee_table")
data class Employee(
        @SerializedName("address") val address: String?,
        @PrimaryKey @SerializedName("id") val id: String,
        @SerializedName("mobile") val mobile: String,
        @ColumnInfo(name = "customer_name") @SerializedName("name") val name: String,
        @SerializedName("employee_id") val employee_id: String?,
        @SerializedName("email") val email: String?,
        @ColumnInfo(name = "designation") @SerializedName("position") val position: String?,
        @SerializedName("image_src") val profileImage: String?,
        @SerializedName("monthly_salary") val salary: String?,
        @ColumnInfo(name = "shop_id") @SerializedName("shop_id") val shopId: String,
        @SerializedName("user_id") val userId: String,

) : Parcelable
