/*
 * Backs the employee screens with one EmployeeRepository built from the employee and salary DAOs,
 * and starts a refresh of GlobalValueHelper globals on creation. Each read method launches a
 * background fetch on the IO dispatcher and returns the local-database LiveData for the shop id
 * without waiting for that fetch. addSalary publishes the repository's result through
 * salaryAddedResponse.
 */
package com.wellera.business.Employee.Employee

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.wellera.business.Expense.Salary.Salary
import com.wellera.business.Expense.Salary.SalaryAddingResponse
import com.wellera.business.People.Employee.Employee
import com.wellera.business.People.Employee.EmployeeAddingResponse
import com.wellera.business.Salary.Salary.SalaryDatabase
import com.wellera.business.util.GlobalValueHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmployeeViewmodel(application: Application) : AndroidViewModel(application) {

    val employeeAddedResponse = MutableLiveData<EmployeeAddingResponse>()
    private val employeeRepository: EmployeeRepository
    val salaryAddedResponse = MutableLiveData<SalaryAddingResponse>()
    var liveDataMerger: MediatorLiveData<*> = MediatorLiveData<Any>()

    init {
        val employeeDao = EmployeeDatabase.getDatabase(application).employeeDao()
        val salaryDao = SalaryDatabase.getDatabase(application).salaryDao()
        employeeRepository = EmployeeRepository(employeeDao, salaryDao)
        // Runs on viewModelScope's main dispatcher and is not awaited, so the read methods may run
        // before the globals finish updating.
        viewModelScope.launch {
            GlobalValueHelper.updateAllGlobals(application)
        }
    }

    fun getAllEmployee(uid: String, sid: String): LiveData<List<Employee>> {
        viewModelScope.launch(Dispatchers.IO) {
            employeeRepository.getAllEmployee(uid, sid)
        }
        // The local query is keyed only by sid, so uid affects the fetch but not which rows come
        // back.
        return employeeRepository.getAllEmployeeFromLocalDB(sid)
    }
    fun getAllSalary(uid: String, sid: String): LiveData<List<Salary>> {
        viewModelScope.launch(Dispatchers.IO) {
            employeeRepository.getAllSalary(uid, sid)
        }
        return employeeRepository.getAllSalaryFromLocalDB(sid)
    }

    fun addSalary(
        uid: String,
        sid: String,
        eid: String,
        type: String,
        purpose: String,
        details: String,
        amount: String,
        time: String,
        expenseTime: String
    ) {
        // Without a dispatcher this coroutine runs on the main thread, where assigning
        // LiveData.value is allowed.
        viewModelScope.launch {
            salaryAddedResponse.value =
                employeeRepository.addSalary(
                    uid, sid, eid, type, purpose, details, amount, time, expenseTime
                )
        }
    }
fun getAllEmployeeWithSalary(uid: String, sid: String):LiveData<List<Employee>>{
        // Both fetches run one after the other in a single coroutine, so salaries are requested
        // only after the employee fetch returns.
        viewModelScope.launch(Dispatchers.IO){
            employeeRepository.getAllEmployee(uid, sid)
            employeeRepository.getAllSalary(uid, sid)
        }

    return  employeeRepository.getAllEmployeeFromLocalDB(sid)
}

    }
