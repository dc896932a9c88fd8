/*
 * Room data access for due_table, with most queries scoped to one shop. Reads come in LiveData
 * form, which re-emits as the table changes, and in suspend form for one-shot reads from
 * coroutines.
 */
package com.wellera.business.Due.DueList

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DueDao {
    /**
     * last_update is a String column, so this ordering compares the stored text.
     */
    @Query("SELECT * from due_table WHERE shop_id= :shopId ORDER BY last_update ASC")
    fun getAllDue(shopId: String): LiveData<List<Due>>

    @Query("SELECT * from due_table WHERE shop_id= :shopId ORDER BY last_update ASC")
    suspend fun getAllDueSuspend(shopId: String): List<Due>

    @Query("SELECT * from due_table where local_id = :id")
    suspend fun getDueByLocalId(id: Int): Due?

    @Query("SELECT * from due_table where customer_mobile = :number and shop_id = :shopId")
    fun getDueByNumber(number: String, shopId: String): LiveData<Due>

    /**
     * Returns null when no row matches both the number and the shop.
     */
    @Query("SELECT * from due_table where customer_mobile = :number and shop_id = :shopId")
    suspend fun getDueByNumberSuspend(number: String, shopId: String): Due?

    @Query("SELECT * from due_table where customer_name = :name")
    fun getDueByName(name: String): Due

    /**
     * A row whose local_id already exists is replaced, and the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(due: Due): Long

    /**
     * Room finds the row to update by its local_id primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(due: Due)

    /**
     * Removes every row with that mobile within the given shop only.
     */
    @Query("DELETE FROM due_table where customer_mobile = :customer_mobile and shop_id = :sid")
    suspend fun delete(customer_mobile: String, sid: String)

    /**
     * Clears rows for all shops, not just one.
     */
    @Query("DELETE FROM due_table")
    suspend fun deleteAll()
}
