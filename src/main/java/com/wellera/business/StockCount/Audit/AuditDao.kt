/*
 * Declares Room access to audit_table: an upsert, live queries by shop or by time range, deletes,
 * and a one-off lookup by id.
 */
package com.wellera.business.StockCount.Audit

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AuditDao {
    /**
     * REPLACE overwrites any stored audit that already has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(audit: Audit)

    /**
     * Ids are text, so they are cast to integers to sort numerically: "10" lists before "9".
     */
    @Query("SELECT * FROM audit_table WHERE shop_id = :shopId Order by CAST(TRIM(LOWER(id)) AS INTEGER) DESC ")
    fun getAllAudit(shopId: String): LiveData<List<Audit>>


    /**
     * BETWEEN compares time as text and includes both ends, so the order is only chronological if
     * times are written in a sortable format.
     */
    @Query("SELECT * FROM audit_table WHERE time BETWEEN :from AND :to ORDER BY time DESC")
    fun getAllAuditByTime(from: String, to: String): LiveData<List<Audit>>  // Fetch all audits without filtering by shop_id
    @Query("DELETE FROM audit_table")
    suspend fun deleteAll()

    @Query("DELETE FROM audit_table WHERE id = :aid AND shop_id = :sid")
    suspend fun delete(aid: String, sid: String)

    @Query("SELECT * FROM audit_table WHERE id = :tid")
    suspend fun getAuditById(tid: String): Audit?
}
