/*
 * Room data-access interface for customer rows: inserts and deletes run as suspend calls, while
 * getAllCustomer and getCustomer return LiveData that Room re-queries whenever customer_table
 * changes.
 */
package com.wellera.business.Customer.Customer

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.wellera.business.People.Customers.Customer

@Dao
interface CustomerDao {

    // an existing customer with the same key is replaced instead of
    // failing the insert


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: Customer)

    @Query("DELETE FROM customer_table")
    suspend fun deleteAll()

    /**
     * Deleting an id with no matching row changes nothing and raises no error.
     */
    @Query("DELETE FROM customer_table WHERE id = :id")
    suspend fun delete(id:String)


    /**
     * One-shot, unordered list for a shop, unlike the observable variant below, which is sorted by
     * customer_name.
     */
    @Query("SELECT * FROM customer_table WHERE shop_id = :shopId")
    suspend fun  getAllCustomerSuspend(shopId:String):List<Customer>

    @Query("SELECT * FROM customer_table WHERE shop_id = :shopId ORDER BY customer_name")
    fun getAllCustomer(shopId:String): LiveData<List<Customer>>


    @Query("SELECT * FROM customer_table WHERE id = :id ORDER BY customer_name")
    fun getCustomer(id:String): LiveData<Customer>

    @Query("SELECT * FROM customer_table WHERE id = :id ORDER BY customer_name")
    suspend fun getCustomerByID(id:String): Customer

}
