package com.wellera.business.StockCount

import com.wellera.business.Product.Product

/**
 * Implemented by the activities that host the stock screens.
 */
interface StockListener {
    fun scan()
    fun updateStock(id: String, product: Product)
}
