/*
 * Holds a single Room database of Attributevalue rows for the whole process and exposes its DAO
 * through getDatabase. It is built lazily from the application context, so no Activity is held,
 * and a schema version bump wipes stored data rather than migrating it.
 */
package com.wellera.business.attribute_value.Addattribute_value

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wellera.business.Product.AddProduct.Attributevalue

@Database(entities = [Attributevalue::class], version = 4, exportSchema = false)
abstract class AttributeValueDatabase :RoomDatabase(){
    abstract fun attributeValueDao(): AttributeValueDao

    companion object {
        @Volatile
        private var INSTANCE: AttributeValueDatabase? = null

        fun getDatabase(context: Context): AttributeValueDatabase {
            // Reading the volatile field once avoids locking after the first build.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // A thread that waited on the lock while another finished building returns that
                // instance here.
                INSTANCE?.let { return it }
                //                Room is a library built on top of SQLite to easily create and manage SQLite databases.
                val instance = Room.databaseBuilder(
                    context.applicationContext, AttributeValueDatabase::class.java,
                    "attribute_value_table"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                return instance
            }
        }

    }
}
