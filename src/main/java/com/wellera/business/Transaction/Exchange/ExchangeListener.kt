package com.wellera.business.Transaction.Exchange

/**
 * Row actions of ExchangeAdapter, handled by ExchangeActivity.
 */
interface ExchangeListener {
    fun refund(position: Int, id: Int)
    fun exchange(position: Int, id: Int)
}
