/*
 * Exposes the online shop's server operations (conversations and messages, shop settings, banner
 * and logo images, online products and orders) as LiveData. Every public method follows one
 * pattern. It creates a new MutableLiveData, starts a coroutine on viewModelScope that calls the
 * matching method on the single repository, and returns the still-empty holder at once. The caller
 * observes that holder and receives the repository's result once the coroutine assigns it. No
 * state is kept between calls besides the repository, so the methods may be called in any order.
 */
package com.wellera.business.OnlineShop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellera.business.OnlineShop.Messages.MessageDetails.GetAllMessageResponse
import com.wellera.business.OnlineShop.Messages.MessageDetails.MessageAddedReponse
import com.wellera.business.OnlineShop.Messages.MessageList.Conversation
import com.wellera.business.OnlineShop.OnlineOrder.OrderDetails.OrderDetailsResponse
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.Order
import com.wellera.business.OnlineShop.ShopSetting.ShopInformation
import com.wellera.business.Product.Product
import com.wellera.business.Product.UploadResponse
import com.wellera.business.WebServiceClient.GenericResponse
import java.io.File
import kotlinx.coroutines.launch

class OnlineShopViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created once per ViewModel and shared by every method. It is the only field, so each request
     * depends on nothing but its own arguments.
     */
    private val repository = OnlineShopRepository()

    /**
     * Each call returns a separate holder, so an observer of an earlier call's holder never sees
     * the results of later calls; callers must observe the newly returned holder each time.
     */
    fun getAllConversation(uid: String, sid: String): MutableLiveData<List<Conversation>> {
        val res = MutableLiveData<List<Conversation>>()
        // viewModelScope runs on the main dispatcher, which permits the direct assignment to
        // value. The coroutine is cancelled when the ViewModel is cleared, and in that case the
        // holder never receives a value.
        viewModelScope.launch {
            res.value = repository.getAllConversation(uid, sid)
        }
        // Returned before the coroutine finishes, so an observer attached now first sees nothing
        // and is notified only when value is set.
        return res
    }
    /**
     * page is forwarded unchanged, so paging through a conversation means calling again with the
     * next number and observing the new holder that call returns.
     */
    fun getAllMessage(token: String, conversationID: String, page : Int): MutableLiveData<GetAllMessageResponse> {
        val res = MutableLiveData<GetAllMessageResponse>()
        viewModelScope.launch {
            res.value = repository.getAllMessage(token, conversationID, page)
        }
        return res
    }
    fun addMessage(token: String, conversationID: String, message: String): MutableLiveData<MessageAddedReponse> {
        val res = MutableLiveData<MessageAddedReponse>()
        viewModelScope.launch {
            res.value = repository.addMessage(token, conversationID, message)
        }
        return res
    }
    fun getStoreInfo(token: String, shopId: Int): MutableLiveData<ShopInformation> {
        val res = MutableLiveData<ShopInformation>()
        viewModelScope.launch {
            res.value = repository.shopInfo(token, shopId)
        }
        return res
    }
    fun changeSlug(token: String, shopID: Int, slug: String): MutableLiveData<ShopInformation> {
        val res = MutableLiveData<ShopInformation>()
        viewModelScope.launch {
            res.value = repository.changeSlug(token, shopID, slug)
        }
        return res
    }
    fun changeSocials(token: String, shopID: Int, fb : String, ig : String, yt : String): MutableLiveData<ShopInformation> {
        val res = MutableLiveData<ShopInformation>()
        viewModelScope.launch {
            res.value = repository.changeSocials(token, shopID, fb, ig, yt)
        }
        return res
    }
    fun getSampleBanner(token: String): MutableLiveData<List<String>> {
        val res = MutableLiveData<List<String>>()
        viewModelScope.launch {
            res.value = repository.getSampleBanners(token)
        }
        return res
    }
    /**
     * imgSrc may be null and is handed to the repository as it is. The result is an
     * UploadResponse, unlike the logo update below, which yields ShopInformation.
     */
    fun addBannerImage(uid: String, sid: String, imgSrc : File?, type:String): MutableLiveData<UploadResponse> {
        val res = MutableLiveData<UploadResponse>()
        viewModelScope.launch {
            res.value = repository.addBannerImage(uid, sid, imgSrc, type)
        }
        return res
    }
    fun updateLogoImage(uid: String, sid: Int, imgSrc : File?, type:String): MutableLiveData<ShopInformation> {
        val res = MutableLiveData<ShopInformation>()
        viewModelScope.launch {
            res.value = repository.addLogoImage(uid, sid, imgSrc, type)
        }
        return res
    }
    /**
     * urls arrives as one String and is forwarded without splitting or checks.
     */
    fun updateBannerList(uid: String, sid: Int, urls : String): MutableLiveData<ShopInformation> {
        val res = MutableLiveData<ShopInformation>()
        viewModelScope.launch {
            res.value = repository.updateBanners(uid, sid, urls)
        }
        return res
    }
    /**
     * Takes no target status; only uid and sid are passed to the repository's updatePublish.
     */
    fun updatePublishStatus(uid: String, sid: Int): MutableLiveData<ShopInformation> {
        val res = MutableLiveData<ShopInformation>()
        viewModelScope.launch {
            res.value = repository.updatePublish(uid, sid)
        }
        return res
    }
    fun getAllOnlineProduct(uid: String, sid: String): MutableLiveData<List<Product>> {
        val res = MutableLiveData<List<Product>>()
        viewModelScope.launch {
            res.value = repository.getAllProductOnline(uid, sid)
        }
        return res
    }
    fun updateProducts(uid: String, sid: Int, products: String): MutableLiveData<GenericResponse> {
        val res = MutableLiveData<GenericResponse>()
        viewModelScope.launch {
            res.value = repository.updateProducts(uid, sid, products)
        }
        return res
    }
    /**
     * The new, active and completed order lists come from three separate repository methods with
     * identical arguments, and each call returns its own holder.
     */
    fun getAllNewOrder(uid: String, sid: Int): MutableLiveData<List<Order>> {
        val res = MutableLiveData<List<Order>>()
        viewModelScope.launch {
            res.value = repository.getAllNewOrder(uid, sid)
        }
        return res
    }
    fun getAllActiveOrder(uid: String, sid: Int): MutableLiveData<List<Order>> {
        val res = MutableLiveData<List<Order>>()
        viewModelScope.launch {
            res.value = repository.getAllActiveOrder(uid, sid)
        }
        return res
    }
    fun getAllCompletedOrder(uid: String, sid: Int): MutableLiveData<List<Order>> {
        val res = MutableLiveData<List<Order>>()
        viewModelScope.launch {
            res.value = repository.getAllCompletedOrder(uid, sid)
        }
        return res
    }
    fun orderDetails(uid: String, orderId: Int): MutableLiveData<OrderDetailsResponse> {
        val res = MutableLiveData<OrderDetailsResponse>()
        viewModelScope.launch {
            res.value = repository.orderDetails(uid, orderId)
        }
        return res
    }
    /**
     * status is passed through as a free String, and the result arrives as an
     * OrderDetailsResponse, the same type that orderDetails yields.
     */
    fun updateOrderDeliveryStatus(uid: String, shopId: Int,  orderId: Int, status: String): MutableLiveData<OrderDetailsResponse> {
        val res = MutableLiveData<OrderDetailsResponse>()
        viewModelScope.launch {
            res.value = repository.updateOrderDeliveryStatus(uid, shopId, orderId, status)
        }
        return res
    }
}
