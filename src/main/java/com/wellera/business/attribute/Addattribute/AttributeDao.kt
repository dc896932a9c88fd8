/*
 * Room data access for ProductAttribute rows in attribute_table, where pid groups rows under a
 * product id and id picks one row. Rows are written by a replacing insert and read either as
 * observable LiveData or by suspend calls, and can be deleted per product, per id or all at once.
 */
package com.wellera.business.attribute.Addattribute

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.wellera.business.Product.ProductAttribute.ProductAttribute

@Dao
interface AttributeDao {


    /**
     * A row whose primary key already exists is overwritten instead of raising a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(attribute: ProductAttribute)

    /**
     * Observers get a fresh list whenever the table changes.
     */
    @Query("SELECT * FROM attribute_table WHERE pid = :productId")
    fun getAllattributes(productId: String?): LiveData<List<ProductAttribute>>

    @Query("SELECT * FROM attribute_table WHERE pid = :productId")
    suspend fun getAllattributesSuspend(productId: String?): List<ProductAttribute>

/**
 * Returns null when no row has this id.
 */
@Query("SELECT * FROM attribute_table WHERE id = :id")
suspend fun getAllattributesByID(id: String?): ProductAttribute?

    @Query("SELECT * FROM attribute_table WHERE pid = :productId")
    suspend fun getAllattributeSuspend(productId: String?): List<ProductAttribute>

    @Query("SELECT * FROM attribute_table")
    suspend fun getAllattributeSuspend(): List<ProductAttribute>


    // Delete all data from the table
    @Query("DELETE FROM attribute_table")
    suspend fun deleteAll()

    @Query("DELETE FROM attribute_table WHERE pid = :pid")
    suspend fun delete(pid:String?)

    @Query("DELETE FROM attribute_table WHERE id = :id")
    suspend fun deleteById(id:String?)

}
