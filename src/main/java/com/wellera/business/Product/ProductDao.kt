package com.wellera.business.Product

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Rows are keyed by id plus productVarianceId, so a variable product keeps one row per variation.
 */
@Dao
interface ProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: Product)

    @Update
    suspend fun update(product: Product)

    // Removes every row (all variations) of one product of the shop.
    @Query("DELETE FROM product_table WHERE id = :id AND shop_id = :shopID")
    suspend fun delete(id: String, shopID: String?)

    @Query("DELETE FROM product_table")
    suspend fun deleteAll()

    @Query("SELECT * FROM product_table WHERE shop_id = :sid")
    fun getAllProducts(sid: String): LiveData<List<Product>>

    @Query("SELECT * FROM product_table WHERE shop_id = :sid")
    suspend fun getAllProductSuspend(sid: String?): List<Product>

    @Query("SELECT * FROM product_table WHERE shopProductId = :id")
    suspend fun getProductByIdSuspend(id: String?): Product?

    // id is shopProductId followed by productVarianceId, the key UpdateStockListAdapter uses too.
    @Query("SELECT * FROM product_table WHERE shopProductId || productVarianceId = :id")
    fun getProductByVarianceId(id: String): LiveData<Product?>

    @Query("SELECT * FROM product_table WHERE barcode = :barcode")
    fun getAllProductsByBarcode(barcode: String): LiveData<List<Product>>

    @Query("SELECT * FROM product_table WHERE sub_category IN (:categories)")
    fun getAllProductsByCategory(categories: List<String>): LiveData<List<Product>>

    @Query("SELECT * FROM product_table WHERE sub_category = :category")
    fun getAllProductsBySingleCategory(category: String): LiveData<List<Product>>
}
