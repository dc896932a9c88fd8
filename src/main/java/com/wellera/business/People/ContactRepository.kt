/*
 * Keeps a local database of employees, customers and suppliers in step with a remote web service.
 * Screens read from the DAOs as LiveData. The suspend getAll methods fetch the remote list, queue
 * each entry for a local write, and return null on any request failure. The cleanLocal methods
 * take that list and remove local rows whose id the server did not send, and do nothing when given
 * null. Add and update check the image size first, upload the image if one is given, send the
 * record, then store the entry the server returns; delete calls the server before removing the
 * local row.
 */
package com.wellera.business.People

import androidx.lifecycle.LiveData
import com.wellera.business.Customer.Customer.CustomerDao
import com.wellera.business.Employee.Employee.EmployeeDao
import com.wellera.business.People.Customers.Customer
import com.wellera.business.People.Customers.CustomerAddingResponse
import com.wellera.business.People.Employee.Employee
import com.wellera.business.People.Employee.EmployeeAddingResponse
import com.wellera.business.People.Supplier.Supplier
import com.wellera.business.People.Supplier.SupplierAddingResponse
import com.wellera.business.Salary.Salary.SalaryDao
import com.wellera.business.Supplier.Supplier.SupplierDao
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.getSizeInMb
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.MultipartBody.Part.Companion.createFormData
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each kind of contact pairs one DAO with matching endpoints on client, and the three kinds follow
 * the same fetch, insert, add, update, delete and clean pattern. A change to one kind usually
 * needs the same change to the other two.
 */
