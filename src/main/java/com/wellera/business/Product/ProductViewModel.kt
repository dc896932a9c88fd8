/*
 * A ViewModel that sits between product screens and a ProductRepository built from four local
 * database DAOs. Read methods hand back the repository's local LiveData at once, and some also
 * start a background fetch whose result is passed on to the local tables, so observers refresh
 * when those rows change. Write methods each return a new MutableLiveData that gets a value once
 * the repository's suspend call finishes on the main-bound viewModelScope. The public LiveData
 * fields carry screen state such as a scanned barcode, a chosen search item and the quick-add
 * selection that quickAdd sends to the server.
 */
package com.wellera.business.Product

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.ajithvgiri.searchdialog.SearchListItem
import com.google.gson.Gson
import com.wellera.business.Category.ProductAddedResponse
import com.wellera.business.DefaultProduct.QuickAdd.QuickProductDatabase
import com.wellera.business.DialogFragment.ProductVariation.Variation
import com.wellera.business.Product.AddProduct.Attributevalue
import com.wellera.business.Product.ProductAttribute.ProductAttribute
import com.wellera.business.Product.QuickAdd.DefaultProduct
import com.wellera.business.WebServiceClient.ErrorResponse
import com.wellera.business.WebServiceClient.GenericResponse
import com.wellera.business.attribute.Addattribute.AttributeDatabase
import com.wellera.business.attribute_value.Addattribute_value.AttributeValueDatabase
import com.wellera.business.util.GlobalValueHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned in init from the product, attribute, attribute value and quick product DAOs, and
     * every data method below goes through it.
     */
    private val productRepository: ProductRepository
    val filter = MutableLiveData<String>()

    /**
     * Read only by quickAdd; while it holds no value, Gson turns the null into the text "null".
     */
    var defaultProductSelectedList = MutableLiveData<ArrayList<Int>>()
    var defaultProductByCategoryMap = MutableLiveData<Map<Int, List<DefaultProduct>>>()
    val productAddedResponse = MutableLiveData<ProductAddedResponse>()
    val barcode = MutableLiveData<String>()
    val variationBarcode = MutableLiveData<Pair<Int,String>>()
    val searchListItem = MutableLiveData<SearchListItem>()
    var defaultProductList = MutableLiveData<List<DefaultProduct>>()

    val gson = Gson()

    init {
        val wordsDao = ProductDatabase.getDatabase(application).productDao()
        val attribute = AttributeDatabase.getDatabase(application).attributeDao()
        val attributeValue = AttributeValueDatabase.getDatabase(application).attributeValueDao()
        val quickProductDao = QuickProductDatabase.getDatabase(application).quickProductDao()

        productRepository = ProductRepository(wordsDao, attribute, attributeValue,quickProductDao)
    }

    /**
     * Holds the last non-null server product list and is written from the IO thread; a null result
     * leaves the earlier contents in place.
     */
    val productList = ArrayList<Product>()

    /**
     * The LiveData is returned at once while the launched fetch runs alongside it, so observers
     * may first see stale rows and then an update.
     */
    fun getAllProduct(uid: String, sid: String): LiveData<List<Product>> {

        // Fetch from the server in the background and sync the local database with the result
        viewModelScope.launch(Dispatchers.IO) {
            val productApiResult = productRepository.getAllProduct(uid, sid)
            if(productApiResult != null){
                productList.clear()
                productList.addAll(productApiResult)
            }
            // The local tables are changed only when the server returned a list, so a null result
            // keeps the cached rows for this sid.
            if (productApiResult != null) {
                productRepository.cleanLocalDB(productApiResult, sid)
            }

        }
        return productRepository.getAllProductFromLocalDB(sid)
    }

    fun getProductByID(id: String): LiveData<Product?> {
        return productRepository.getAllProductByID(id)
    }

    suspend fun getProductByIDSuspend(shopProductId: String?, shopProductVarianceId: String?): Product? {
        return productRepository.getAllProductByIDSuspend(shopProductId, shopProductVarianceId)
    }

    fun getProductByBarcode(barcode: String): LiveData<List<Product>> {
        return productRepository.getProductByBarcode(barcode)
    }

    fun getProductByCategory(categoryId: List<String>): LiveData<List<Product>> {
        return productRepository.getProductByCategory(categoryId)
    }

    fun getProductBySingleCategory(categoryId: String): LiveData<List<Product>> {
        return productRepository.getProductBySingleCategory(categoryId)
    }

    suspend fun getAllProductAttributeValue(aid: String?) : List<Attributevalue>{
        return productRepository.getAllProductAttributeValueFromLocalDB(aid)
    }

    /**
     * Attributes and attribute values are each passed on only when present, so one being null does
     * not block the other.
     */
    fun getAllProductAttribute(uid: String, sid: String, pvid: String?): LiveData<List<ProductAttribute>> {


        viewModelScope.launch(Dispatchers.IO) {
            val serverResponse = productRepository.getAllProductAttribute(uid, sid)
            if (serverResponse.attribute != null) {

                productRepository.cleanLocalAttributeDB(serverResponse.attribute, sid)

            }
            if (serverResponse.attributeValue != null) {

                productRepository.cleanLocalAttributeValueDB(serverResponse.attributeValue, sid)

            }
        }

        // The local query key is pvid when given and otherwise the shop id; for example pvid "12"
        // reads rows keyed "12", and a null pvid falls back to sid.
        return if (pvid != null)
            productRepository.getAllProductAttributeFromLocalDB(pvid!!)
        else
            productRepository.getAllProductAttributeFromLocalDB(sid)


    }

    /**
     * Price, stock and cost go to the repository as text via toString, so 12.5 becomes "12.5" and
     * 10.0 becomes "10.0", while vatPercent and deliveryCharge stay Double; each call returns its
     * own LiveData rather than the productAddedResponse field.
     */
    fun addProduct(
        uid: String,
        sid: String,
        cid: String?,
        name: String,
        price: Double,
        desc: String,
        stock: Double,
        cost: Double,
        vatApplicable: Boolean,
        vatPercent: Double,
        imgSrc: File?,
        variationList: ArrayList<Variation>,
        attributeList: String,
        barcode: String,
        sellOnline: Boolean,
        deliveryCharge: Double
    ): MutableLiveData<ProductAddedResponse> {
        val response = MutableLiveData<ProductAddedResponse>()
        // Launched without a dispatcher, so viewModelScope runs it on the main thread and setting
        // value directly is allowed.
        viewModelScope.launch {
            response.value = productRepository.addProduct(
                uid, sid, cid, name, price.toString(),
                desc, stock.toString(), cost.toString(), vatApplicable, vatPercent, imgSrc, variationList, attributeList, barcode, sellOnline, deliveryCharge
            )
        }
        return response
    }

    /**
     * The returned LiveData stays empty until the repository call returns; callers must observe
     * this instance.
     */
    fun delete(uid: String, sid: String, id: String, vid: String): MutableLiveData<ErrorResponse> {
        val response = MutableLiveData<ErrorResponse>()
        viewModelScope.launch {
            response.value = productRepository.deleteProduct(uid, sid, id, vid)
        }
        return response
    }


    /**
     * productImageChanged and existingImageUrl are passed through so the repository can tell a new
     * image file from a kept one; the numeric fields go as text, as in addProduct.
     */
    fun updateProduct(
        uid: String,
        id: String,
        vid: String,
        cid: String?,
        name: String,
        variation: String,
        price: Double,
        stock: Double,
        cost: Double,
        desc: String,
        imgSrc: File?,
        vatApplicable: Boolean,
        vatPercent: Double,
        barcode: String?,
        type: String,
        sellProductOnline: Boolean,
        deliveryCharge: Double,
        productImageChanged: Boolean,
        existingImageUrl: String?
    ): MutableLiveData<ProductAddedResponse> {
        val response = MutableLiveData<ProductAddedResponse>()
        viewModelScope.launch {
            response.value = productRepository.updateProduct(
                uid,
                id,
                vid,
                cid,
                name,
                variation,
                price.toString(),
                stock.toString(),
                cost.toString(),
                desc,
                imgSrc,
                vatApplicable,
                vatPercent,
                barcode,
                type,
                sellProductOnline,
                deliveryCharge,
                productImageChanged,
                existingImageUrl

            )
        }
        return response
    }


    /**
     * Nothing is returned; callers learn of the change only through LiveData reading the same
     * rows.
     */
    fun updateProductLocally(product: Product) {
        viewModelScope.launch {
            productRepository.updateProductLocally(product)
        }
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun searchItemSelected(searchListItem: SearchListItem) {
        this.searchListItem.value = searchListItem
    }


    fun getProductQuickAdd(
        uid: String,
        sid: String,
        cid: String
    ): LiveData<List<DefaultProduct>> {
        return productRepository.getAllQuickAddProduct(uid, sid, cid)

    }

    /**
     * Sub categories are matched by comparing category ids as text: for cid "3", entries whose
     * categoryId prints as "3" are kept and their ids, say ["7", "9"], go to the repository; no
     * match gives an empty list.
     */
    fun getProductQuickAddPaged(
        uid: String,
        sid: String,
        cid: String
    ): LiveData<PagedList<DefaultProduct>> {

        // Ids of all sub categories belonging to the given category
        val listOfSubset =
            GlobalValueHelper.productSubCategory.filter { it.value.categoryId.toString() == cid }
                .map { it.value.id.toString() }
        return productRepository.getAllQuickAddProduct(uid, sid, listOfSubset)

    }

    /**
     * The selection is serialized when the coroutine runs, not when quickAdd is called; a
     * selection of 4 and 8 is sent as "[4,8]".
     */
    fun quickAdd(uid: String,sid: String): MutableLiveData<GenericResponse> {

        val response = MutableLiveData<GenericResponse>()
        viewModelScope.launch {
            val selected = gson.toJson(defaultProductSelectedList.value)
            response.value = productRepository.addQuickProduct(uid,sid,selected)
        }

        return response


    }
}
