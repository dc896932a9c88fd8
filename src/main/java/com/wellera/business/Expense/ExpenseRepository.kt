/*
 * Mirrors shop expenses between a remote web service and a local DAO-backed store. Remote fetches
 * and additions write each returned expense locally through insert, which launches its own IO
 * coroutine, so callers get the response before those writes finish. Read methods pass the DAO's
 * LiveData or suspend results straight through, and cleanLocalDB removes local rows whose ids are
 * absent from a remote list.
 */
package com.wellera.business.Expense

import androidx.lifecycle.LiveData
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpenseRepository(private val expenseDao: ExpenseDao) {

    val client: Webservice

    init {
        client = WebServiceClient.getWebservice()
    }

    fun getAllExpenseFromLocalDB(sid: String): LiveData<List<Expense>> {
        return expenseDao.getAllExpense(sid)
    }

    suspend fun getAllExpense(uid: String?, sid: String?): List<Expense>? {
        return try {
            val response = client.getAllExpense(uid, sid)
            // Each fetched expense is stored locally; an exception from the fetch makes this
            // return null instead of throwing.
            for (x in response) {
                insert(x)
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun insert(expense: Expense?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Writes only when the stored record with this id is not equal to the given one, so
            // unchanged expenses are skipped; the expense must be non-null.
            if (expenseDao.getAllExpenseByID(expense!!.id) != expense) {
                expenseDao.insert(expense)
            }
        }
    }

    suspend fun addExpense(
        uid: String?,
        sid: String?,
        type: String?,
        purpose: String?,
        details: String?,
        amount: String?,
        time: String?
    ): ExpenseAddingResponse? {
        return try {
            val response =
                client.addExpense(uid, sid, type, purpose, details, amount, time)
            val expense = response.expense
            // A response without an expense leaves the local store untouched and is still
            // returned.
            if (expense != null)
                insert(expense)
            response
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure becomes a response with no expense and a fixed message rather than an
            // exception.
            ExpenseAddingResponse(null, "Could not connect with our server")
        }
    }

    fun getAllTodayExpense(): LiveData<List<Expense>> {
        return expenseDao.getTodayExpenseRecord()
    }

    fun getAllLastMonthExpense(): LiveData<List<Expense>> {
        return expenseDao.getLastMonthRecord()
    }

    suspend fun getAllLastMonthExpenseSuspend(): List<Expense> {
        return expenseDao.getLastMonthRecordSuspend()
    }

    suspend fun getAllExpenseByDateSuspend(from: String, to: String): List<Expense> {
        return expenseDao.getAllExpenseByTimeSuspend(from, to)
    }

    fun getAllExpenseByDay(day: String): LiveData<List<Expense>> {
        return expenseDao.getAllExpenseByDay(day)
    }

    fun getAllExpenseByDate(from: String, to: String): LiveData<List<Expense>> {
        return expenseDao.getAllExpenseByTime(from, to)
    }

    // Deletes the shop's local expenses that are no longer present in the remote list
    suspend fun cleanLocalDB(remoteList: List<Expense>, shopId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val allExpense = expenseDao.getAllExpenseSuspend(shopId)
            val filteredList: List<Expense> =
                allExpense.filter { a -> remoteList.none { b -> a.id == b.id } }
            for (x in filteredList) {
                expenseDao.delete(x.id, shopId)
            }
        }
    }
}
