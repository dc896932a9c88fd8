/*
 * Wraps the suspend calls of one Webservice client for the online shop: conversations and
 * messages, shop settings, product lists, orders and image uploads. Each method passes its
 * arguments straight to the matching client call inside a try block. Any thrown Exception is
 * caught, usually printed, and turned into null, so callers must treat null as a failed call. The
 * two image methods first build a multipart body from a File. The logo method also chains an
 * upload and a shop update, in that order.
 */
package com.wellera.business.OnlineShop

import com.wellera.business.OnlineShop.Messages.MessageDetails.GetAllMessageResponse
import com.wellera.business.OnlineShop.Messages.MessageDetails.MessageAddedReponse
import com.wellera.business.OnlineShop.Messages.MessageList.Conversation
import com.wellera.business.OnlineShop.OnlineOrder.OrderDetails.OrderDetailsResponse
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.Order
import com.wellera.business.OnlineShop.ShopSetting.ShopInformation
import com.wellera.business.Product.Product
import com.wellera.business.Product.UploadResponse
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.GenericResponse
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.getSizeInMb

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OnlineShopRepository {

    /**
     * Obtained once when the repository is constructed and shared by every method, so all calls
     * from one instance go through the same Webservice.
     */
    val client: Webservice = WebServiceClient.getWebservice()

    /**
     * A thrown call yields null, while a successful call passes the client's list through as it
     * is, so an empty list and a failure stay distinguishable.
     */
    suspend fun getAllConversation(uid : String, sid : String) : List<Conversation>? {
        return try {
            client.getAllConversation(uid, sid)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The page number is forwarded unchanged; how pages are counted is left to the client and
     * server.
     */
    suspend fun getAllMessage(uid : String, conversationID : String, page : Int) : GetAllMessageResponse? {
        return try {
            client.getAllMessage(uid, conversationID, page)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun addMessage(uid : String, conversationID : String, message :String) : MessageAddedReponse? {
        return try {
            client.addMessage(uid, conversationID, message)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun shopInfo(uid: String, shopID : Int) : ShopInformation? {
        return try {
            client.getOnlineShop(uid, shopID)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * On success the updated ShopInformation comes back, so callers can refresh the shop state
     * from the result without a second fetch.
     */
    suspend fun changeSlug(uid: String, shopID : Int, slug : String) : ShopInformation? {
        return try {
            client.shopUpdateSlug(uid, shopID, slug)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The three links are passed positionally as fb, ig and yt, so swapping arguments here
     * silently stores a link under the wrong network.
     */
    suspend fun changeSocials(uid: String, shopID : Int, fb : String, ig : String, yt : String) : ShopInformation? {
        return try {
            client.shopUpdateSocial(uid, shopID, fb, ig, yt)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getSampleBanners(token: String) : List<String>? {
        return try {
            client.onlineShopSampleBanner(token)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The banners arrive as one already encoded String; this method does not build or check that
     * encoding.
     */
    suspend fun updateBanners(token : String, shopId : Int, banners : String) : ShopInformation? {
        return try {
            client.shopUpdateBanner(token, shopId, banners)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Unlike the other methods, this catch prints nothing, so a failed product fetch leaves no
     * trace in the log.
     */
    suspend fun getAllProductOnline(uid: String, sid : String): List<Product>? {
        return try {
            client.getAllProduct(uid, sid)
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * No desired state is sent, only the shop id, so the new published value comes from the
     * returned ShopInformation.
     */
    suspend fun updatePublish(token: String, shopId : Int) : ShopInformation? {
        return try {
            client.shopPublishToggle(token, shopId)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Products are sent as one String and the result is a GenericResponse rather than
     * ShopInformation.
     */
    suspend fun updateProducts(token : String, shopId: Int, products: String): GenericResponse? {
        return try {
            client.shopUpdateProducts(token,shopId, products)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    // Orders
    suspend fun getAllNewOrder(token : String, shopId : Int) : List<Order>? {
        return try {
            client.getAllNewOrder(token, shopId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getAllActiveOrder(token: String, shopId: Int): List<Order>? {
        return try {
            client.getAllActiveOrder(token, shopId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getAllCompletedOrder(token : String, shopId : Int) : List<Order>? {
        return try {
            client.getAllCompleteOrder(token, shopId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun orderDetails(token : String, orderId : Int) : OrderDetailsResponse? {
        return try {
            client.orderDetails(token, orderId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The status String is forwarded as it is, and the refreshed order details are returned.
     */
    suspend fun updateOrderDeliveryStatus(token : String, shopId : Int, orderId : Int, status: String) : OrderDetailsResponse? {
        return try {
            client.updateOrderDeliveryStatus(token, shopId, orderId, status)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    // Upload banner image
    suspend fun addBannerImage(uid : String, sid: String, imgSrc: File?, type : String) : UploadResponse? {
        return try {
            getSizeInMb(imgSrc)
            // A null file returns null without contacting the server, which looks the same to the
            // caller as a failed upload.
            if(imgSrc != null) {
                // The file is read when the request body is written during the upload, so an
                // unreadable file fails inside the try and yields null.
                val _file = imgSrc.asRequestBody("image/*".toMediaTypeOrNull())
                // The text part sent to the server is the literal "banner", whatever arguments
                // were passed.
                val type = "banner".toRequestBody("text/plain".toMediaTypeOrNull())
                // The multipart field is named "image" and carries the file's own name as its
                // filename.
                val file = MultipartBody.Part.createFormData(
                    "image",
                    imgSrc.name,
                    _file
                )

                // Upload the image and return the upload response
                client.upload(uid, file, type)
            } else
                null
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    // Upload logo image
    suspend fun addLogoImage(uid : String, sid: Int, imgSrc: File?, type : String) : ShopInformation? {
        return try {
            getSizeInMb(imgSrc)
            if(imgSrc != null) {
                val _file = imgSrc.asRequestBody("image/*".toMediaTypeOrNull())
                // Same multipart layout as the banner upload, but the text part is the literal
                // "logo".
                val type = "logo".toRequestBody("text/plain".toMediaTypeOrNull())
                val file = MultipartBody.Part.createFormData(
                        "image",
                        imgSrc.name,
                        _file
                )

                // Upload the image, then set its URL as the shop logo
                val uploadRes = client.upload(uid, file, type)
                // This runs only after the upload returns. If the upload throws, the logo is never
                // changed. If this call throws, the image stays uploaded while the method still
                // returns null.
                val changeLogoRes  = client.shopUpdateLogo(uid, sid, uploadRes.url)
                changeLogoRes
            } else
                null
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }
}
