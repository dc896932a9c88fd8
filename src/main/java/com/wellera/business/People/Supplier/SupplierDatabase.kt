/*
 * Provides one process-wide Room database holding the Supplier table, reached through supplierDao.
 * getDatabase builds it lazily from the application context. It reads the volatile INSTANCE
 * without a lock, then checks again inside synchronized, so concurrent first callers never build
 * two copies.
 */
package com.wellera.business.People.Supplier

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wellera.business.Supplier.Supplier.SupplierDao

@Database( entities = [Supplier::class], version = 5,exportSchema = false)
abstract class SupplierDatabase: RoomDatabase() {

    abstract fun supplierDao(): SupplierDao

    companion object{
        @Volatile
        private var INSTANCE: SupplierDatabase?=null

        fun getDatabase(context: Context): SupplierDatabase {

            val instant= INSTANCE
            if(instant!=null)
            {
                return instant
            }

                synchronized(this)
                {
                    INSTANCE?.let { return it }
                    val instance=Room.databaseBuilder(
                        context.applicationContext,
                        SupplierDatabase::class.java,
                        "supplier_table"
                    ).fallbackToDestructiveMigration().build()

                    INSTANCE =instance
                    return instance

            }
        }

    }
}
