/*
 * Declares the Room queries and writes for transaction_table. Methods returning LiveData re-run
 * their query and emit a new list whenever the table changes, while the suspend variants return
 * one snapshot and must be called from a coroutine. The date filters compare
 * last_modification_time as text, so they assume it starts with SQLite's YYYY-MM-DD date form.
 */
package com.wellera.business.Transaction.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Update
import com.wellera.business.Transaction.model.Transaction

@Dao
interface TransactionDao {

    /**
     * Filters by shop and puts the highest tid first.
     */
    @Query("SELECT * FROM transaction_table where shop_id = :shopId order by tid desc")
    fun getAllTransaction(shopId:String) : LiveData<List<Transaction>>

    @Query("SELECT * FROM transaction_table")
    suspend fun getAllTransactionSuspend() : List<Transaction>


    /**
     * Excludes rows whose tid is -1 as well as every tid in the list; Room expands the list into
     * one bound parameter per element.
     */
    @Query("SELECT * FROM transaction_table where tid != -1 and tid not in (:tids)")
    suspend fun getAllNotIn(tids : List<Int>): List<Transaction>

    /**
     * Only empty strings are dropped; with no DISTINCT, a name repeated across rows appears once
     * per row.
     */
    @Query("SELECT emp_name FROM transaction_table where emp_name != ''")
    fun getAllName(): LiveData<List<String>>

    /**
     * As with names, the same mobile number comes back once for every row that carries it.
     */
    @Query("SELECT customer_mobile FROM transaction_table where customer_mobile != ''")
    fun getAllNumber(): LiveData<List<String>>

    /**
     * Matches the barcode argument against tid; there is no separate barcode column in this query.
     */
    @Query("SELECT * FROM transaction_table where tid = :barcode")
    fun getAllTransactionByBarcode(barcode: String) : LiveData<List<Transaction>>

    /**
     * Room skips compile-time checking of this query against the schema, so a wrong column name
     * only fails when the query runs.
     */
    @SkipQueryVerification
    @Query("SELECT * FROM transaction_table where remaining != 0 and payment_type = :paymentType")
    fun getAllDueList(paymentType :String): LiveData<List<Transaction>>

    /**
     * BETWEEN on text is inclusive and lexicographic, so a value equal to `to` matches but a
     * longer value that has `to` as a prefix sorts after it and is left out.
     */
    @Query("SELECT * FROM transaction_table where last_modification_time != '' and (last_modification_time BETWEEN :from and :to) order by last_modification_time desc")
    fun getAllTransactionByTime(from:String, to:String) : LiveData<List<Transaction>>

    @Query("SELECT * FROM transaction_table where last_modification_time BETWEEN :from and :to ")
    suspend fun getAllTransactionByTimeSuspend(from:String, to:String) : List<Transaction>

    /**
     * The payment type is fixed to 'credit' here, and rows with an empty modification time are
     * skipped.
     */
    @Query("Select * from transaction_table where customer_mobile = :mobile and payment_type = 'credit' and last_modification_time != ''")
    fun getTransactionByCustomer(mobile:String) : LiveData<List<Transaction>>


    /**
     * The query compares emp_id with the string argument.
     */
    @Query("Select * from transaction_table where emp_id = :eid")
    fun getTransactionByEmployee(eid:String) : LiveData<List<Transaction>>

    /**
     * Matches on either key; when tid and local_id point at different rows, LIMIT 1 with no ORDER
     * BY leaves open which row is returned.
     */
    @Query("SELECT * FROM transaction_table where tid = :tid or local_id = :local_id limit 1")
    suspend fun getTransactionById(tid :Int, local_id: Int) : Transaction?

    @Query("SELECT * FROM transaction_table where local_id = :lid limit 1")
    suspend fun getTransactionByLocalId(lid : String) : Transaction

    /**
     * Overloads the two-argument lookup by parameter count, and returns null when no row has this
     * tid.
     */
    @Query("SELECT * FROM transaction_table where tid = :tid limit 1")
    suspend fun getTransactionById(tid :Int) : Transaction?

    @Query("SELECT * FROM transaction_table where last_modification_time >= date('now', 'localtime', '-6 days') order by last_modification_time desc")
    fun getLastWeekRecord() : LiveData<List<Transaction>>


    /**
     * 'start of month' moves local today back to the first day of the month, so rows from the
     * first of the month onward are included.
     */
    @Query("SELECT * FROM transaction_table where last_modification_time >= date('now', 'localtime', 'start of month') order by last_modification_time desc")
    fun getMonthRecord() : LiveData<List<Transaction>>


    /**
     * date() yields YYYY-MM-DD, so this compares the stored text against the date 30 days before
     * local today.
     */
    @Query("SELECT * FROM transaction_table where last_modification_time >= date('now', 'localtime', '-30 days') order by last_modification_time desc ")
    fun getLastMonthRecord() : LiveData<List<Transaction>>

    @Query("SELECT * FROM transaction_table where last_modification_time >= date('now', 'localtime', '-30 days') ")
    suspend fun getLastMonthRecordSuspend() : List<Transaction>


    /**
     * The surrounding % wildcards match today's date anywhere in the stored text, so a date-time
     * value still matches.
     */
    @Query("SELECT * FROM transaction_table where last_modification_time like '%' || date('now', 'localtime') || '%'  order by last_modification_time desc")
    fun getTodayRecord() : LiveData<List<Transaction>>

    @Query("SELECT * FROM transaction_table where last_modification_time like '%' || date('now', 'localtime') || '%' ")
    suspend fun getTodayRecordSuspend() : List<Transaction>

    @Query("SELECT * FROM transaction_table where last_modification_time like '%' || date('now','localtime','-1 day') || '%' ")
    fun getYesterDayRecord() : LiveData<List<Transaction>>


    /**
     * The caller's day is placed straight into the LIKE pattern, so any % or _ inside it acts as a
     * wildcard.
     */
    @Query("SELECT * FROM transaction_table where last_modification_time like '%' || :day || '%' ")
    fun getRecordByDay(day:String) : LiveData<List<Transaction>>


    /**
     * REPLACE deletes a row with a conflicting key before inserting, and the returned Long is the
     * new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transaction: Transaction):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(transaction: List<Transaction>)

    /**
     * Finds the row by primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun update(transaction: Transaction)

    @Delete
    suspend fun delete(transaction: Transaction)

    @Delete
    suspend fun deleteAll(transaction: List<Transaction>)

    /**
     * Removes every row whose tid equals the given string.
     */
    @Query("delete from transaction_table where tid = :tid")
    suspend fun delete(tid : String)

    /**
     * Empties the whole table.
     */
    @Query("DELETE FROM transaction_table")
    suspend fun deleteAll()

}
