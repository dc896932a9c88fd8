/*
 * Callbacks for switching fragments and for updating or showing details of an employee.
 */
package com.wellera.business.People.Employee

import androidx.fragment.app.Fragment

interface EmployeeListener {

    fun changeFragment(fragment: Fragment)


    fun updateEmployee(employee: Employee)


    fun details(employee: Employee)

}
