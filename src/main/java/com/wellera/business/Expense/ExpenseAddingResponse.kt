/*
 * Server reply to adding an expense: the saved Expense if present, plus message and code.
 */
package com.wellera.business.Expense

import com.google.gson.annotations.SerializedName

data class ExpenseAddingResponse(@SerializedName("Expense") val expense: Expense?, @SerializedName("message") val message: String, @SerializedName("code") val code: Int = 400)
