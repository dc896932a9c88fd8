/*
 * Room queries over expense_table. Times are stored as text, so the date filters compare strings
 * by prefix or range. LiveData variants re-emit whenever the table changes, while the others
 * return one snapshot.
 */
package com.wellera.business.Expense

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ExpenseDao {

    /**
     * An existing id is replaced, so a row changed on the server is stored again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: Expense)

    @Query("Select * from expense_table where shop_id=:shopId order by time DESC")
    fun getAllExpense(shopId: String): LiveData<List<Expense>>

    /**
     * This is not a suspend function, so it blocks the calling thread; by default Room rejects
     * queries made on the main thread.
     */
    @Query("Select * from expense_table where shop_id=:shopId order by time DESC")
    fun getAllExpenseSuspend(shopId: String): List<Expense>

    @Query("Select * from expense_table where expense_table.id =:id ")
    fun getAllExpenseByID(id: String): Expense

    @Query("Select * from expense_table where type =:type order by time DESC")
    fun getAllExpenseByType(type: String): LiveData<List<Expense>>

    /**
     * A prefix such as YYYY-MM-DD matches every time that begins with it. Like the type query
     * above, this one does not filter by shop, so rows from all shops come back.
     */
    @Query("Select * from expense_table where time like:day || '%'")
    fun getAllExpenseByDay(day: String): LiveData<List<Expense>>

    /**
     * Today's local date in YYYY-MM-DD form, so only times stored in that form can match.
     */
    @Query("Select * from expense_table where time like date('now', 'localtime') || '%'")
    fun getTodayExpenseRecord(): LiveData<List<Expense>>

    /**
     * Takes local now, moves to the start of the month and then back one month, and keeps YYYY-MM.
     * In January this yields December of the previous year.
     */
    @Query("Select * from expense_table where time like strftime('%Y-%m', 'now', 'localtime', 'start of month', '-1 month') || '%'")
    fun getLastMonthRecord(): LiveData<List<Expense>>

    @Query("Select * from expense_table where time like strftime('%Y-%m', 'now', 'localtime', 'start of month', '-1 month') || '%'")
    suspend fun getLastMonthRecordSuspend(): List<Expense>

    /**
     * BETWEEN compares text and includes both ends. If :to is a bare YYYY-MM-DD, a time of
     * YYYY-MM-DD 10:00 on that same day sorts after it and is excluded.
     */
    @Query("Select * from expense_table where time  BETWEEN :from AND :to")
    fun getAllExpenseByTime(from: String, to: String): LiveData<List<Expense>>

    @Query("Select * from expense_table where time  BETWEEN :from AND :to")
    suspend fun getAllExpenseByTimeSuspend(from: String, to: String): List<Expense>

    @Query("DELETE FROM expense_table")
    suspend fun deleteAll()

    /**
     * A row is deleted only when both the id and the shop match; a mismatched shop deletes
     * nothing.
     */
    @Query("DELETE FROM expense_table where id =:id and shop_id =:sid")
    suspend fun delete(id: String, sid: String)
}
