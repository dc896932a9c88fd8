package com.wellera.business.Due.DueList

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DueListItemDao {
    @Query("SELECT * from due_item_table where mobile_number = :number ORDER BY time DESC")
    fun getDueItemByMobile(number: String): LiveData<List<DueItems>>

    /**
     * day is "yyyy-MM-dd"; time starts with it.
     */
    @Query("SELECT * from due_item_table where time like :day || '%'")
    fun getRecordByDay(day: String): LiveData<List<DueItems>>

    /**
     * Both ends are "yyyy-MM-dd" days and both are included.
     */
    @Query("SELECT * from due_item_table where date(time) BETWEEN :start AND :end")
    fun getAllDueItemByTime(start: String, end: String): LiveData<List<DueItems>>

    @Query("SELECT * from due_item_table where mobile_number = :mobile")
    suspend fun getDueItemByMobileSuspend(mobile: String): List<DueItems>

    /**
     * An item from the server is found by its id, a local one by its local_id.
     */
    @Query("SELECT * from due_item_table where id = :id or local_id = :local_id")
    suspend fun getDueItemByID(id: Int?, local_id: Int?): DueItems?

    @Query("SELECT * from due_item_table where local_id = :localId")
    suspend fun getDueItemByID(localId: Int): DueItems?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: DueItems): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: DueItems): Int

    @Delete
    suspend fun delete(item: DueItems)

    @Query("DELETE FROM due_item_table")
    suspend fun deleteAll()
}
