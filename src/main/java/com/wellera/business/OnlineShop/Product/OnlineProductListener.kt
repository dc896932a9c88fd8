/*
 * Callbacks that report a product's changed price, stock or delivery charge, along with the new
 * value.
 */
package com.wellera.business.OnlineShop.Product

import com.wellera.business.Product.Product

interface OnlineProductListener {
    fun priceUpdated(product: Product,price:Double)
    fun stockUpdated(product: Product,stock:Double)
    fun  deliveryChargeUpdated(product: Product,charge:Double)
}
