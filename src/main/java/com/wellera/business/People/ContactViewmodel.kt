/*
 * Contact screens get employee, customer and supplier data from here, backed by one
 * ContactRepository built over the employee, customer, supplier and salary DAOs. The list readers
 * start a repository refresh in the background and at once return the repository's local LiveData
 * for that sid. Observers first see the stored rows, then any changes the clean-up step writes.
 * The add, update and delete calls each start a coroutine and return a new MutableLiveData. That
 * LiveData stays empty until the repository's suspend call returns. Every coroutine runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared and nothing is posted after
 * that.
 */
package com.wellera.business.People

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.wellera.business.Customer.Customer.CustomerDatabase
import com.wellera.business.Employee.Employee.EmployeeDatabase
import com.wellera.business.People.Customers.Customer
import com.wellera.business.People.Customers.CustomerAddingResponse
import com.wellera.business.People.Employee.Employee
import com.wellera.business.People.Employee.EmployeeAddingResponse
import com.wellera.business.People.Supplier.Supplier
import com.wellera.business.People.Supplier.SupplierAddingResponse
import com.wellera.business.People.Supplier.SupplierDatabase
import com.wellera.business.Salary.Salary.SalaryDatabase
import com.wellera.business.util.GlobalValueHelper

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactViewmodel(application: Application):AndroidViewModel(application) {

    /**
     * Set exactly once in init, before any method can run, so every method below can use it
     * without a null or lateinit check.
     */
    internal val contactRepository:ContactRepository
    var liveDataMerger: MediatorLiveData<*> = MediatorLiveData<Any>()

    /**
     * Each DAO comes from its database's getDatabase(application) call. The global refresh runs
     * once per ViewModel instance, not once per screen visit.
     */
    init {

        val employeeDao = EmployeeDatabase.getDatabase(application).employeeDao()
        val customerDao = CustomerDatabase.getDatabase(application).customerDao()
        val supplierDao = SupplierDatabase.getDatabase(application).supplierDao()
        val salaryDao = SalaryDatabase.getDatabase(application).salaryDao()

        contactRepository = ContactRepository(employeeDao, customerDao, supplierDao, salaryDao)

        // Update all global data
        viewModelScope.launch {
            GlobalValueHelper.updateAllGlobals(application)
        }
    }

    /**
     * Reads straight from the repository without a remote refresh, and yields a single Employee,
     * not a list.
     */
    fun getAllEmployeeByName(name:String): LiveData<Employee> {
        return contactRepository.getEmployeeByName(name)
    }

    /**
     * The remote fetch runs on Dispatchers.IO. Only a non-null result reaches
     * cleanLocalEmployeeDB, so a null fetch leaves the stored employees for this sid as they are.
     * The returned LiveData does not wait for the fetch.
     */
    fun getAllEmployee(uid: String, sid: String):LiveData<List<Employee>>{

        viewModelScope.launch(Dispatchers.IO) {
            contactRepository.getAllEmployee(uid, sid)?.let {
                contactRepository.cleanLocalEmployeeDB(it, sid)
            }
        }

        return contactRepository.getAllEmployeeFromLocalDB(sid)
    }

    fun addEmployee(uid: String,
        sid:String,
        name:String,
        employee_id:String,
        position:String,
        address:String,
        mobile:String,
        email:String,
        salary:String,
        image: File?
    ):MutableLiveData<EmployeeAddingResponse>{

        // A new LiveData per call means each caller sees only its own request's result, and
        // repeated calls never share state.
        val employeeAddingResponse = MutableLiveData<EmployeeAddingResponse>()

        viewModelScope.launch {
            // Setting value directly (not postValue) needs the main thread. That holds here
            // because launch without a dispatcher uses viewModelScope's main dispatcher, so adding
            // Dispatchers.IO to this launch would break it.
            employeeAddingResponse.value = contactRepository.addEmployee(uid, sid, name, employee_id, position, address, mobile, email, salary, image)

        }

        return employeeAddingResponse
    }

    fun addCustomer(uid: String, sid: String, name: String, email: String, address: String, mobile: String, image: File?): MutableLiveData<CustomerAddingResponse> {

        val customerAddingResponse = MutableLiveData<CustomerAddingResponse>()

        viewModelScope.launch {
            customerAddingResponse.value = contactRepository.addCustomer(uid, sid, name, email, address, mobile, image)
        }

        return customerAddingResponse

    }



    fun addSupplier(uid: String, sid: String, name: String, email: String, address: String, mobile: String, supplieItems: String, image: File?): MutableLiveData<SupplierAddingResponse> {

        val supplierAddingResponse = MutableLiveData<SupplierAddingResponse>()

        viewModelScope.launch {
            supplierAddingResponse.value = contactRepository.addSupplier(uid, sid, name, email, address, mobile, supplieItems, image)
        }

        return supplierAddingResponse
    }

    /**
     * The extra id parameter picks the existing record. The response still arrives as an
     * EmployeeAddingResponse, set on the main thread as in addEmployee.
     */
    fun updateEmployee(uid: String,
                       sid:String,
                       id:String,
                       name:String,
                       employee_id:String,
                       position:String,
                       address:String,
                       mobile:String,
                       email:String,
                       salary:String,
                       image: File?
    ):MutableLiveData<EmployeeAddingResponse>{

        val employeeAddingResponse = MutableLiveData<EmployeeAddingResponse>()

        viewModelScope.launch {
            employeeAddingResponse.value = contactRepository.updateEmployee(uid, sid,  id, name, employee_id, position, address, mobile, email, salary, image)

        }

        return employeeAddingResponse
    }


    /**
     * Follows the same one-shot LiveData pattern as addSupplier, with id naming the supplier to
     * change.
     */
    fun updateSupplier(uid: String, sid: String, id: String, name: String, email: String, address: String, mobile: String, supplieItems: String, image: File?): MutableLiveData<SupplierAddingResponse> {

        val supplierAddingResponse = MutableLiveData<SupplierAddingResponse>()

        viewModelScope.launch {
            supplierAddingResponse.value = contactRepository.updateSupplier(uid, sid, id, name, email, address, mobile, supplieItems, image)
        }

        return supplierAddingResponse
    }

    fun updateCustomer(
        uid: String,
        sid: String,
        id: String,
        name: String,
        email: String,
        address: String,
        mobile: String,
        image: File?,
    ): MutableLiveData<CustomerAddingResponse> {

        val customerAddingResponse = MutableLiveData<CustomerAddingResponse>()

        viewModelScope.launch {
            customerAddingResponse.value = contactRepository.updateCustomer(uid, sid, id, name, email, address, mobile, image)
        }

        return customerAddingResponse

    }

    /**
     * Unlike the employee and supplier readers, this launch uses viewModelScope's main dispatcher
     * rather than IO. The repository calls therefore start on the main thread unless they switch
     * context themselves. A null fetch result skips cleanLocalCustomerDB.
     */
    fun getAllCustomer(uid: String, sid: String): LiveData<List<Customer>> {

        viewModelScope.launch {
            contactRepository.getAllCustomer(uid, sid)?.let {
                contactRepository.cleanLocalCustomerDB(it, sid)
            }
        }

        return contactRepository.getAllCustomerFromLocalDB(sid)
    }

    /**
     * Local-only lookup by id, with no remote refresh started.
     */
    fun getCustomer(id: String): LiveData<Customer> {
        return contactRepository.getCustomerFromLocalDB(id)
    }

    fun getAllSupplier(uid: String, sid: String): LiveData<List<Supplier>> {

        viewModelScope.launch(Dispatchers.IO) {
            // There is no null check here, unlike the employee and customer readers. Whatever
            // getAllSupplier returns goes straight to cleanLocalSupplierDB.
            val allSupplierList = contactRepository.getAllSupplier(uid, sid)
            contactRepository.cleanLocalSupplierDB(allSupplierList, sid)
        }

        return contactRepository.getAllSupplierFromLocalDB(sid)
    }


    /**
     * Deletion reuses EmployeeAddingResponse as its result type. Its value is set on the main
     * thread once the repository call finishes.
     */
    fun deleteEmployee(
        uid: String,
        sid: String,
        id: String
    ): MutableLiveData<EmployeeAddingResponse> {
        val employeeAddingResponse = MutableLiveData<EmployeeAddingResponse>()

        viewModelScope.launch {
            employeeAddingResponse.value = contactRepository.deleteEmployee(uid, sid, id)
        }

        return employeeAddingResponse

    }

    /**
     * Same pattern as deleteEmployee, with the result carried in a SupplierAddingResponse.
     */
    fun deleteSupplier(uid: String, sid: String, id: String): MutableLiveData<SupplierAddingResponse> {
        val supplierAddingResponse = MutableLiveData<SupplierAddingResponse>()

        viewModelScope.launch {
            supplierAddingResponse.value = contactRepository.deleteSupplier(uid, sid, id)
        }

        return supplierAddingResponse

    }

    /**
     * Same pattern as deleteEmployee, with the result carried in a CustomerAddingResponse. Nothing
     * is posted if the scope is cancelled first.
     */
    fun deleteCustomer(uid: String, sid: String, id: String): MutableLiveData<CustomerAddingResponse> {
        val customerAddingResponse = MutableLiveData<CustomerAddingResponse>()

        viewModelScope.launch {
            customerAddingResponse.value = contactRepository.deleteCustomer(uid, sid, id)
        }

        return customerAddingResponse

    }
}
