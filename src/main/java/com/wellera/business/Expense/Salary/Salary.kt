package com.wellera.business.Expense.Salary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One salary payment; e_id is the id of the employee paid.
 */
@Entity(tableName = "salary_table")
data class Salary(

    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    val id: String,

    @ColumnInfo(name = "e_id")
    @SerializedName("employee_id")
    val employeeId: String,

    @ColumnInfo(name = "name")
    @SerializedName("name")
    val name: String?,

    @ColumnInfo(name = "amount")
    @SerializedName("amount")
    val amount: String,

    /** The month paid for, "yyyy-MM-dd HH:mm:ss" on its first day. */
    @ColumnInfo(name = "time")
    @SerializedName("time")
    val time: String?
)
