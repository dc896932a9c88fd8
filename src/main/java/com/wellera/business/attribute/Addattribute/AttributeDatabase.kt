/*
 * Keeps one process-wide Room database for ProductAttribute rows and hands out its DAO through
 * getDatabase, which builds the database on first call and returns the same instance after that.
 * When the schema version changes, stored rows are dropped instead of migrated.
 */
package com.wellera.business.attribute.Addattribute

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wellera.business.Product.ProductAttribute.ProductAttribute

@Database(entities = [ProductAttribute::class], version = 4, exportSchema = false)
abstract class AttributeDatabase :RoomDatabase(){
    abstract fun attributeDao(): AttributeDao

    companion object {
        @Volatile
        private var INSTANCE: AttributeDatabase? = null

        fun getDatabase(context: Context): AttributeDatabase {
            // A lock-free read of the volatile field covers the usual case where the database
            // already exists.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // This second check under the lock stops two threads that both saw null from
                // building two databases.
                INSTANCE?.let { return it }
                //                Room is a library built on top of SQLite to easily create and manage SQLite databases.
                val instance = Room.databaseBuilder(
                    context.applicationContext, AttributeDatabase::class.java,
                    "attribute_table"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                return instance
            }
        }

    }
}
