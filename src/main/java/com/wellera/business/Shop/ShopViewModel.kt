/*
 * Backs the shop screens by building a ShopRepository over the local shop DAO and exposing
 * listing, creation, update and a selected drop-down item as LiveData. Listing returns the local
 * database stream at once while a background fetch refreshes shopList. Add and update each return
 * a new LiveData that receives the repository's response once its coroutine finishes.
 */
package com.wellera.business.Shop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellera.business.SearchDialog.DropDownItem
import com.wellera.business.util.GlobalValueHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShopViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Built in init from the shop DAO, and every data call in this class goes through it.
     */
    private val shopRepository: ShopRepository
    /**
     * Holds the last list fetched by getAllShop and is replaced only on a non-null result, so a
     * failed fetch keeps the previous contents.
     */
    var shopList: ArrayList<Shop> = arrayListOf()
    /**
     * Has no value until dropDownItemSelected sets one, so observers see nothing before a
     * selection.
     */
    var selectedTypeItem: MutableLiveData<DropDownItem?>

    init {
        val shopDao =
            ShopDatabase.getDatabase(application).shopDao()
        shopRepository = ShopRepository(shopDao)
        // Nothing waits for this refresh, so later calls may run before the globals are updated.
        viewModelScope.launch() {
            GlobalValueHelper.updateAllGlobals(application)
        }
        selectedTypeItem = MutableLiveData<DropDownItem?>()
    }

    fun getAllShop(uid: String): LiveData<List<Shop>> {
        // The fetch runs on IO while the method returns at once, so callers get the local LiveData
        // rather than this result.
        viewModelScope.launch(Dispatchers.IO) {
            val list = shopRepository.getAllShop(uid)
            // A null list skips both the shopList update and the cleanLocalDB call.
            if(list!=null){
                shopList.clear()
                shopList.addAll(list)
                shopRepository.cleanLocalDB(list, uid)
            }
        }
        return shopRepository.getAllShopFromLocalDB(uid)
    }

    fun addShop(
        uid: String, name: String, type: String,
        address: String, lat: Float, lng: Float,
        shop_number: Int, floor_number: Int, area: Int, vatPercent:Float,
        referral: String, phone: String, image: File?, sellOnline: Boolean
    ): MutableLiveData<ShopAddedResponse> {
        // Each call gets its own LiveData, which holds no value until the repository call returns.
        val result = MutableLiveData<ShopAddedResponse>()
        // viewModelScope uses the main dispatcher by default, which lets this assign value
        // directly instead of using postValue.
        viewModelScope.launch {
            result.value = shopRepository.addShop(
                uid, name, type,
                address, lat, lng, shop_number, floor_number, area, vatPercent,
                referral, phone, image, sellOnline
            )
        }
        return result
    }

    fun updateShop(
        uid: String,
        id: String,
        name: String,
        type: String,
        address: String,
        lat: Float,
        lng: Float,
        shop_number: Int,
        floor_number: Int,
        area: Int,
        vatPercent: Float,
        phone:String,
        image: File?
    ): MutableLiveData<ShopAddedResponse> {
        val result = MutableLiveData<ShopAddedResponse>()
        // Follows the same pattern as addShop, but passes no referral or sellOnline.
        viewModelScope.launch {
            result.value = shopRepository.updateShop(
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
                image
            )
        }
        return result
    }

    //------------HandleSelectedItem- from search category dialog ------------
    fun getSelectedDropDownItem(): MutableLiveData<DropDownItem?> {
        return selectedTypeItem
    }
    fun dropDownItemSelected(dropDownItem: DropDownItem){
        // Assigning value must happen on the main thread, and a call from a background thread
        // would throw.
        selectedTypeItem.value=dropDownItem
    }
}
