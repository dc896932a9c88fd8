package com.wellera.business.Expense.Salary

import com.google.gson.annotations.SerializedName

/**
 * Answer of addSalary. Code defaults to 400, so a response built without a code reads as a
 * failure.
 */
data class SalaryAddingResponse(@SerializedName("salary") val salary: Salary?, @SerializedName("message") val message: String, @SerializedName("code") val code: Int = 400)
