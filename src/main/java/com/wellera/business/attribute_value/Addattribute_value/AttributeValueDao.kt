/*
 * Room access to Attributevalue rows in attribute_value_table, where aid groups values under an
 * attribute id and id picks one value. Every call is a suspend function, so it must run from a
 * coroutine.
 */
package com.wellera.business.attribute_value.Addattribute_value

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.wellera.business.Product.AddProduct.Attributevalue

@Dao
interface AttributeValueDao {

    /**
     * An existing row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(attribute_value: Attributevalue)

    @Query("SELECT * FROM attribute_value_table WHERE aid = :attrId")
    suspend fun getAllAttributeValues(attrId: String?): List<Attributevalue>

@Query("SELECT * FROM attribute_value_table")
suspend fun getAllAttributeValues(): List<Attributevalue>

@Query("SELECT * FROM attribute_value_table WHERE id = :attrId")
suspend fun getAllAttributeValuesByID(attrId: String?): Attributevalue?

    // Delete all data from the table
    @Query("DELETE FROM attribute_value_table")
    suspend fun deleteAll()

    /**
     * Removes every value under one attribute id in a single statement.
     */
    @Query("DELETE FROM attribute_value_table WHERE aid = :aid")
    suspend fun delete(aid:String?)

    @Query("DELETE FROM attribute_value_table WHERE id = :id")
    suspend fun deleteById(id:String?)

}
