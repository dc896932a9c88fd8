/*
 * Room data access for employee_table rows. The LiveData queries emit again whenever the table
 * changes, while the suspend versions return a one-time snapshot and must run inside a coroutine.
 * Per-shop lists come with the newest id first, and insert overwrites any row with the same
 * primary key instead of failing.
 */
package com.wellera.business.Employee.Employee

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.wellera.business.People.Employee.Employee

@Dao
interface EmployeeDao {
    @Query("SELECT * FROM employee_table WHERE shop_id = :shopId ORDER BY id DESC")
    fun getAllEmployee(shopId: String): LiveData<List<Employee>>

    @Query("SELECT * FROM employee_table WHERE shop_id = :shopId ORDER BY id DESC")
    suspend fun getAllEmployeeSuspend(shopId: String): List<Employee>

    @Query("SELECT * FROM employee_table WHERE id = :id")
    suspend fun getAllEmployeeByID(id: String): Employee

    @Query("SELECT * FROM employee_table WHERE designation = :position")
    fun getAllEmployeeByType(position: String): LiveData<List<Employee>>

    /**
     * If several rows share the name, only one of them is emitted.
     */
    @Query("SELECT * FROM employee_table WHERE customer_name = :name")
    fun getEmployeeByName(name: String): LiveData<Employee>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: Employee)

    @Query("DELETE FROM employee_table")
    suspend fun deleteAll()

    @Query("DELETE FROM employee_table WHERE id == :id")
    suspend fun delete(id: String)

}
