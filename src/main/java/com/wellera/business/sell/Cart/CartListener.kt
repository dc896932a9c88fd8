/*
 * Callbacks the cart screen implements: the adapter calls deleteFromCart with a row position, and
 * it calls updatePrice after every quantity or price edit.
 */
package com.wellera.business.sell.Cart

import com.wellera.business.Product.Product

interface CartListener {
    fun addToCart(
        pid: Int,
        pvid: Int,
        name: String,
        finalPrice: Double,
        discount: Double,
        qty: Double,
        vat: Double,
        pos: IntArray,
        adapter: Int? = null,
        single: Boolean = true,
        unitPrice: Double,
        profit: Double,
        unitCost: Double
    )

    fun showAddToCartDialog(product: Product)
    fun deleteFromCart(position: Int)
    fun updatePrice()
}
