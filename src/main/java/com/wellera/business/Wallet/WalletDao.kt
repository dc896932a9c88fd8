/*
 * Declares Room's queries on the WalletEntity and WalletTransaction tables: LiveData reads that
 * emit again whenever those tables change, suspend one-shot reads for coroutines, replacing
 * inserts and deletes. Room generates the implementation, and WalletDatabase hands it out.
 */
package com.wellera.business.Wallet

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WalletDao {
    /**
     * Selects every row but returns one WalletEntity, so only the first row is delivered.
     */
    @Query("SELECT * FROM WalletEntity")
    fun getWallet(): LiveData<WalletEntity>

    @Query("SELECT * FROM WalletTransaction")
    fun getWalletTransaction(): LiveData<List<WalletTransaction>>

    /**
     * SQL keywords are case-insensitive, so this mixed-case SELECT still runs.
     */
    @Query("SElECT * FROM WalletEntity")
    fun getAllWalletTransaction(): LiveData<WalletWithWalletTransaction>

    @Query("SELECT * FROM WalletTransaction")
    suspend fun getAllWalletsTransactionSuspend(): List<WalletTransaction>

    @Query("SELECT * FROM WalletEntity")
    suspend fun getWalletsSuspend(): WalletEntity

    /**
     * REPLACE removes any row with the same primary key before inserting, so inserting again
     * updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(walletEntity: WalletEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(walletTransaction: WalletTransaction)

    /**
     * Matches the row by the primary key of the given object.
     */
    @Delete
    suspend fun delete(walletTransaction: WalletTransaction)

    /**
     * Removes only transactions whose refId equals id exactly.
     */
    @Query("DELETE FROM WalletTransaction WHERE refId = :id")
    suspend fun delete(id: String)

    /**
     * Clears WalletEntity only and leaves WalletTransaction rows in place.
     */
    @Query("DELETE FROM WalletEntity")
    suspend fun deleteAll()
}
