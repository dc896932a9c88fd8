/*
 * Room entity and Gson model for one expense, with each column name equal to its JSON key so a
 * parsed server object can be stored as is; all values are strings, including amount and time, and
 * id is the primary key.
 */
package com.wellera.business.Expense

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "expense_table")
data class Expense(

    @ColumnInfo(name = "amount")
    @SerializedName("amount")
    val amount: String,

    @ColumnInfo(name = "details")
    @SerializedName("details")
    val details: String?,

    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    val id: String,

    @ColumnInfo(name = "purpose")
    @SerializedName("purpose")
    val purpose: String?,

    @ColumnInfo(name = "shop_id")
    @SerializedName("shop_id")
    val shopId: String,

    @ColumnInfo(name = "time")
    @SerializedName("time")
    val time: String?,

    @ColumnInfo(name = "type")
    @SerializedName("type")
    val type: String?,

    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    val userId: String


)
