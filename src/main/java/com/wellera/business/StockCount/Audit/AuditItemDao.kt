/*
 * Declares Room access to audit_items: an upsert, a live list for each shop, deletes, and a lookup
 * by id.
 */
package com.wellera.business.StockCount.Audit

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AuditItemDao {

    /**
     * REPLACE overwrites a row only when both id and shop_id match.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(auditItem: AuditItem)

    /**
     * Ids are cast to integers so they sort numerically, newest first.
     */
    @Query("SELECT * FROM audit_items WHERE shop_id = :shopId ORDER BY CAST(id AS INTEGER) DESC")
    fun getAllAuditItem(shopId: String): LiveData<List<AuditItem>>

    @Query("DELETE FROM audit_items")
    suspend fun deleteAll()

    /**
     * Both parts of the composite key are needed to target exactly one row.
     */
    @Query("DELETE FROM audit_items WHERE id = :aid AND shop_id = :sid")
    suspend fun delete(aid: String, sid: String)

    // Gets a specific item by its ID
    @Query("SELECT * FROM audit_items WHERE id = :tid")
    suspend fun getAuditItemById(tid: String): AuditItem?
}
