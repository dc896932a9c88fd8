/*
 * Room queries on salary_table: LiveData lists that re-emit when the table changes, single-row
 * lookups by id, an insert that replaces a row with an existing key, and deletes.
 */
package com.wellera.business.Salary.Salary

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.wellera.business.Expense.Salary.Salary

@Dao
interface SalaryDao {

    @Query("SELECT * FROM salary_table ORDER BY name DESC")
    fun getAllSalary(): LiveData<List<Salary>>

    /**
     * Filters on the e_id column, still sorted by name descending.
     */
    @Query("SELECT * FROM salary_table where e_id = :eid ORDER BY name DESC")
    fun getAllSalaryByEmployee(eid: String): LiveData<List<Salary>>

    @Query("SELECT * FROM salary_table where id = :id ")
    suspend fun getAllSalaryBId(id: String): Salary

    /**
     * Blocking, non-suspend lookup that returns null when no row has this id.
     */
    @Query("SELECT * FROM salary_table where id = :id LIMIT 1")
     fun getAllSalaryByID(id: String): Salary?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: Salary)

    @Query("DELETE FROM salary_table where id= :eid")
    suspend fun delete(eid: String)

    @Query("DELETE FROM salary_table")
    suspend fun deleteAll()
}
