/*
 * Keeps a process-wide live list of transactions in the companion object that observers can watch.
 */
package com.wellera.business.util

import androidx.lifecycle.MutableLiveData

import com.wellera.business.Transaction.model.Transaction

class CartUtil {

    lateinit var transactions: MutableLiveData<ArrayList<Transaction>>

    init {
        fun <T> notifyObserver(variable: MutableLiveData<T>) {
            val currentValue = variable.value
            variable.value = currentValue
        }
    }

    companion object{
        var transactions =
            MutableLiveData<ArrayList<Transaction>>(ArrayList<Transaction>())


        /**
         * Changes the current list in place, then reassigns it so observers fire. If the value is
         * null, nothing is added. setValue must run on the main thread.
         */
        fun addTransaction(t: Transaction) {
            val c = transactions.value
            c?.add(t)
            transactions.value = c
        }
    }

}
