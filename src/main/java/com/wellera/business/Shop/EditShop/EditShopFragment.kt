/*
 * Lets the user edit an existing shop that arrives in the fragment arguments under "shop". The
 * fields are prefilled from it, then changed through search dialogs for type and for the division
 * → district → area chain, a place picker for the location and an image picker for the logo. On
 * save, the form is checked and ShopViewModel.updateShop is called, and its LiveData result is
 * observed to go back or, on 401, wipe local data. The dialogs keep districtList, areaList and
 * selectedArea in step, so a stale area can never be saved under a new division. mapClicked limits
 * the empty-location hint to once, and newfile carries the picked logo into the save call.
 */
package com.wellera.business.Shop.EditShop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.net.toFile
import androidx.fragment.app.activityViewModels
import com.ajithvgiri.searchdialog.OnSearchItemSelected
import com.ajithvgiri.searchdialog.SearchListItem
import com.ajithvgiri.searchdialog.SearchableDialog
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.wellera.business.Customer.Customer.CustomerDatabase
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.Due.DueList.DueDatabase
import com.wellera.business.Due.DueList.DueListItemDatabase
import com.wellera.business.Employee.Employee.EmployeeDatabase
import com.wellera.business.Expense.ExpenseDatabase
import com.wellera.business.Notification.NotificationDatabase
import com.wellera.business.People.Supplier.SupplierDatabase
import com.wellera.business.Product.ProductDatabase
import com.wellera.business.R
import com.wellera.business.SearchDialog.SearchDialog
import com.wellera.business.Shop.Area.Area
import com.wellera.business.Shop.Area.District
import com.wellera.business.Shop.Shop
import com.wellera.business.Shop.ShopDatabase
import com.wellera.business.Shop.ShopListener
import com.wellera.business.Shop.ShopViewModel
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.Welcome.WelcomeActivity
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast
import com.mikhaellopez.circularimageview.CircularImageView
import com.rtchagas.pingplacepicker.PingPlacePicker
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements BubbleShowCaseListener so that the location hint shown on save can open the map
 * picker when the user taps its highlighted target.
 */
