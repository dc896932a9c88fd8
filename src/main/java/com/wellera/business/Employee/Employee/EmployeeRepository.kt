/*
 * Keeps employees and salary payments in Room and syncs them with the server. The UI reads
 * LiveData straight from the DAOs. getAllEmployee and getAllSalary fetch the server lists and
 * insert each row, so observers of those LiveData update on their own; any exception is only
 * printed. addSalary posts a payment and stores the salary it returns, so the payment shows in the
 * local list at once.
 */
package com.wellera.business.Employee.Employee

import androidx.lifecycle.LiveData
import com.wellera.business.Expense.Salary.Salary
import com.wellera.business.Expense.Salary.SalaryAddingResponse
import com.wellera.business.People.Employee.Employee
import com.wellera.business.Salary.Salary.SalaryDao
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient

/**
 * Employees and their salary payments: reads for the UI come from the local tables as LiveData,
 * and the server's lists and new payments are written into those tables.
 */
class EmployeeRepository(private val employeeDao: EmployeeDao, private val salaryDao: SalaryDao) {

    val client: Webservice = WebServiceClient.webservice

    fun getAllEmployeeFromLocalDB(sid: String): LiveData<List<Employee>> {
        return employeeDao.getAllEmployee(sid)
    }

    /**
     * Salaries carry no shop, so every stored payment is returned.
     */
    fun getAllSalaryFromLocalDB(sid: String): LiveData<List<Salary>> {
        return salaryDao.getAllSalary()
    }

    suspend fun getAllEmployee(uid: String, sid: String) {
        try {
            // Rows are inserted one at a time. If the call or an insert throws partway through,
            // the rows already written stay.
            for (employee in client.getAllEmployee(uid, sid)) employeeDao.insert(employee)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getAllSalary(uid: String, sid: String) {
        try {
            for (salary in client.getAllSalary(uid, sid)) salaryDao.insert(salary)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun addSalary(
        uid: String, sid: String, eid: String, type: String, purpose: String, details: String,
        amount: String, time: String, expenseTime: String
    ): SalaryAddingResponse {
        return try {
            val response = client.addSalary(uid, sid, eid, type, purpose, details, amount, time, expenseTime)
            // Only a non-null salary in the answer is written locally.
            response.salary?.let { salaryDao.insert(it) }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure becomes a response with no salary and the default code 400. Callers
            // therefore check the code rather than catch.
            SalaryAddingResponse(null, "Could not connect with our server")
        }
    }
}
