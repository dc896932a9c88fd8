/*
 * Room access to qr_table. An insert whose primary key already exists replaces the stored row.
 */
package com.wellera.business.QRCode

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QRCodeDao {
    @Query("SELECT * from qr_table where shopId = :sid")
    fun getAllQR(sid: String): LiveData<List<Qrcode>>

    /**
     * Filters by type alone, not by shop; if several rows match, Room returns the first.
     */
    @Query("SELECT * from qr_table where type = :type")
    suspend fun getQrByTypeSuspend(type: String): Qrcode?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(qr: Qrcode)
}
