/*
 * Room data access for the quick_product_table entity DefaultProduct. It offers keyed insert,
 * update, lookup and delete by pid, category queries and whole-table count and clear. Callers use
 * the suspend functions from coroutines, while the category reads come back as observable LiveData
 * or a paging source that Room refreshes when the table changes.
 */
package com.wellera.business.DefaultProduct.QuickAdd

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.wellera.business.Product.QuickAdd.DefaultProduct

@Dao
public interface QuickProductDao {

    /**
     * REPLACE overwrites an existing row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(defaultProduct: DefaultProduct)


    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(defaultProduct: DefaultProduct)

    /**
     * This runs the same statement as deleteById, removing the rows whose pid matches.
     */
    @Query("Delete from quick_product_table where pid=(:pid)")
    suspend fun delete(pid: String)

    @Query("select * from quick_product_table where pid=(:pid)")
    suspend fun getDefaultProductByIdSuspend(pid: String): DefaultProduct

    /**
     * LIKE only matches patterns the caller writes into the string, so "%Food%" matches any
     * category_root that contains Food, while plain "Food" needs an exact match.
     */
    @Query("Select * from quick_product_table where category_root like :categories")
    fun getAllDefaultProductsByCategory(categories: String): LiveData<List<DefaultProduct>>

    /**
     * Matches rows whose category_root equals any value in the list. The factory feeds paged
     * lists.
     */
    @Query("Select * from quick_product_table where category_root in (:categories)")
    fun getAllDefaultProductsByCategory(categories: List<String>):DataSource.Factory<Int,DefaultProduct>

    @Query("delete from quick_product_table where pid=:id")
    suspend fun deleteById(id:String)

    /**
     * Returns 0 when the table is empty.
     */
    @Query("SELECT  COUNT(1) AS size FROM quick_product_table;")
    suspend fun getDBSize():Int

    @Query("delete from quick_product_table")
    suspend fun deleteAll()
}
