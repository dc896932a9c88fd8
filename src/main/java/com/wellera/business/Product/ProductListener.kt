package com.wellera.business.Product

/**
 * Implemented by the activity that hosts the product screens; the fragments and adapters cast
 * their context to it.
 */
interface ProductListener {
    fun creataNewProduct()
    fun edit(product: Product)
    fun duplicate(product: Product)
    fun updateStock(product: Product)
    fun share(product: Product)
    fun details(product: Product)
    fun scan()
    fun scan(position: Int)
    fun takePhoto()
    fun addProduct(
        name: String, price: String, negotiable: Boolean, description: String, image: String, stock: String,
        cost: String, color: String, vatApplicable: Boolean, vatPercent: Float
    )
}
