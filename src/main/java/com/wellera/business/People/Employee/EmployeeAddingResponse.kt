/*
 * Holds the server reply after adding an employee; the code defaults to 400 when absent.
 */
package com.wellera.business.People.Employee

import com.google.gson.annotations.SerializedName

data class EmployeeAddingResponse(
    @SerializedName("employee") val employee: Employee?,
    @SerializedName("message") val message:String,
    @SerializedName("code") val code:Int = 400
)
