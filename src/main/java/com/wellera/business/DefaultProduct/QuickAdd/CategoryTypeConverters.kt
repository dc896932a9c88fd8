/*
 * Room calls this pair to write a Category column as Gson JSON text and to read that text back
 * into a Category.
 */
package com.wellera.business.DefaultProduct.QuickAdd

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.wellera.business.Shop.Category

/**
 * Stores a Category as its JSON text.
 */
class CategoryTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromCategory(category: Category?): String? = gson.toJson(category)

    @TypeConverter
    fun toCategory(json: String?): Category? = gson.fromJson(json, Category::class.java)
}
