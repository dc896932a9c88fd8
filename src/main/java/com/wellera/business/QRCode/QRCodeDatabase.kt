/*
 * Builds a single Room database for qr_table on first use and exposes its QRCodeDao.
 */
package com.wellera.business.QRCode

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Qrcode::class], version = 1, exportSchema = false)
abstract class QRCodeDatabase: RoomDatabase() {
    abstract fun qrCodeDao() : QRCodeDao

    companion object{
        @Volatile
        private var INSTANCE : QRCodeDatabase? = null

        fun getDatabase(context: Context) : QRCodeDatabase{
            // The second check under the lock stops two threads that both saw null from each
            // building a database; the new instance is stored before it is returned.
            return INSTANCE ?: synchronized(this){
                INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        QRCodeDatabase::class.java,
                        "qr_table"
                ).fallbackToDestructiveMigration().build().also { INSTANCE = it }
            }
        }
    }
}
