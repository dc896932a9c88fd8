package com.wellera.business.Shop

/**
 * Implemented by ShopActivity: the list, the manage list and the forms ask it to open the next view.
 */
interface ShopListener {
    fun manageShop()
    fun createNewShop()
    fun editShop(shop: Shop)
}
