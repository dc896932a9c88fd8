/*
 * Room queries over shop_table. The two reads return the same rows sorted by id: one as LiveData
 * that emits again whenever the table changes, the other once from a coroutine.
 */
package com.wellera.business.Shop

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Implemented by the kept ShopDao_Impl, which ShopDatabase hands out.
 */
@Dao
interface ShopDao {
    /**
     * A shop whose primary key is already stored replaces that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(shop: Shop)

    @Query("DELETE FROM shop_table WHERE id=:sid")
    suspend fun delete(sid: String)

    @Query("DELETE FROM shop_table")
    suspend fun deleteAll()

    @Query("SELECT * from shop_table ORDER BY id ASC")
    fun getAllShops(): LiveData<List<Shop>>

    @Query("SELECT * from shop_table ORDER BY id ASC")
    suspend fun getAllShopsSuspend(): List<Shop>
}
