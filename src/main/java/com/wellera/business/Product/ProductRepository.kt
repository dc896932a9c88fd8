/*
 * Keeps shop products, product attributes and attribute values in step between the remote
 * Webservice and four local DAOs. Screens read from the DAOs as LiveData, while suspend methods
 * call the service and then write the results locally through insert helpers. Those helpers
 * compare against the stored row and write only new or changed rows. Local writes in insert,
 * insertAttribute, insertAttributeValue, delete and the clean methods run in a freshly launched
 * coroutine, so callers resume before the write lands and observers see it later. Adding a product
 * uploads its image first, then creates the product, then each variation, storing one local row
 * per variation.
 */
package com.wellera.business.Product

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData

import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.Category.ProductAddedResponse
import com.wellera.business.DefaultProduct.QuickAdd.QuickProductDao
import com.wellera.business.DialogFragment.ProductVariation.Variation
import com.wellera.business.Product.AddProduct.Attributevalue
import com.wellera.business.Product.ProductAttribute.AttributeGettingResponse
import com.wellera.business.Product.ProductAttribute.ProductAttribute
import com.wellera.business.Product.QuickAdd.DefaultProduct
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.ErrorResponse
import com.wellera.business.WebServiceClient.GenericResponse
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.attribute.Addattribute.AttributeDao
import com.wellera.business.attribute_value.Addattribute_value.AttributeValueDao
import com.wellera.business.util.Constant
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.getSizeInMb

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Built from the four DAOs that back products, attributes, attribute values and quick-add default
 * products; the network client is not injected but read from WebServiceClient.
 */