class EditShopFragment : BaseFragment(), BubbleShowCaseListener {
    private lateinit var name: EditText
    private lateinit var type: TextView
    private lateinit var address: EditText
    private lateinit var locationButton: ImageView
    private lateinit var lat: TextView
    private lateinit var lng: TextView
    private lateinit var shopNumber: EditText
    private lateinit var floorNumber: EditText
    private lateinit var area: TextView
    private lateinit var district: TextView
    private lateinit var division: TextView
    private lateinit var vat: EditText
    private lateinit var publicNumber: TextView
    private lateinit var save : Button
    private lateinit var cancel: TextView
    private lateinit var shopImage : CircularImageView
    private lateinit var back : ImageView
    /**
     * Request code for the place picker; onActivityResult fills lat, lng and address only when
     * this code returns with RESULT_OK.
     */
    private val LOCATION_REQUEST_CODE = 100
    private val viewModel: ShopViewModel by activityViewModels()
    /**
     * Assigned only when the arguments hold a shop, and every listener that reads shop.id is
     * attached after that assignment.
     */
    lateinit var shop: Shop
    private var shopListener: ShopListener? = null
    /**
     * Null means no area is chosen, and save refuses to proceed while it is null. It is reset
     * whenever the division or district changes.
     */
    private var selectedArea: Area? = null
    private var shopImageUri: Uri? = null
    /**
     * Passed to pickImage and matched first in onActivityResult, separately from
     * LOCATION_REQUEST_CODE (100).
     */
    private val CAMERA_REQUEST = 1888
    private val MY_CAMERA_PERMISSION_CODE = 100
    /**
     * Holds a label for the non-empty check on save, not the id that is sent. It starts as the
     * shop's type id in text form, so the check passes even if the user never picks a type.
     */
    var shopType = ""
    /**
     * Options shown when the district field is tapped, refilled from the chosen division.
     */
    var districtList = ArrayList<District>()
    /**
     * Options shown when the area field is tapped, refilled from the chosen district.
     */
    var areaList = ArrayList<Area>()
    /**
     * Once true, save no longer stops for empty coordinates. It is set when the hint is shown and
     * when the hint's target is tapped.
     */
    private var mapClicked = false
    lateinit var outputFileUri: Uri
    /**
     * The file from the image picker, handed to updateShop; it stays null if no new logo was
     * picked while this fragment lived.
     */
    var newfile : File? = null
    private var searchDialog: SearchDialog?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_shop, container, false)
        // The unsafe cast requires the host to implement ShopListener; any other context throws
        // ClassCastException here.
        context?.let {
            shopListener = it as ShopListener?
        }
        activity?.let {
        Firebase.analytics.setCurrentScreen(it, javaClass.simpleName, null) }

        name = view.findViewById(R.id.editShopName)
        type = view.findViewById(R.id.editShopType)
        address = view.findViewById(R.id.editShopAddress)
        locationButton = view.findViewById(R.id.editShopLocationButton)
        lat = view.findViewById(R.id.editShopLat)
        lng = view.findViewById(R.id.editShopLng)
        shopNumber = view.findViewById(R.id.editShopNumber)
        floorNumber = view.findViewById(R.id.editShopFloorNumber)
        area = view.findViewById(R.id.editShopArea)
        district = view.findViewById(R.id.editShopDistrict)
        division = view.findViewById(R.id.editShopDivision)
        vat = view.findViewById(R.id.editShopVat)
        publicNumber = view.findViewById(R.id.editShopPublicNumber)
        save = view.findViewById(R.id.editShopButton)
        cancel = view.findViewById(R.id.editShopDiscard)
        shopImage = view.findViewById(R.id.editShopImage)
        back = view.findViewById(R.id.editShopBack)
        back.setOnClickListener {
            activity?.onBackPressed()
        }
        // All prefilling and listener wiring happens only when a Parcelable "shop" is present.
        // Otherwise return@let leaves an empty form where only the back button responds.
        arguments?.let {
            val shop = it.getParcelable<Shop>("shop") ?: return@let
            this.shop = shop
            name.setText(shop.name)
            // shopType is a map keyed by type id, so an unknown id leaves the type label blank.
            val type = GlobalValueHelper.shopType[shop.type]
            this.type.text = type?.name
            address.setText(shop.address)
            // Coordinates are shown as text and parsed back with toFloatOrNull on save.
            lat.text = shop.lat.toString()
            lng.text = shop.lng.toString()
            shopNumber.setText(shop.shopNumber?.toString())
            floorNumber.setText(shop.floorNumber?.toString())
            vat.setText(shop.vat_percent.toString())
            publicNumber.text = shop.public_number
            // Searches every area of every district of every division by id. singleOrNull gives
            // null when there are zero or several matches, which leaves the area blank and blocks
            // save until one is picked.
            val ar = GlobalValueHelper.areaList?.flatMap { it.districts.orEmpty() }
                ?.flatMap { it.areas.orEmpty() }
                ?.singleOrNull { it.id == shop.area }
            selectedArea = ar
            area.text = selectedArea?.name

            // The district is found from the area's districtId, and below the division is found
            // from the district's divisionId, so each label depends on the previous lookup
            // succeeding.
            val dist = GlobalValueHelper.areaList?.flatMap { it.districts.orEmpty() }
                ?.singleOrNull { it.id == selectedArea?.districtId }
            district.text = dist?.name

            val div = GlobalValueHelper.areaList?.singleOrNull {
                it.id == dist?.divisionId
            }
            division.text = div?.name
            // Seeds the dialog options from the resolved division and district, so tapping
            // district or area offers matching choices without first re-picking the division.
            div?.districts?.let { districtList.addAll(it) }
            dist?.areas?.let { areaList.addAll(it) }
            vat.setText(shop.vat_percent.toString())

            // The logo is loaded only for a non-empty source; otherwise the image from the layout
            // stays.
            if (!shop.logo_src.isNullOrEmpty()) {
                shop.logo_src?.let { logo ->
                    ImageModule.show(
                        requireContext(),
                        logo,
                        R.drawable.logo_simple,
                        ImageModule.CENTER_CROP,
                        shopImage
                    )
                }
            }
           // The picked image comes back through onActivityResult under CAMERA_REQUEST.
           shopImage.setOnClickListener {
           pickImage(CAMERA_REQUEST,false,true,true)
            }
            shopType = shop.type.toString()
            division.setOnClickListener {
                showDivisionDialog()
            }
            district.setOnClickListener {
                showDistrictDialog(districtList)
            }
            area.setOnClickListener {
                showAreaDialog(areaList)
            }
            // The ViewModel is activity-scoped, so a dropdown item selected elsewhere in the same
            // activity overwrites both the stored label and the shown type while this view lives.
            this.viewModel.getSelectedDropDownItem().observe(this.viewLifecycleOwner) { shopType ->
                shopType?.let {
                    this.shopType = it.name
                    this.type.text = it.name
                }
            }
            this.type.setOnClickListener {
                // Titles use bn_name when bn is true and name otherwise. The chosen title is
                // stored as the label, which is why save matches it against both fields.
                val shopTypes = GlobalValueHelper.shopType.map {
                        (id, type) ->
                    SearchListItem(id = id, title = if(bn) type.bn_name else type.name)
                }
                val searchDialog = SearchableDialog(requireActivity(),ArrayList(shopTypes),"Select Shop Type")
                searchDialog.setOnItemSelected(object: OnSearchItemSelected{
                    override fun onClick(position: Int, searchListItem: SearchListItem) {
                        this@EditShopFragment.shopType = searchListItem.title
                        this@EditShopFragment.type.text = searchListItem.title
                        searchDialog.dismiss()
                    }
                })
                searchDialog.show()
            }
            this.locationButton.setOnClickListener {
                // Location and wifi-state permissions are requested together; the picker opens
                // only when all three are granted.
                val pr = permissionsBuilder(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE
                )
                    .build()

                pr.addListener(object : PermissionRequest.Listener {
                    override fun onPermissionsResult(result: List<PermissionStatus>) {
                        if(!result.allGranted()){
                            nullableToast("Please grant permission", context)
                        }
                        else {
                            // build can throw, for example when the picker cannot start; the
                            // exception message, or a fallback text, is shown as a toast.
                            val builder = PingPlacePicker.IntentBuilder()
                            builder.setAndroidApiKey(resources.getString(R.string.google_maps_key))
                                .setMapsApiKey(resources.getString(R.string.google_maps_web_key))
                            try {
                                val intent = builder.build(requireActivity())
                                startActivityForResult(intent, LOCATION_REQUEST_CODE)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                nullableToast(ex.message ?: "Unable to open the map", context)
                            }
                        }
                        // The listener detaches itself after handling its single result.
                        pr.removeListener(this)
                    }
                })
                pr.send()

            }
            this.save.setOnClickListener {
                // Name and address are trimmed for the check, but the untrimmed text is what gets
                // sent below.
                val shopName = name.text.toString().trim()
                val shopAdress = address.text.toString().trim()
                if (shopName.isNotEmpty() && shopAdress.isNotEmpty()&&
                    shopType.isNotEmpty() && selectedArea!=null)
                {
                    // On the first save with an empty lat or lng, the user is shown a toast and a
                    // hint, and save stops. Because mapClicked is now true, a second press goes
                    // through, and blank coordinates are then sent as 0.0f.
                    if(mapClicked==false){
                        if(lat.text.isNullOrEmpty() || lng.text.isNullOrEmpty())
                        {
                            nullableToast(getString(R.string.press_the_blue_map_icon_and_select_your_store_location_in_map),context)
                            mapClicked = true
                            var bubble: BubbleShowCaseBuilder
                            // Point the user at the map button to pick the store location
                            activity?.let {
                                bubble =  BubbleShowCaseBuilder(it)
                                    .title("Select Location in Map")
                                    .description(getString(R.string.press_the_blue_map_icon_and_select_your_store_location_in_map))
                                    .arrowPosition(BubbleShowCase.ArrowPosition.TOP)
                                    .listener(this)
                                bubble.targetView(this.locationButton)
                                    .show()
                            }
                            return@setOnClickListener

                        }
                    }
                    // Loading is shown before the type lookup, so every early return below must
                    // hide it again, as the null-type branch does.
                    showLoading()
                    // The label must match the name or bn_name of some shop type, or save stops
                    // and asks for all fields. When several types share a label, the final one
                    // wins.
                    val type = GlobalValueHelper.shopType.values.lastOrNull {
                        it.name == this.type.text.toString() || it.bn_name == this.type.text.toString()
                    }
                    if (type == null) {
                        hideLoading()
                        Toast.makeText(context, R.string.fill_out_all_field, Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // Blank or non-numeric input falls back to defaults: coordinates and VAT
                    // become 0.0f, and shop and floor numbers become 1. For example, shop number
                    // "12a" is sent as 1. selectedArea was already required to be non-null by the
                    // check above.
                    viewModel.updateShop(TokenHelper.getToken(context), shop.id.toString(),name.text.toString(),
                        type.id,address.text.toString(),
                        lat.text.toString()?.toFloatOrNull() ?: 0.0f,
                        lng.text.toString()?.toFloatOrNull() ?: 0.0f,
                        shopNumber.text.toString()?.toIntOrNull()?:1,
                        floorNumber.text.toString()?.toIntOrNull()?:1,
                            selectedArea!!.id,
                        vat.text.toString()?.toFloatOrNull() ?: 0.0f,
                        publicNumber.text.toString(),
                        newfile
                    ).observe(viewLifecycleOwner){
                        // Loading is hidden on every emission, and a null result does nothing
                        // else.
                        hideLoading()
                        it?.let{
                            nullableToast(it.message,context)
                            // Every result shows its message. Code 200 closes the screen, 401 logs
                            // out, and any other code leaves the form open for another try.
                            if(it.code == 200){
                                activity?.onBackPressed()
                            }
                            else if(it.code == 401){
                                // Unauthorized: clear local data and go back to the welcome screen
                                activity?.let{activity ->
                                    TokenHelper.resetAll(activity)
                                    // The deletions run on IO and are not awaited, so
                                    // WelcomeActivity starts and this activity finishes while they
                                    // may still be running.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        ProductDatabase.getDatabase(activity).productDao().deleteAll()
                                        TransactionDatabase.getDatabase(activity).transactionDao().deleteAll()
                                        TransactionItemDatabase.getDatabase(activity)
                                            .transactionItemDao().deleteAll()
                                        EmployeeDatabase.getDatabase(activity).employeeDao().deleteAll()
                                        CustomerDatabase.getDatabase(activity).customerDao().deleteAll()
                                        SupplierDatabase.getDatabase(activity).supplierDao().deleteAll()
                                        ShopDatabase.getDatabase(activity).shopDao().deleteAll()
                                        ExpenseDatabase.getDatabase(activity).expenseDao().deleteAll()
                                        NotificationDatabase.getDatabase(activity).notifactionDao().deleteAll()
                                        DueDatabase.getDatabase(activity).dueDao().deleteAll()
                                        DueListItemDatabase.getDatabase(activity).dueListItemDao().deleteAll()
                                    }
                                    startActivity(Intent(requireActivity(), WelcomeActivity::class.java))
                                    activity.finish()
                                }
                            }
                        }
                    }

                }
                else{
                    Toast.makeText(context, R.string.fill_out_all_field,Toast.LENGTH_SHORT).show()
                }
            }

            // Discard only navigates back, so nothing typed is kept.
            this.cancel.setOnClickListener {
                activity?.onBackPressed()
            }

        }
        return view
    }
