/*
 * An Android view model that builds one TransactionRepository from the DAOs of four databases. As
 * soon as it is created, it starts an IO coroutine that fetches transactions and then transaction
 * items from the server for the stored token and shop ID. Screens read transactions and items
 * through LiveData or suspend calls that forward to the repository, and date and day strings go
 * through convertToEnglishDigits first. The two exchange calls return a new MutableLiveData at
 * once and fill it later, so observers first see no value.
 */
package com.wellera.business.Transaction

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentTransactionAddedResponse
import com.wellera.business.Product.ProductDatabase
import com.wellera.business.QuickSell.database.QuickSellDatabase
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionAddedResponse
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransactionViewmodel(application: Application): AndroidViewModel(application) {

    /**
     * The single repository every method forwards to; it is assigned in init, before any other
     * method can run.
     */
    internal val transactionRepository:TransactionRepository
    var transactionByTime: LiveData<List<Transaction>>? = null

    init {
        val transactionDao = TransactionDatabase.getDatabase(application).transactionDao()
        val transactionItemDao = TransactionItemDatabase.getDatabase(application).transactionItemDao()
        val productDao = ProductDatabase.getDatabase(application).productDao()
        val quickSellDao = QuickSellDatabase.getDatabase(application).quickSellDao()
        // The argument order here is transaction, item, quick-sell, then product DAO, not the
        // order the DAOs are fetched above.
        transactionRepository= TransactionRepository(transactionDao, transactionItemDao,quickSellDao, productDao)

        // Sync transactions and their items from the server in the background
        viewModelScope.launch(Dispatchers.IO) {

            if (application!=null){
                // Without a token the whole sync stops here, so neither server call is made.
                val uid = TokenHelper.getToken(application) ?: return@launch
                val sid =TokenHelper.getShopID(application)
                transactionRepository.getAllTransaction(uid,sid)
                // This runs only after getAllTransaction returns, because both calls are
                // sequential in the same coroutine; the shop ID is read again and passed as text.
                val transactionIDList = transactionRepository.getAllTransactionItem(uid, TokenHelper.getShopID(application).toString())

            }

        }

    }

    fun getAllTransactionByCustomer(mobile: String):LiveData<List<Transaction>>{

        return transactionRepository.getTransactionByCustomer(mobile)
    }
    fun getAllTransactionByEmployee(mobile: String):LiveData<List<Transaction>>{

        return transactionRepository.getTransactionByEmployee(mobile)
    }
    fun getAllTransactionByToday():LiveData<List<Transaction>>{

        return transactionRepository.getTodayTransaction()
    }

    fun getYesterdayTransaction():LiveData<List<Transaction>>{

        return transactionRepository.getYesterdayTransaction()
    }

    fun getLastWeekTransaction():LiveData<List<Transaction>>{

        return transactionRepository.getLastWeekTransaction()
    }

    fun getLastMonthTransaction():LiveData<List<Transaction>>{

        return transactionRepository.getLastMonthTransaction()
    }


    fun getTransactionItemByTID(tid:Int):LiveData<List<TransactionItem>>{

        return transactionRepository.getAllTransactionItemByTID(tid)

    }


    /**
     * Overload taking several transaction IDs, returning the items of all of them in one LiveData.
     */
    fun getTransactionItemByTID(tid:List<Int>):LiveData<List<TransactionItem>>{

        return transactionRepository.getAllTransactionItemByTID(tid)

    }

    /**
     * Returns a plain list instead of LiveData, so it must be called from a coroutine.
     */
    suspend fun getAllTransactionItemByTIDSuspend(tid: Int):List<TransactionItem>{

        return transactionRepository.getAllTransactionItemByTIDSuspend(tid)

    }


    fun getAllTransactionByDay(day:String):LiveData<List<Transaction>>{

        // The day string is passed through convertToEnglishDigits before the repository query.
        return transactionRepository.getAllTransactionByDay(convertToEnglishDigits(day))

    }


    /**
     * Both ends of the range are converted the same way, so from and to reach the repository in
     * matching digit form.
     */
    fun getAllTransactionByDate(from:String, to:String):LiveData<List<Transaction>>{

        return transactionRepository.getAllTransactionByDate(convertToEnglishDigits(from),
            convertToEnglishDigits(to)
        )

    }
     suspend fun getAllTransactionByDateSuspend(from:String, to:String):List<Transaction>{

        return transactionRepository.getAllTransactionByDateSuspend(convertToEnglishDigits(from),
            convertToEnglishDigits(to)
        )

    }

     fun getAllTransactionItem(uid: String, sid:String):LiveData<List<TransactionItem>> {
        // The server fetch runs in the background and its result is not used here; the method does
        // not wait for it.
        viewModelScope.launch(Dispatchers.IO) {
            var list=  transactionRepository.getAllTransactionItem(uid, sid)
        }
         // Returns the local data for sid right away, whatever the background fetch is still
         // doing.
         val transactionItemListFromLocalDB = transactionRepository.getAllTransactionItemFromLocalDB(sid)
        return transactionItemListFromLocalDB
    }

    fun exchangeDigitalPayment(
        uid: String,
        sid: Int,
        transaction: Transaction,
        transactionItemList: ArrayList<TransactionItem>,
        refundItemList: ArrayList<TransactionItem>,
        payment: Int
    ): MutableLiveData<DigitalPaymentTransactionAddedResponse?> {
        val transactionItem = MutableLiveData<DigitalPaymentTransactionAddedResponse?>()
        // This launch uses viewModelScope's default main dispatcher, which allows setting value
        // directly; a null repository result is delivered to observers as null.
        viewModelScope.launch {
            transactionItem.value = transactionRepository.exchangeDigitalPayment(
                uid,
                sid,
                transaction,
                transactionItemList,refundItemList,payment
            )
        }
        return transactionItem
    }

    fun exchange(
        uid: String,
        sid: Int,
        transaction: Transaction,
        transactionItemList: ArrayList<TransactionItem>,
        refundItemList: ArrayList<TransactionItem>,
        payment: Int
    ): MutableLiveData<TransactionAddedResponse?> {
        val transactionItem = MutableLiveData<TransactionAddedResponse?>()
        // Same pattern as exchangeDigitalPayment, with the plain transaction response type.
        viewModelScope.launch {
            transactionItem.value = transactionRepository.exchange(
                uid,
                sid,
                transaction,
                transactionItemList,refundItemList,payment
            )
        }
        return transactionItem
    }


    /**
     * Suspend form of getLastMonthTransaction for callers that need the list once instead of
     * observing it.
     */
    suspend fun getLastMonthTransactionSuspend():List<Transaction>{

        return transactionRepository.getLastMonthTransactionSuspend()
    }

}