class ProductRepository(
    private val productDao: ProductDao,
    private val attributeDao: AttributeDao,
    private val attributeValueDao: AttributeValueDao,
    private val quickProductDao: QuickProductDao
) {

    /**
     * Taken from WebServiceClient.webservice when the repository is constructed, so every remote
     * call below goes through that one instance.
     */
    val client: Webservice = WebServiceClient.webservice
    val gson = Gson()


    /**
     * Pure local read filtered by shop id, with no network call; the LiveData re-emits whenever
     * insert or delete changes the product table.
     */
    fun getAllProductFromLocalDB(sid: String): LiveData<List<Product>> {
        return productDao.getAllProducts(sid)
    }

    //get all product from remote db
    suspend fun getAllProduct(uid: String, sid: String): List<Product>? {
        // Each fetched product is passed to insert, and the same list is returned, so three remote
        // products mean three insert launches. A null response and any thrown exception both give
        // null, while an empty list comes back as an empty list.
        try {
            val itemsResponse = client.getAllProduct(uid, sid)
            itemsResponse?.let { items ->
                for (answer in items) {
                    // insert returns as soon as its coroutine is launched, so this loop ends and
                    // the list is returned before the rows are actually stored.
                    insert(answer)
                }
                return itemsResponse
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Reads default products for a single category straight from the quick-add DAO; no network
     * request is made here.
     */
    fun getAllQuickAddProduct(uid: String, sid: String, cid: String): LiveData<List<DefaultProduct>> {
        return quickProductDao.getAllDefaultProductsByCategory(cid)
    }

    fun getAllQuickAddProduct(uid: String, sid: String, cid: List<String>): LiveData<PagedList<DefaultProduct>> {

        // Multi-category variant that returns a paged list instead of a full list, built from the
        // DAO's DataSource factory.
        val factory: DataSource.Factory<Int, DefaultProduct> = quickProductDao.getAllDefaultProductsByCategory(cid)

        // We provide a configuration item
        // to let the library decide when to load the next item
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(60)
            .setMaxSize(200)
            .build()

        // With placeholders enabled, the list reports the full count and holds nulls for rows not
        // yet loaded. Paging requires maxSize to be at least pageSize + 2 × prefetchDistance, and
        // prefetch defaults to the page size. That gives 60 + 120 = 180, which fits under 200, so
        // lowering maxSize below 180 would make build throw.
        val pagedListLiveData = factory.toLiveData(config)
        return pagedListLiveData


    }

    suspend fun addQuickProduct(uid: String, sid: String, products: String): GenericResponse? {
        try {
            // The products string goes to the service unchanged as json_array; any exception
            // becomes null rather than an error object.
            return client.quickAdd(userId = uid, shopId = sid, json_array = products)
        } catch (e: Exception) {
            return null
        }
    }

    @Suppress("CheckResult")
    suspend fun deleteProduct(uid: String, sid: String, pid: String, vid: String): ErrorResponse {
        try {
            val message = client.deleteProduct(uid, sid, pid, vid)
            when (message.code) {
                // delete also removes the product's attributes and their values locally, not just
                // the product row.
                200 -> delete(pid, sid)
            }
            return message
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return ErrorResponse(400, "Could not connect with our server")
        }

    }


    //-------------attribute start here-------------

    //get all attribute from server
    suspend fun getAllProductAttribute(uid: String, sid: String): AttributeGettingResponse {

        // For each attribute, the values whose productAttributeId matches it are joined with
        // spaces, so values "Red" and "Blue" are stored as "Red Blue". An attribute with no
        // matching values still gets an empty string and is inserted; only a null value list skips
        // the attribute.
        try {
            val productResponse = client.getAllProductAttribute(uid, sid)

            productResponse.attribute?.let { attributes ->
                for (attr in attributes) {
                    productResponse.attributeValue?.filter { it.productAttributeId == attr.id }
                        ?.map { it.value }?.joinToString(separator = " ")
                        ?.let { attributeData ->
                            val value = ProductAttribute(attr.id, attr.name, attributeData, attr.shop_product_id)
                            insertAttribute(value)
                        }
                }
            }
            // The raw values are stored as separate rows as well, so the joined string and the
            // individual values both exist locally.
            productResponse.attributeValue?.let { attributeValues ->
                for (attribute in attributeValues) {
                    insertAttributeValue(attribute)
                }
            }
            return productResponse
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception both lists in the response are null, which the caller receives
            // instead of a thrown error.
            return AttributeGettingResponse(null, null)
        }
    }

    //get all product attribute from local db
    fun getAllProductAttributeFromLocalDB(pid: String): LiveData<List<ProductAttribute>> {
        return attributeDao.getAllattributes(pid)
    }

    suspend fun getAllProductAttributeValueFromLocalDB(aid: String?): List<Attributevalue> {
        // aid may be null and is passed to the DAO as is.
        return attributeValueDao.getAllAttributeValues(aid)
    }


    //-------------product start here-------------
    //getting particular product from local db for update
    suspend fun getAllProductByIDSuspend(id: String?, shopProductVarianceId: String?): Product? {
        // The lookup goes through getProductByIdSuspend with id alone.
        return productDao.getProductByIdSuspend(id)
    }

    @Suppress("CheckResult")
    fun getAllProductByID(id: String): LiveData<Product?> {
        // Observes the product whose variance id equals the given id, and emits null while no such
        // row exists.
        val itemsResponse = productDao.getProductByVarianceId(id)
        return itemsResponse
    }


    //insert product in local db
    @Suppress("CheckResult")
    suspend fun insert(productListModel: Product) {
        // Runs on the Default dispatcher in a new scope, so the caller is not suspended while the
        // write happens. The stored row is found by shopProductId and compared with equals, so an
        // identical row is skipped. Both a missing row and a differing row go through
        // productDao.insert.
        CoroutineScope(Dispatchers.Default).launch {
            val product = productDao.getProductByIdSuspend(productListModel.shopProductId)
            if (product == null) {
                productDao.insert(productListModel)
            } else if (product != productListModel) {
                productDao.insert(productListModel)
            }
        }
    }

    @Suppress("CheckResult")
    suspend fun insertAttribute(attibute: ProductAttribute) {

        CoroutineScope(Dispatchers.IO).launch {
            // Same compare-then-write as product insert, keyed by attribute id and run on the IO
            // dispatcher.
            val attr = attributeDao.getAllattributesByID(attibute.id)
            if (attr == null) {
                attributeDao.insert(attibute)
            } else if (attr != attibute) {
                attributeDao.insert(attibute)
            }
        }
    }

    @Suppress("CheckResult")
    suspend fun delete(id: String, sid: String) {
        // The order is product rows for the id and shop, then for each attribute of that product
        // every value one by one, then the attribute itself. Values are read before their
        // attribute is removed.
        CoroutineScope(Dispatchers.IO).launch {
            productDao.delete(id, sid)
            val attributes = attributeDao.getAllattributesSuspend(id)
            for (attr in attributes) {
                val attr_value = attributeValueDao.getAllAttributeValues(attr.id)
                for (attr_value in attr_value) {
                    attributeValueDao.deleteById(attr_value.id)
                }
                attributeDao.delete(attr.id)
            }
        }

    }

    suspend fun addVariance(uid: String, shopProductId: String, variance: Variation): VariationAddedResponse? {
        try {
            // Over 14 MB returns null before any network call. Otherwise the image, if present, is
            // uploaded first as the multipart part "image" with a "product" text field, and its
            // returned URL goes into the variance.
            val image = variance.image
            if (image.getSizeInMb() > 14.0) {
                return null
            }
            val uploadResponse: UploadResponse?
            uploadResponse = image?.let {
                val imageRequestBody =
                    it.asRequestBody("image/*".toMediaTypeOrNull())
                val nameRequestBody =
                    "product".toRequestBody("text/plain".toMediaTypeOrNull())
                val productImagePart = MultipartBody.Part.createFormData("image", it.name, imageRequestBody)
                client.upload(uid, productImagePart, nameRequestBody)
            }

            // The two branches differ only in the image argument: null when nothing was uploaded,
            // the upload URL otherwise. Any exception, including a failed upload, makes the method
            // return null.
            val varianceImage = if (uploadResponse == null) {
                client.addVariance(
                    uid,
                    shopProductId,
                    varianceName = variance.name,
                    criteria = variance.criteria,
                    price = "${variance.price}",
                    stock = "${variance.quantity}",
                    cost_price = variance.cost.toString(),
                    null,
                    finalBarcode = variance.barcode,
                    false
                )
            } else {
                client.addVariance(
                    uid, shopProductId, varianceName = variance.name, criteria = variance.criteria,
                    price = "${variance.price}",
                    stock = "${variance.quantity}",
                    cost_price = variance.cost.toString(),
                    image = uploadResponse.url,
                    variance.barcode, false
                )
            }
            return varianceImage
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }

    }

    suspend fun addProduct(
        uid: String,
        sid: String,
        cid: String?,
        name: String,
        price: String,
        desc: String,
        stock: String,
        cost: String,
        vatApplicable: Boolean,
        vatPercent: Double,
        imgSrc: File?,
        variationList: ArrayList<Variation>,
        attributeList: String,
        barcode: String,
        sellOnline: Boolean,
        deliveryCharge: Double,
    ): ProductAddedResponse {
        try {
            // Oversized images return code 0 before anything is uploaded or created.
            if (imgSrc.getSizeInMb() > 14.0) {
                return ProductAddedResponse(0, "File size too big. Max 12 MB", ArrayList(), Product())
            }
            // An empty variation list makes the product simple; one or more variations make it
            // variable.
            val product_type = if (variationList.size == 0) {
                Constant.PRODUCT_TYPE_SIMPLE
            } else
                Constant.PRODUCT_TYPE_VARIABLE
            // The image is uploaded before the product is created, and its URL is sent as image.
            // If the upload throws, the catch returns code 0 and no product is created.
            val response: NetworkResponse<ProductAddedResponse, ErrorResponse> = when (imgSrc) {
                null -> {
                    client.addProduct(
                        userId = uid,
                        shopId = sid,
                        catId = cid,
                        name = name,
                        price = price,
                        description = desc,
                        stock = stock,
                        cost_price = cost,
                        vat_applicable = vatApplicable,
                        vat_percent = vatPercent,
                        image = null,
                        attribute = attributeList,
                        product_type = product_type,
                        finalBarcode = barcode,
                        sell_product_online = sellOnline,
                        delivery_charge = deliveryCharge
                    )
                }
                else -> {
                    val uploadResponse = imgSrc.let {
                        val imageRequestBody =
                            it.asRequestBody("image/*".toMediaTypeOrNull())
                        val nameRequestBody =
                            "product".toRequestBody("text/plain".toMediaTypeOrNull())
                        val productImagePart = MultipartBody.Part.createFormData("image", it.name, imageRequestBody)
                        client.upload(uid, productImagePart, nameRequestBody)
                    }
                    client.addProduct(
                        userId = uid,
                        shopId = sid,
                        catId = cid,
                        name = name,
                        price = price,
                        description = desc,
                        stock = stock,
                        cost_price = cost,
                        vat_applicable = vatApplicable,
                        vat_percent = vatPercent,
                        image = uploadResponse.url,
                        attribute = attributeList,
                        product_type = product_type,
                        finalBarcode = barcode,
                        sell_product_online = sellOnline,
                        delivery_charge = deliveryCharge
                    )
                }
            }


            // Success continues with the body. A server error keeps the server's code and message,
            // falling back to the fixed text. Network and unknown errors return 400 with the
            // error's message or the fallback.
            val answer = when (response) {
                is NetworkResponse.Success -> response.body
                is NetworkResponse.ServerError -> {
                    val message = response.body?.message ?: "Could not connect with our server"
                    return ProductAddedResponse(response.code, message, ArrayList(), Product())
                }
                is NetworkResponse.NetworkError -> return ProductAddedResponse(
                    400,
                    response.error.localizedMessage ?: "Could not connect with our server", ArrayList(), Product()
                )
                is NetworkResponse.UnknownError -> return ProductAddedResponse(
                    400,
                    response.error?.message ?: "Could not connect with our server", ArrayList(), Product()
                )
            }
            // There are three paths. Without variations the returned product is stored as is.
            // Without a main image, each variation is added and any failed one is skipped. With a
            // main image, the first failed variation returns code 0, while variations added before
            // it have already been stored locally.
            if (variationList.isEmpty()) {
                insert(answer.product)
            } else if (imgSrc == null) {
                for (variation in variationList) {
                    val varianceImage = addVariance(uid, answer.product.id, variation)
                    varianceImage?.let { variation_response ->
                        val product = answer.product.copy()
                        product.basePrice = product.sellingPrice
                        product.baseCost = product.costPrice
                        product.shopProductId = product.id
                        product.productVarianceId = variation_response.variation.id.toString()
                        product.name = "(${variation_response.variation.variation_criteria}: ${variation_response.variation.name}) ${product.name}"
                        product.barcode = variation_response.variation.barcode
                        product.imageSrc = variation_response.variation.imageUrl
                        product.stock = variation_response.variation.stock.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                        product.sellingPrice = variation_response.variation.sellingPrice.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                        product.costPrice = variation_response.variation.costPrice.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                        product.stock = variation_response.variation.stock.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                        product.varianceName = variation_response.variation.name
                        insert(product)
                    }
                }
            } else {
                for (variation in variationList) {
                    val variation_response = addVariance(uid, answer.product.id, variation) ?: return ProductAddedResponse(
                        0, "Could not connect with our server",
                        ArrayList(), Product()
                    )
                    val product = answer.product.copy()
                    product.basePrice = product.sellingPrice
                    product.baseCost = product.costPrice
                    product.shopProductId = product.id
                    product.productVarianceId = variation_response.variation.id.toString()
                    product.name = "(${variation_response.variation.variation_criteria}: ${variation_response.variation.name}) ${product.name}"
                    product.barcode = variation_response.variation.barcode
                    product.imageSrc = variation_response.variation.imageUrl
                    product.stock = variation_response.variation.stock.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                    product.sellingPrice = variation_response.variation.sellingPrice.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                    product.costPrice = variation_response.variation.costPrice.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                    product.stock = variation_response.variation.stock.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                    product.varianceName = variation_response.variation.name
                    // Only this branch sets productType explicitly; the branch above keeps
                    // whatever type was copied from answer.product.
                    product.productType = Constant.PRODUCT_TYPE_VARIABLE
                    insert(product)
                }
            }
            return answer
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return ProductAddedResponse(0, "Could not connect with our server", ArrayList(), Product())
        }

    }

    @Suppress("CheckResult")
    private fun insertAttributeValue(attribute: Attributevalue) {
        // Unlike the other insert helpers, this one compares by toString rather than equals, and
        // it is private and not suspend.
        CoroutineScope(Dispatchers.IO).launch {
            val attributeValue = attributeValueDao.getAllAttributeValuesByID(attribute.id)
            if (attributeValue == null) {
                attributeValueDao.insert(attribute)
            } else if (attributeValue.toString() != attribute.toString()) {
                attributeValueDao.insert(attribute)
            }
        }
    }


    //updating product
    suspend fun updateProductLocally(product: Product) {
        // Awaited directly on the DAO, unlike insert, so the row is updated by the time this
        // returns.
        productDao.update(product)
    }
    suspend fun updateProduct(
        uid: String,
        id: String,
        vid: String,
        cid: String?,
        name: String,
        variation: String,
        price: String,
        stock: String,
        cost: String,
        desc: String,
        imgSrc: File?,
        vatApplicable: Boolean,
        vatPercent: Double,
        barcode: String?,
        type: String,
        sellProductOnline: Boolean,
        deliveryCharge: Double,
        productImageChanged: Boolean,
        existingImageUrl: String?,
    ): ProductAddedResponse {

        try {
            if (imgSrc.getSizeInMb() > 14.0) {
                return ProductAddedResponse(0, "File size too big. Max 12 MB", ArrayList(), Product())
            }

            // A new upload happens only when productImageChanged is true and a file is given. In
            // every other case, including a changed flag with a null file, existingImageUrl is
            // sent, so the current image URL is kept.
            val response = when {
                productImageChanged && imgSrc != null -> {
                    val uploadResponse = imgSrc.let {
                        val imageRequestBody =
                            it.asRequestBody("image/*".toMediaTypeOrNull())
                        val nameRequestBody =
                            "product".toRequestBody("text/plain".toMediaTypeOrNull())
                        val productImagePart = MultipartBody.Part.createFormData("image", it.name, imageRequestBody)
                        client.upload(uid, productImagePart, nameRequestBody)
                    }
                    client.updateProduct(
                        uid,
                        id,
                        vid,
                        cid,
                        name,
                        variation,
                        price,
                        stock,
                        cost,
                        desc,
                        uploadResponse.url,
                        vatApplicable,
                        vatPercent,
                        barcode,
                        sellProductOnline,
                        deliveryCharge
                    )
                }
                else -> {
                    client.updateProduct(
                        uid,
                        id,
                        vid,
                        cid,
                        name,
                        variation,
                        price,
                        stock,
                        cost,
                        desc,
                        existingImageUrl,
                        vatApplicable, vatPercent, barcode,
                        sellProductOnline,
                        deliveryCharge
                    )
                }
            }


            // Unlike addProduct, network and unknown errors here always use the fixed message
            // instead of the error's own text.
            val answer = when (response) {
                is NetworkResponse.Success -> response.body
                is NetworkResponse.ServerError -> {
                    val message = response.body?.message ?: "Could not connect with our server"
                    return ProductAddedResponse(response.code, message, ArrayList(), Product())
                }
                is NetworkResponse.NetworkError -> return ProductAddedResponse(
                    400,
                    "Could not connect with our server", ArrayList(), Product()
                )
                is NetworkResponse.UnknownError -> return ProductAddedResponse(
                    400,
                    "Could not connect with our server", ArrayList(), Product()
                )
            }
            // The updated product from the server goes through the same compare-then-write insert
            // helper.
            answer.product?.let {
                insert(answer.product)
            }
            return answer
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return ProductAddedResponse(0, "Could not connect with our server", ArrayList(), Product())
        }

    }

    //remove local products that are missing from the server list
    suspend fun cleanLocalDB(remoteList: List<Product>, shopId: String) {
        // A local row survives only if the remote list has a row with the same id and the same
        // productVarianceId. For example, local (p1, v2) against remote (p1, v1) puts p1 on the
        // delete list. Each local row scans the whole remote list, so the cost grows with both
        // list sizes.
        CoroutineScope(Dispatchers.IO).launch {
            val productList = productDao.getAllProductSuspend(shopId)
            val ids = mutableListOf<String>()
            for (element in productList) {
                if (remoteList.count { it.id == element.id && it.productVarianceId.equals(element.productVarianceId) } == 0) {
                    ids.add(element.id)
                }
            }
            // For each stale id, the product rows are removed, then the values of each of its
            // attributes through attributeValueDao.delete, then its attributes.
            for (i in ids) {
                productDao.delete(i, shopId)
                val attr = attributeDao.getAllattributeSuspend(i)
                for (id in attr) {
                    attributeValueDao.delete(id.id)
                }
                attributeDao.delete(i)

            }
        }
    }

    suspend fun cleanLocalAttributeDB(remoteList: List<ProductAttribute>?, shopId: String) {
        // A null list skips cleaning entirely, so a missing remote list never clears the local
        // attributes. Otherwise every stored attribute whose id is absent remotely is deleted.
        if (remoteList != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val attributeList = attributeDao.getAllattributeSuspend()
                val ids = mutableListOf<String>()
                for (element in attributeList) {
                    if (remoteList.count { it.id == element.id } == 0) {
                        ids.add(element.id)
                    }
                }
                for (i in ids) {
                    attributeDao.deleteById(i)
                }
            }
        }
    }

    suspend fun cleanLocalAttributeValueDB(remoteList: List<Attributevalue>?, shopId: String) {
        // Same rule as attribute cleaning: a null list deletes nothing, and any stored value whose
        // id is absent from the remote list is removed by id.
        if (remoteList != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val attributeValueList = attributeValueDao.getAllAttributeValues()
                val ids = mutableListOf<String>()
                for (element in attributeValueList) {
                    if (remoteList.count { it.id == element.id } == 0) {
                        ids.add(element.id)
                    }
                }
                for (i in ids) {
                    attributeValueDao.deleteById(i)
                }
            }
        }
    }

    /**
     * Local barcode lookup; the LiveData can hold several products, such as variation rows that
     * share a barcode.
     */
    fun getProductByBarcode(barcode: String): LiveData<List<Product>> {
        return productDao.getAllProductsByBarcode(barcode)
    }

    /**
     * Takes a list of category ids and returns products from any of them, while the next method
     * takes a single id.
     */
    fun getProductByCategory(categoryId: List<String>): LiveData<List<Product>> {
        return productDao.getAllProductsByCategory(categoryId)
    }

    fun getProductBySingleCategory(categoryId: String): LiveData<List<Product>> {
        return productDao.getAllProductsBySingleCategory(categoryId)
    }

}
