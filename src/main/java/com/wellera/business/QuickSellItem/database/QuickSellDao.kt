/*
 * Declares the Room reads and writes on the quick_sell table, with most lookups offered both as
 * LiveData for observing and as a suspend call for one-off reads.
 */
package com.wellera.business.QuickSellItem.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.wellera.business.Transaction.model.QuickSellItem

@Dao
interface QuickSellDao {

    /**
     * Sorts by the table's first column in descending order and keeps one row, so when several
     * rows share the transaction id only the one with the highest first-column value is emitted.
     */
    @Query("select * from quick_sell where transaction_local_id = :transactionLocalId order by 1 DESC limit 1")
    fun getQuickSellOfTransaction(transactionLocalId: Int) : LiveData<QuickSellItem>

    /**
     * Returns null when no row has this transaction id.
     */
    @Query("select * from quick_sell where transaction_local_id = :transactionLocalId order by 1 DESC limit 1")
    suspend fun getQuickSellOfTransactionSuspend(transactionLocalId: Int) : QuickSellItem?

    @Query("select * from quick_sell")
    fun getAllQuickSell() : LiveData<List<QuickSellItem>>

    @Query("select * from quick_sell")
    suspend fun getAllQuickSellSuspend() : List<QuickSellItem>

    @Query("select * from quick_sell where uid = :id")
    suspend fun getAllQuickSellByIdSuspend(id: Int) : QuickSellItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(quickSellItem: QuickSellItem) : Long

    /**
     * Room matches the row by primary key; if no row matches, nothing changes.
     */
    @Update
    suspend fun update(quickSellItem: QuickSellItem)

    @Delete
    suspend fun delete(quickSellItem: QuickSellItem)

    @Query("delete from quick_sell where uid = :tid")
    suspend fun delete(tid: String)

    /**
     * Empties the whole table.
     */
    @Query("delete from quick_sell")
    suspend fun deleteAll()

}
