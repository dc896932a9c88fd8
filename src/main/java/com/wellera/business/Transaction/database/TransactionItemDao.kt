/*
 * Room access to transaction_item_table, where each item is linked to its parent transaction
 * through tid. LiveData queries re-emit on table changes, and suspend methods return one result to
 * a coroutine. Since items live in a different database from transactions, the two tables are read
 * and written separately.
 */
package com.wellera.business.Transaction.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.wellera.business.Transaction.model.TransactionItem

@Dao
interface TransactionItemDao {


    /**
     * Takes tid as a String, while getTransactionItemByTID below takes an Int for the same column.
     */
    @Query("SELECT * FROM transaction_item_table where tid = :tid")
    fun getAllTransactionItem(tid : String) : LiveData<List<TransactionItem>>

    /**
     * Highest tiid first.
     */
    @Query("SELECT * FROM transaction_item_table order by tiid desc")
    suspend fun getAllTransactionItemSuspend() : List<TransactionItem>


    /**
     * Returns null when no item has this tiid.
     */
    @Query("SELECT * FROM transaction_item_table where tiid = :tiid")
    suspend fun getTransactionItemById(tiid : String) : TransactionItem?

    @Query("SELECT * FROM transaction_item_table where local_id = :lid")
    suspend fun getTransactionItemByLocalId(lid : String) : TransactionItem?


    @Query("SELECT * FROM transaction_item_table where tid = :tid or local_tid = :tid")
    fun getTransactionItemByLocalTID(tid : String) : LiveData<List<TransactionItem>>

    /**
     * The Int overload matches one transaction, and the List overload below matches any of
     * several.
     */
    @Query("SELECT * FROM transaction_item_table where tid = :tid ")
    fun getTransactionItemByTID(tid : Int) : LiveData<List<TransactionItem>>

    @Query("SELECT * FROM transaction_item_table where tid = :tid ")
    suspend fun getTransactionItemByTIDSuspend(tid : Int) : List<TransactionItem>

    /**
     * Room binds each list element as its own parameter inside IN.
     */
    @Query("SELECT * FROM transaction_item_table where tid IN (:tid) ")
    fun getTransactionItemByTID(tid : List<Int>) : LiveData<List<TransactionItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transactionItem: TransactionItem):Long

    /**
     * Batch insert, where any conflicting item is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transactionItem: List<TransactionItem>)

    @Update
    suspend fun update(transactionItem: TransactionItem)

    @Delete
    suspend fun delete(transactionItem: TransactionItem)

    /**
     * Deletes every item whose tid equals the argument, so it removes all items of that
     * transaction.
     */
    @Query("delete from transaction_item_table where tid = :tiid")
    suspend fun delete(tiid : String)

    /**
     * Clears all items.
     */
    @Query("DELETE FROM transaction_item_table")
    suspend fun deleteAll()

}
