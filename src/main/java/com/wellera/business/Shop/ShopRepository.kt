/*
 * Keeps a local shop store in step with the remote web service and turns every remote outcome into
 * a value the caller can show. Reads for the UI come from shopDao as LiveData. Remote results are
 * written into the DAO through insert, so observers of that LiveData pick them up. addShop and
 * updateShop follow the same steps: check the image, upload it if present, send the shop with the
 * uploaded URL, then store the returned shop. Every failure becomes a ShopAddedResponse with a
 * code and a message instead of an exception. cleanLocalDB then removes local rows whose ids are
 * missing from a remote list.
 */
package com.wellera.business.Shop

import androidx.lifecycle.LiveData
import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.getSizeInMb
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ShopRepository(private val shopDao: ShopDao) {
    /**
     * Taken from WebServiceClient.webservice when the repository is built, so every remote call
     * here shares that one instance.
     */
    val client: Webservice = WebServiceClient.webservice

    /**
     * Observers of this LiveData see the rows that getAllShop, addShop and updateShop write
     * through insert.
     */
    fun getAllShopFromLocalDB(uid: String): LiveData<List<Shop>> = shopDao.getAllShops()

    /**
     * Returns the remote list after storing each shop locally one by one, or null if the fetch or
     * any insert throws.
     */
    suspend fun getAllShop(uid:String?):List<Shop>?{
        return try {
            val shopList = client.getAllShop(uid)
            // Inserts run in order, so if the third insert throws, the first two stay stored even
            // though the caller gets null.
            shopList.forEach {shop->
                insert(shop)
            }
            shopList
        }catch (e:Exception){
            // The stack trace is printed and swallowed, so callers can only tell failure by the
            // null result.
            e.printStackTrace()
            null
        }
    }




    suspend fun deleteShopFromLocalDB(uid: String?, sid: String): Unit {
        // Removes the row only by sid.
        shopDao.delete(sid)
    }

    suspend fun insert(shop: Shop){
        shopDao.insert(shop)
    }

    /**
     * Produces one of three results: a size rejection with code 0, the server body on success, or
     * an error response built from the NetworkResponse variant or the catch block.
     */
    suspend fun addShop(uid: String?, name: String?, type: String?, address: String?, lat: Float, lng: Float, shop_number: Int, floor_number: Int, area: Int,vatPercent:Float, referral:String?, phone:String?, image: File?,sellOnline:Boolean): ShopAddedResponse{
        val c: Calendar = Calendar.getInstance()
        c.time
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return try {


            // Runs before the null check and receives the nullable image, so getSizeInMb is called
            // even when there is no image. A result above 14 returns at once without any network
            // call.
            if (getSizeInMb(image) > 14) {
                ShopAddedResponse(0, "File size too big. Max 12 MB", null)
            } else if (image == null) {
                // With no image, the shop is sent with a null image URL and no upload call is
                // made.
                when (
                val shopAddResponse = client.addShop(
                    uid,
                    name,
                    type,
                    address,
                    lat,
                    lng,
                    shop_number,
                    floor_number,
                    area,
                        vatPercent,
                        referral,
                        phone,
                    null,
                    sellOnline
                )
                ) {
                    is NetworkResponse.Success ->{
                        // The body's shop may be null. It is stored only when present, but the
                        // body is returned either way.
                        val shop = shopAddResponse.body.shop
                        shop?.let { insert(shop) }
                        shopAddResponse.body
                    }
                    is NetworkResponse.ServerError -> ShopAddedResponse(shopAddResponse.code,shopAddResponse.body?.message?:"Could not connect with our server",null)
                    is NetworkResponse.NetworkError ->ShopAddedResponse(0,shopAddResponse.error.localizedMessage?:"Could not connect with our server",null)
                    is NetworkResponse.UnknownError -> ShopAddedResponse(0,shopAddResponse.error.localizedMessage?:"Could not connect with our server",null)

                }
            } else {
                // The file goes in a multipart part named "image" under its own file name, with
                // the plain-text "shop" part sent alongside it.
                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                val body = "shop".toRequestBody("text/plain".toMediaTypeOrNull())
                val imageBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "image",
                    image.name,
                    requestFile
                )
                // The upload has to finish first because its url is passed to addShop. If the
                // upload throws, the catch returns 600 and no shop is created.
                val uploadResponse = client.upload(uid, imageBody, body)
                val shopAddResponse =
                    client.addShop(
                        uid,
                        name,
                        type,
                        address,
                        lat,
                        lng,
                        shop_number,
                        floor_number,
                        area,
                            vatPercent,
                        referral,
                            phone,
                        uploadResponse.url,
                        sellOnline
                    )
                // In this branch, network and unknown errors map to code 600, while the branch
                // without an image maps them to 0.
                when(shopAddResponse){
                    is NetworkResponse.Success ->{
                        val shop = shopAddResponse.body.shop
                        shop?.let { insert(shop) }
                        shopAddResponse.body
                    }
                    is NetworkResponse.ServerError -> ShopAddedResponse(shopAddResponse.code,shopAddResponse.body?.message?:"Could not connect with our server",null)
                    is NetworkResponse.NetworkError -> ShopAddedResponse(600,shopAddResponse.error.localizedMessage?:"Could not connect with our server",null)
                    is NetworkResponse.UnknownError -> ShopAddedResponse(600,shopAddResponse.error.localizedMessage?:"Could not connect with our server",null)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, such as a failed upload or a failed local insert, ends up as code 600
            // with the generic message.
            ShopAddedResponse(600, "Could not connect with our server", null)
        }
    }


    /**
     * Follows the same image and error steps as addShop, but targets an existing shop by id and
     * sends no referral or sellOnline.
     */
    suspend fun updateShop(uid: String?,id:String?, name: String?, type: String?, address: String?, lat: Float, lng: Float, shop_number: Int, floor_number: Int, area: Int, vatPercent: Float, phone: String?, image: File?):ShopAddedResponse{

        return try {

            // The same size gate as addShop, run before the null check. A rejection makes no
            // remote call.
            if (getSizeInMb(image) > 14) {
                ShopAddedResponse(0, "File size too big. Max 12 MB", null)
            } else if (image == null) {
                // With no image, the update is sent with a null image URL.
                when (val updateResponse = client.updateShop(
                    uid,
                    id,
                    name,
                    type,
                    address,
                    lat,
                    lng,
                    shop_number,
                    floor_number,
                    area,
                    vatPercent,
                    phone,
                    null
                )) {
                    is NetworkResponse.Success -> {
                        val updateShop =
                            updateResponse.body.shop
                        // The updated shop replaces the local copy through insert only when the
                        // server returns one.
                        updateShop?.let { insert(updateShop) }
                        updateResponse.body
                    }
                    is NetworkResponse.ServerError -> ShopAddedResponse(
                        updateResponse.code,
                        updateResponse.body?.message ?: "Could not connect with our server",
                        null
                    )
                    is NetworkResponse.NetworkError -> ShopAddedResponse(
                        0,
                        updateResponse.error.localizedMessage ?: "Could not connect with our server",
                        null
                    )
                    is NetworkResponse.UnknownError -> ShopAddedResponse(
                        0,
                        updateResponse.error.localizedMessage ?: "Could not connect with our server",
                        null
                    )
                }
            } else {
                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                val body = "shop".toRequestBody("text/plain".toMediaTypeOrNull())
                val imageBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "image",
                    image.name,
                    requestFile
                )
                // The upload result's url becomes the new image URL. If the upload throws, the
                // update is never sent.
                val uploadResponse = client.upload(uid, imageBody, body)
                val updateResponse = client.updateShop(
                    uid,
                    id,
                    name,
                    type,
                    address,
                    lat,
                    lng,
                    shop_number,
                    floor_number,
                    area,
                    vatPercent,
                    phone,
                    uploadResponse.url
                )
                // Here network and unknown errors map to code 0, while the catch block below uses
                // 400.
                when (updateResponse) {
                    is NetworkResponse.Success -> {
                        val updateShop =
                            updateResponse.body.shop
                        updateShop?.let { insert(updateShop) }
                        updateResponse.body
                    }
                    is NetworkResponse.ServerError -> ShopAddedResponse(
                        updateResponse.code,
                        updateResponse.body?.message ?: "Could not connect with our server",
                        null
                    )
                    is NetworkResponse.NetworkError -> ShopAddedResponse(
                        0,
                        updateResponse.error.localizedMessage ?: "Could not connect with our server",
                        null
                    )
                    is NetworkResponse.UnknownError -> ShopAddedResponse(
                        0,
                        updateResponse.error.localizedMessage ?: "Could not connect with our server",
                        null
                    )
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            // Unlike addShop, any exception here reports code 400.
            ShopAddedResponse(400, "Could not connect with our server", null)
        }
    }

    // Deletes local shops that are no longer present in the remote list
    suspend fun cleanLocalDB(remoteList: List<Shop>, uid: String?) {
        // Starts a new IO coroutine and does not wait for it, so this function returns before the
        // deletions run. The work is not cancelled with the caller's scope.
        CoroutineScope(Dispatchers.IO).launch{

            // Reads a one-time snapshot of the local rows, not the LiveData stream.
            val localList = shopDao.getAllShopsSuspend()

            // Keeps the local shops with no remote match by id. For example, local ids 1, 2, 3 and
            // remote ids 2, 3 leave only 1 for deletion. An empty remote list marks every local
            // shop.
            val forDeletionList = localList.filter {
                remoteList.find { e-> e.id == it.id } == null
            }
            forDeletionList.forEach {
                // Deletes by the id's string form, the same key type that deleteShopFromLocalDB
                // passes to the DAO.
                shopDao.delete(it.id.toString())
            }

        }
    }

}