/**
 * Opens ChoosePhotoAppDialogActivity for a result under the given code, which arrives in
 * onActivityResult.
 */
private fun getChooserDialog(code : Int) {
    val intent = Intent(context,
        ChoosePhotoAppDialogActivity::class.java)
    startActivityForResult(intent,code)
}
    /**
     * Lists every division in GlobalValueHelper.areaList. Picking one opens the district dialog
     * straight away and clears the district and area state below it.
     */
    private fun showDivisionDialog(){
        val divisionList = ArrayList<SearchListItem>()
        GlobalValueHelper.areaList?.forEach {
            divisionList.add(SearchListItem(it.id, it.name))
        }
        val searchDialog = SearchableDialog(requireActivity(),divisionList, "Select Division")
        searchDialog.setOnItemSelected(object : OnSearchItemSelected{
            override fun onClick(position: Int, searchListItem: SearchListItem) {
                this@EditShopFragment.division.text = searchListItem.title
                val dis = GlobalValueHelper.areaList.singleOrNull{
                    it.id == searchListItem.id
                }
                // The district dialog is opened before the resets below run, but its own click can
                // only come later, after districtList has been refilled.
                dis?.districts?.let { showDistrictDialog(it) }
                // A previous area or district may not belong to the new division, so both are
                // cleared and save stays blocked until a new area is chosen.
                selectedArea = null
                this@EditShopFragment.area.text = ""
                this@EditShopFragment.district.text = ""
                areaList.clear()
                districtList.clear()
                dis?.let {
                    districtList.addAll(ArrayList(it.districts.orEmpty()))
                }
                searchDialog.dismiss()
            }
        })
        searchDialog.show()
    }
    /**
     * Reads districts from the parameter, not the districtList field. Picking one resets the area,
     * refills areaList and chains into the area dialog.
     */
    private fun showDistrictDialog(districts: List<District>?){
        val districtList = ArrayList<SearchListItem>()
        districts?.forEach {
            districtList.add(SearchListItem(it.id, it.name))
        }
        val searchDialog = SearchableDialog(requireActivity(),districtList,"Select District")
        searchDialog.setOnItemSelected(object : OnSearchItemSelected{
            override fun onClick(position: Int, searchListItem: SearchListItem) {
                this@EditShopFragment.district.text = searchListItem.title
                val dis = districts?.singleOrNull {
                    it.id == searchListItem.id
                }
                selectedArea = null
                this@EditShopFragment.area.text = ""
                areaList.clear()
                // If the district has no area list, no area dialog opens and areaList stays empty,
                // so save stays blocked.
                dis?.areas?.let{
                    areaList.addAll(it)
                    showAreaDialog(it)
                }
                searchDialog.dismiss()
            }
        })
        searchDialog.show()
    }

    /**
     * Sets selectedArea by looking up the picked id in the given list. If two areas share that id,
     * singleOrNull yields null: the label shows a name, but save still asks for all fields.
     */
    private fun showAreaDialog(areas: List<Area>?){
        val areaList = ArrayList<SearchListItem>()
        areas?.forEach {
            areaList.add(SearchListItem(it.id, it.name))
        }
        val searchDialog = SearchableDialog(requireActivity(),areaList,"Select Area")
        searchDialog.setOnItemSelected(object : OnSearchItemSelected{
            override fun onClick(position: Int, searchListItem: SearchListItem) {
                this@EditShopFragment.area.text = searchListItem.title
                selectedArea = areas?.singleOrNull {
                    it.id == searchListItem.id
                }
                searchDialog.dismiss()
            }
        })
        searchDialog.show()
    }
    private fun checkIfEmpty(vararg edittext : EditText): Boolean {
        edittext.forEach {
            if (it.text.trim().isEmpty())
                return false
            if(it.text.trim().isBlank())
                return false
        }
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
            // This branch is tested first; CAMERA_REQUEST (1888) and LOCATION_REQUEST_CODE (100)
            // never collide.
            if(requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK)
            {

                val image = data?.data!!
                // androidx toFile accepts only file-scheme URIs and throws
                // IllegalArgumentException for others, so the picker must return a file URI.
                val f = image.toFile()
                newfile = f
                ImageModule.show(
                    requireContext(),
                    f,
                    R.drawable.logo_simple,
                    ImageModule.CENTER_CROP,
                    shopImage
                )
        }

        else if(resultCode == Activity.RESULT_OK && data != null)
        {
            Log.d("RESULT****","OK")

            // A picked place replaces lat, lng and the typed address all at once.
            if(requestCode == LOCATION_REQUEST_CODE){

                val place = PingPlacePicker.getPlace(data)
                lat.text = place?.latLng?.latitude.toString()
                lng.text = place?.latLng?.longitude.toString()
                address.setText(place?.address)

            }
        }
    }

    /**
     * Opens the picker directly from the hint, without the permission request that the map
     * button's own listener makes. A failure is only logged, with no toast.
     */
    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
        mapClicked = true
        val builder = PingPlacePicker.IntentBuilder()
        builder.setAndroidApiKey(resources.getString(R.string.google_maps_key))
            .setMapsApiKey(resources.getString(R.string.google_maps_web_key))
        try {
            startActivityForResult(builder.build(requireActivity()), LOCATION_REQUEST_CODE)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {

    }

    override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {
    }

    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {

    }
}
