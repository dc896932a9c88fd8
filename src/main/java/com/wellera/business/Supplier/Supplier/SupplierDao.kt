/*
 * Room stores suppliers and reads them per shop, either as LiveData that emits again when the
 * table changes or as a one-off list from a suspend call.
 */
package com.wellera.business.Supplier.Supplier

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.wellera.business.People.Supplier.Supplier

@Dao
interface SupplierDao {
    /**
     * A supplier whose key already exists replaces the stored row, so an edit reaches the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: Supplier)

    /**
     * Returns null when no row has the given supplier_id.
     */
    @Query("select * from supplier where supplier_id=:id")
    suspend fun getSupplierByID(id:String):Supplier?


    @Query("select * from supplier where shop_id=:shopId")
    fun getAllSupplier(shopId: String): LiveData<List<Supplier>>


    @Query("select * from supplier where shop_id=:shopId")
    suspend fun getAllSupplierSuspend(shopId: String): List<Supplier>

    /**
     * Clears the suppliers of every shop, not just one.
     */
    @Query("delete from supplier")
    suspend fun deleteAll()

    /**
     * Deleting an id that has no row changes nothing.
     */
    @Query("delete from supplier where supplier_id=:id")
    suspend fun delete(id:String)

}
