/*
 * The maps start empty, and updateAllGlobals refills each one in place, so code already holding a
 * map (for example from getShopType) sees the new entries. Each list is taken from the network
 * first and from cached JSON second, through fetch, and is then keyed by id. The shared gson
 * instance both writes and reads those cached copies. @JvmField exposes the fields to Java as
 * static fields.
 */
package com.wellera.business.util

import android.app.Application
import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellera.business.Product.ProductAttribute.ProductDefaultAttribute
import com.wellera.business.Shop.Area.Division
import com.wellera.business.Shop.Category
import com.wellera.business.Shop.ShopType
import com.wellera.business.Shop.SubCategory
import com.wellera.business.Transaction.TransactionPaymentType
import com.wellera.business.WebServiceClient.WebServiceClient

/**
 * The server's fixed tables (categories, shop types, payment types, areas, default attributes)
 * held in memory for every screen, and the phone's contacts.
 */
object GlobalValueHelper {
    @JvmField val gson = Gson()
    @JvmField val productCategory = LinkedHashMap<Int, Category>()
    /**
     * Subcategories of all categories share one map keyed by subcategory id; if two categories
     * list the same id, the one read last wins.
     */
    @JvmField val productSubCategory = LinkedHashMap<Int, SubCategory>()
    @JvmField val shopType = LinkedHashMap<Int, ShopType>()
    @JvmField val paymentType = LinkedHashMap<Int, TransactionPaymentType>()
    @JvmField val productDefaultAttribute = LinkedHashMap<Int, List<ProductDefaultAttribute>>()
    /**
     * Replaced as a whole rather than cleared, so a failed area fetch keeps the last list (empty
     * before the first success).
     */
    @JvmField var areaList: List<Division> = listOf()
    @JvmField val contactList = ArrayList<ContactData>()
    @JvmField var shopName: String? = null

    fun setShopName(name: String?) {
        shopName = name
    }

    fun getShopType(): Map<Int, ShopType> = shopType

    fun getAreaList(): List<Division> = areaList

    fun getCategoryFromLocalStorage(context: Context): ArrayList<Category> =
        gson.fromJson(TokenHelper.getCategory(context), object : TypeToken<ArrayList<Category>>() {}.type)

    /**
     * Fetches each table from the server and keeps a copy in TokenHelper; a table that can't be
     * fetched is read from that copy instead (areas have none and keep what they hold). Runs in
     * the caller's context: Retrofit's suspend calls don't block it.
     */
    suspend fun updateAllGlobals(application: Application) {
        val client = WebServiceClient.webservice
        val categories = fetch(application, TokenHelper::getCategory, TokenHelper::saveCategory) { client.getAllCategory(TokenHelper.getUID(application)) }
        val shopTypes = fetch(application, TokenHelper::getShopType, TokenHelper::saveShopType) { client.getAllShopType() }
        val paymentTypes = fetch(application, TokenHelper::getPaymentType, TokenHelper::savePaymentType) { client.getAllPaymentType() }
        val attributes = fetch(application, TokenHelper::getDefaultAttribute, TokenHelper::saveDefaultAttribute) { client.getAllProductDefaultAttribute() }
        try {
            areaList = client.getAllArea()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clearing waits until every network call has returned, so while those calls suspend the
        // maps still hold their previous values.
        productCategory.clear()
        productSubCategory.clear()
        categories.forEach { category ->
            productCategory[category.id] = category
            category.subCategory?.forEach { productSubCategory[it.id] = it }
        }
        shopType.clear()
        // ShopType ids are strings and are converted here: "2" from the fallback table becomes key
        // 2.
        shopTypes.forEach { shopType[it.id.toInt()] = it }
        paymentType.clear()
        paymentTypes.forEach { paymentType[it.id] = it }
        productDefaultAttribute.clear()
        // groupBy keeps first-seen order: attributes with product_category 3, 5, 3 give {3=[first,
        // third], 5=[second]}.
        productDefaultAttribute.putAll(attributes.groupBy { it.product_category })
    }

    /**
     * T is reified so that TypeToken can build List<T> at runtime for the fallback parse; without
     * it Gson would not know the element type.
     */
    private inline fun <reified T> fetch(
        context: Context,
        saved: (Context) -> String,
        save: (String, Context) -> Unit,
        call: () -> List<T>
    ): List<T> = try {
        // The copy is written only after a call succeeds, so a failed call never overwrites the
        // cache.
        call().also { save(gson.toJson(it), context) }
    } catch (e: Exception) {
        e.printStackTrace()
        gson.fromJson(saved(context), TypeToken.getParameterized(List::class.java, T::class.java).type)
    }
}