class ContactRepository (
    private val employeeDao: EmployeeDao,
    private val customerDao: CustomerDao,
    private val supplierDao: SupplierDao,
    salaryDao: SalaryDao
) {

    /**
     * Read from WebServiceClient once when the repository is built, so every request in this class
     * goes through this one Webservice reference.
     */
    val client: Webservice = WebServiceClient.webservice

    //Employee
    fun getAllEmployeeFromLocalDB(sid: String): LiveData<List<Employee>> {
        // Reads only the local database and never contacts the server, so the result reflects
        // whatever the fetch and insert methods below have stored for this sid.
        return employeeDao.getAllEmployee(sid)
    }

    fun getEmployeeByName(name: String): LiveData<Employee> {
        return employeeDao.getEmployeeByName(name)
    }

    suspend fun getAllEmployee(uid: String?, sid: String?): List<Employee>?{
        return try {
            // An exception thrown by the request is printed and turned into null, which
            // cleanLocalEmployeeDB treats as a signal to delete nothing. An empty list from the
            // server is returned as is.
            val response = client.getAllEmployee(uid, sid)
            for (i in response){
                // Each insertEmployee call only launches a background write and returns, so the
                // list can be returned before its rows are stored.
                insertEmployee(i)
            }
            response
        } catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    //Customer
    fun getAllCustomerFromLocalDB(sid: String): LiveData<List<Customer>> {
        return customerDao.getAllCustomer(sid)
    }

    fun getCustomerFromLocalDB(sid: String): LiveData<Customer> {
        // Passes sid to the DAO's getCustomer and returns a LiveData of a single Customer rather
        // than a list.
        return customerDao.getCustomer(sid)
    }

    suspend fun getAllCustomer(uid: String?, sid: String?): List<Customer>?{
        return try {
            // Same flow as getAllEmployee: a failed request yields null; otherwise each customer
            // is queued for a local write and the server list is returned.
            val response = client.getAllCustomer(uid, sid)
            for (i in response){
                insertCustomer(i)
            }
            response
        } catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    //Supplier
    fun getAllSupplierFromLocalDB(sid: String): LiveData<List<Supplier>> {
        return supplierDao.getAllSupplier(sid)
    }

    suspend fun getAllSupplier(uid: String?, sid: String?): List<Supplier>?{
        return try {
            // Same flow as getAllEmployee, applied to suppliers and insertSupplier.
            val response = client.getAllSupplier(uid, sid)
            for (i in response){
                insertSupplier(i)
            }
            response
        } catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    //Employee
    suspend fun insertEmployee(employee: Employee){
        // Launches on a new CoroutineScope on Dispatchers.IO and returns at once. The job is kept
        // in job1 but never joined, so the caller does not wait for the read or the write.
        val job1 = CoroutineScope(Dispatchers.IO).launch {
            val sold = employeeDao.getAllEmployeeByID(employee.id)
            // Writes only when no row with this id exists or the stored row differs by equals; an
            // identical row leads to no insert. Both branches make the same insert call.
            if(sold == null){
                employeeDao.insert(employee)
            }
            else if (sold != employee){
                employeeDao.insert(employee)
            }
        }
    }


    //Customer
    suspend fun insertCustomer(customer: Customer){
        val job1 = CoroutineScope(Dispatchers.IO).launch {
            // Same check-then-insert as insertEmployee, keyed on customer.id.
            val sold = customerDao.getCustomerByID(customer.id)
            if(sold == null){
                customerDao.insert(customer)
            }
            else if (sold != customer){
                customerDao.insert(customer)
            }
        }
    }


    //Supplier
    suspend fun insertSupplier(supplier: Supplier){
        val job1 = CoroutineScope(Dispatchers.IO).launch {
            // Same check-then-insert as insertEmployee, keyed on supplier.id.
            val sold = supplierDao.getSupplierByID(supplier.id)
            if(sold == null){
                supplierDao.insert(supplier)
            }
            else if (sold != supplier){
                supplierDao.insert(supplier)
            }
        }
    }

    //Employee

    suspend fun addEmployee(
        uid: String?,
        sid: String?,
        name: String?,
        employee_id: String?,
        position: String?,
        address: String?,
        mobile: String?,
        email: String?,
        salary: String?,
        image: File?
    ): EmployeeAddingResponse {
        return try {
            // The size check runs before any network call. For example, a 15 MB image returns this
            // error response at once with no upload; the return inside try simply ends the
            // function.
            if (getSizeInMb(image) > 14.0){
                return EmployeeAddingResponse(null, "File size too big. Max 12 MB")
            }
            // Without an image, the record is sent with an empty image value. With one, the file
            // is first uploaded as a multipart part named "image", along with a "contact" text
            // field, and the url from the upload response goes into the record.
            val response = if (image == null){
                client.addEmployee(uid, sid, name, employee_id, position, address, mobile, email, salary, "")
            } else {
                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                val type = "contact".toRequestBody("text/plain".toMediaTypeOrNull())
                val body: MultipartBody.Part = createFormData("image", image.name, requestFile)
                // Upload and add are two separate requests. If the add throws after the upload
                // succeeded, the catch still returns the connection message.
                val post = client.upload(uid, body, type)
                client.addEmployee(uid, sid, name, employee_id, position, address, mobile, email, salary, post.url)
            }
            val savedEntry = response.employee
            // Only the entry the server sends back is stored, so the local row mirrors the
            // server's copy rather than the arguments passed in.
            if (savedEntry != null) insertEmployee(savedEntry)
            response
        } catch (e: Exception){
            e.printStackTrace()
            // Any failure, including a failed upload, maps to this one message with a null
            // employee.
            EmployeeAddingResponse(null, "Could not connect with our server")
        }
    }

    suspend fun updateEmployee(
        uid: String?,
        sid: String?,
        id: String?,
        name: String?,
        employee_id: String?,
        position: String?,
        address: String?,
        mobile: String?,
        email: String?,
        salary: String?,
        image: File?
    ): EmployeeAddingResponse {
        return try {
            if (getSizeInMb(image) > 14.0){
                return EmployeeAddingResponse(null, "File size too big. Max 12 MB")
            }
            // Unlike addEmployee, the no-image case sends null for the image field.
            val response = if (image == null) {
                client.updateEmployee(
                    uid, sid, id, name, employee_id, position, address, mobile, email, salary, null
                )
            } else {
                val type = "contact".toRequestBody("text/plain".toMediaTypeOrNull())
                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                val photo: MultipartBody.Part = createFormData("image", image.name, requestFile)
                val post = client.upload(uid, photo, type)
                client.updateEmployee(
                    uid, sid, id, name, employee_id, position, address, mobile, email, salary, post.url
                )
            }
            val savedEntry = response.employee
            // If the returned entry differs from the stored row, insertEmployee writes it; an
            // unchanged entry leads to no write.
            if (savedEntry != null) insertEmployee(savedEntry)
            response
        } catch (e: Exception){
            e.printStackTrace()
            EmployeeAddingResponse(null, "Could not connect with our server")
        }
    }

    suspend fun deleteEmployee(uid: String?, sid: String?, id: String): EmployeeAddingResponse {
        return try {
            // The server delete runs first. The local row is removed only if that call returned
            // without throwing, so a failed request leaves the local copy in place. The server's
            // response is passed back unchanged.
            val newList = client.deleteEmployee(uid, sid, id)
            employeeDao.delete(id)
            newList
        } catch (e: Exception){
            e.printStackTrace()
            EmployeeAddingResponse(null, "Could not connect with our server")
        }
    }

    //Customer

    suspend fun addCustomer(
        uid: String?,
        sid: String?,
        name: String?,
        email: String?,
        address: String?,
        mobile: String?,
        image: File?
    ): CustomerAddingResponse {
        return try {
            if (getSizeInMb(image) > 14.0){
                return CustomerAddingResponse(null, "File size too big. Max 12 MB")
            }
            // Same shape as addEmployee, with the customer fields, the customer endpoint and
            // insertCustomer.
            val response = if (image == null){
                client.addCustomer(uid, sid, name, email, address, mobile, "")
            } else {
                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                val type = "contact".toRequestBody("text/plain".toMediaTypeOrNull())
                val body: MultipartBody.Part = createFormData("image", image.name, requestFile)
                val post = client.upload(uid, body, type)
                client.addCustomer(uid, sid, name, email, address, mobile, post.url)
            }
            val savedEntry = response.customer
            if (savedEntry != null) insertCustomer(savedEntry)
            response
        } catch (e: Exception){
            e.printStackTrace()
            CustomerAddingResponse(null, "Could not connect with our server")
        }
    }

    suspend fun updateCustomer(
        uid: String?,
        sid: String?,
        id: String?,
        name: String?,
        email: String?,
        address: String?,
        mobile: String?,
        image: File?
    ): CustomerAddingResponse {
        return try {
            if (getSizeInMb(image) > 14.0){
                return CustomerAddingResponse(null, "File size too big. Max 12 MB")
            }
            // Same shape as updateEmployee; the no-image case sends null for the image field.
            val response = if (image == null) {
                client.updateCustomer(
                    uid, sid, id, name, email, address, mobile, null
                )
            } else {
                val type = "contact".toRequestBody("text/plain".toMediaTypeOrNull())
                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                val photo: MultipartBody.Part = createFormData("image", image.name, requestFile)
                val post = client.upload(uid, photo, type)
                client.updateCustomer(
                    uid, sid, id, name, email, address, mobile, post.url
                )
            }
            val savedEntry = response.customer
            if (savedEntry != null) insertCustomer(savedEntry)
            response
        } catch (e: Exception){
            e.printStackTrace()
            CustomerAddingResponse(null, "Could not connect with our server")
        }
    }

    suspend fun deleteCustomer(uid: String?, sid: String?, id: String): CustomerAddingResponse {
        return try {
            // As in deleteEmployee, the local row is removed only after the server call returns
            // without throwing.
            val newList = client.deleteCustomer(uid, sid, id)
            customerDao.delete(id)
            newList
        } catch (e: Exception){
            e.printStackTrace()
            CustomerAddingResponse(null, "Could not connect with our server")
        }
    }
    //Supplier
    suspend fun addSupplier(
        uid: String?,
        sid: String?,
        name: String?,
        email: String?,
        address: String?,
        mobile: String?,
        suppliedItems: String?,
        image: File?
    ): SupplierAddingResponse {
        return try {
            if (getSizeInMb(image) > 14.0){
                // SupplierAddingResponse takes the message first and the supplier second, the
                // reverse of the employee and customer responses, in every branch of the supplier
                // methods.
                return SupplierAddingResponse("File size too big. Max 12 MB", null)
            }
            // Same upload-then-add sequence as addEmployee, with suppliedItems sent as an extra
            // field.
            val response = if (image == null){
                client.addSupplier(uid, sid, name, email, address, mobile, suppliedItems,"")
            } else {
                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                val type = "contact".toRequestBody("text/plain".toMediaTypeOrNull())
                val body: MultipartBody.Part = createFormData("image", image.name, requestFile)
                val post = client.upload(uid, body, type)
                client.addSupplier(uid, sid, name, email, address, mobile, suppliedItems, post.url)
            }
            val savedEntry = response.supplier
            if (savedEntry != null) insertSupplier(savedEntry)
            response
        } catch (e: Exception){
            e.printStackTrace()
            SupplierAddingResponse("Could not connect with our server", null)
        }
    }

    suspend fun updateSupplier(
        uid: String?,
        sid: String?,
        id: String?,
        name: String?,
        email: String?,
        address: String?,
        mobile: String?,
        suppliedItems: String?,
        image: File?
    ): SupplierAddingResponse {
        return try {
            if (getSizeInMb(image) > 14.0){
                return SupplierAddingResponse("File size too big. Max 12 MB", null)
            }
            // Same shape as updateEmployee, with suppliedItems added and null sent when there is
            // no image.
            val response = if (image == null) {
                client.updateSupplier(
                    uid, sid, id, name, email, address, mobile, suppliedItems, null
                )
            } else {
                val type = "contact".toRequestBody("text/plain".toMediaTypeOrNull())
                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                val photo: MultipartBody.Part = createFormData("image", image.name, requestFile)
                val post = client.upload(uid, photo, type)
                client.updateSupplier(
                    uid, sid, id, name, email, address, mobile, suppliedItems, post.url
                )
            }
            val savedEntry = response.supplier
            if (savedEntry != null) insertSupplier(savedEntry)
            response
        } catch (e: Exception){
            e.printStackTrace()
            SupplierAddingResponse("Could not connect with our server", null)
        }
    }

    suspend fun deleteSupplier(uid: String?, sid: String?, id: String): SupplierAddingResponse {
        return try {
            // Server delete first, then the local delete; on failure the message-first response is
            // returned and the local row stays.
            val newList = client.deleteSupplier(uid, sid, id)
            supplierDao.delete(id)
            newList
        } catch (e: Exception){
            e.printStackTrace()
            SupplierAddingResponse("Could not connect with our server", null)
        }
    }

    suspend fun cleanLocalEmployeeDB(remoteList: List<Employee>?, shopId: String) {
        // A null list means the fetch failed, so nothing is deleted. An empty list is different:
        // it removes every local employee for shopId.
        if(remoteList == null){
            return
        } else{
            // The comparison and deletions run in a launched IO coroutine that this function does
            // not wait for, so it returns before any row is removed.
            CoroutineScope(Dispatchers.IO).launch {
                val localList = employeeDao.getAllEmployeeSuspend(shopId)
                // Selects local entries whose id is absent from remoteList. For local ids a, b, c
                // and remote ids a, c, only b is deleted. Each local entry scans the whole remote
                // list.
                val listToDelete = localList.filter { localEntry ->
                    !remoteList.any { it.id == localEntry.id }
                }
                listToDelete.forEach { entry ->
                    employeeDao.delete(entry.id)
                }
            }
        }
    }

    suspend fun cleanLocalCustomerDB(remoteList: List<Customer>?, shopId: String) {
        // Same rule as cleanLocalEmployeeDB: null skips cleaning, and an empty list removes every
        // local customer for shopId.
        if(remoteList == null){
            return
        } else{
            CoroutineScope(Dispatchers.IO).launch {
                val localList = customerDao.getAllCustomerSuspend(shopId)
                // Matching is by id only, so a customer present on both sides stays even when its
                // other fields differ.
                val listToDelete = localList.filter { localEntry ->
                    !remoteList.any { it.id == localEntry.id }
                }
                listToDelete.forEach { entry ->
                    customerDao.delete(entry.id)
                }
            }

        }
    }

    suspend fun cleanLocalSupplierDB(remoteList: List<Supplier>?, shopId: String) {
        // Same rule as the other clean methods: null skips cleaning, and an empty list removes
        // every local supplier for shopId.
        if(remoteList == null){
            return
        } else{
            CoroutineScope(Dispatchers.IO).launch {
                val localList = supplierDao.getAllSupplierSuspend(shopId)
                // Deletes each local supplier whose id the server list lacks, inside a background
                // coroutine the caller does not wait for.
                val listToDelete = localList.filter { localEntry ->
                    !remoteList.any { it.id == localEntry.id }
                }
                listToDelete.forEach { entry ->
                    supplierDao.delete(entry.id)
                }
            }

        }
    }


}
