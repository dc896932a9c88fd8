/*
 * Exposes expense data to the UI, backed by an ExpenseRepository built over the local expense
 * database DAO. On creation it refreshes global values, reads the user token and shop ID, and asks
 * the repository for all expenses of that shop. Most query methods pass straight through to the
 * repository, returning its LiveData or suspending lists. getAllExpense also fetches the remote
 * list on the IO dispatcher and hands it to cleanLocalDB for that shop. addExpense reports each
 * add through its own fresh LiveData.
 */
package com.wellera.business.Expense

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ajithvgiri.searchdialog.SearchListItem
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpenseViewmodel(application: Application) : AndroidViewModel(application) {

    //repository
    val expenseRepository: ExpenseRepository

    fun getExpenseAddedResponse(): MutableLiveData<ExpenseAddingResponse> {
        return expenseAddedResponse
    }

    fun getSearchListItem(): MutableLiveData<SearchListItem> {
        return searchListItem
    }

    private val expenseAddedResponse = MutableLiveData<ExpenseAddingResponse>()
    private val searchListItem = MutableLiveData<SearchListItem>()




    /**
     * The repository is assigned before the coroutine below runs, because that coroutine uses it.
     * The list returned by the startup fetch is not kept.
     */
    init {
        val expenseDao = ExpenseDatabase.getDatabase(application).expenseDao()
        expenseRepository = ExpenseRepository(expenseDao)


        //sync on start
        viewModelScope.launch {
            GlobalValueHelper.updateAllGlobals(application)
            val uid = TokenHelper.getToken(application)
            val sid = TokenHelper.getShopID(application)
            // The shop ID is passed as a string because the repository call takes String
            // parameters.
            expenseRepository.getAllExpense(uid, sid.toString())

        }
    }


    //live data from repository; the remote list is fetched in the background and used to clean the local DB
    fun getAllExpense(uid: String, sid: String): LiveData<List<Expense>> {
        // The local LiveData is returned at once, before this fetch ends. cleanLocalDB runs only
        // when the fetch yields a non-null list.
        viewModelScope.launch (Dispatchers.IO){
            val expList = expenseRepository.getAllExpense(uid, sid)
            expList?.let{expenseRepository.cleanLocalDB(it,sid)}
        }
        return expenseRepository.getAllExpenseFromLocalDB(sid)
    }

    fun getAllTodayExpense(): LiveData<List<Expense>>{
        return expenseRepository.getAllTodayExpense()
    }

    fun getAllLastMonthExpense(): LiveData<List<Expense>>{
        return expenseRepository.getAllLastMonthExpense()
    }

    suspend fun getAllLastMonthExpenseSuspend(): List<Expense>{
        return expenseRepository.getAllLastMonthExpenseSuspend()
    }

    suspend fun getAllExpenseByDateSuspend(from:String, to:String): List<Expense>{
        return expenseRepository.getAllExpenseByDateSuspend(from, to)
    }

    fun getAllExpenseByDay(day: String): LiveData<List<Expense>>{
        return expenseRepository.getAllExpenseByDay(day)
    }

    fun getAllExpenseByDate(from:String, to: String): LiveData<List<Expense>>{
        return expenseRepository.getAllExpenseByDate(from, to)
    }

    fun addExpense(
        uid: String, sid: String, type: String, purpose: String, details: String,
        amount: String, time: String
    ): MutableLiveData<ExpenseAddingResponse> {
        // Each call gets a fresh holder, so a caller observes only its own add result. A null
        // repository response is posted as a null value.
        val expenseAdded = MutableLiveData<ExpenseAddingResponse>()
        viewModelScope.launch {
            val expenseAddingResponse: ExpenseAddingResponse? = expenseRepository.addExpense(
                uid, sid, type, purpose, details,
                amount, time
            )
            expenseAdded.value = expenseAddingResponse
        }
        return expenseAdded
    }

}
