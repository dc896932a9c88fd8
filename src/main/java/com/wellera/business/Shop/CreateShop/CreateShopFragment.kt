/*
 * Drives the create-shop screen. It collects a shop's name, type, address, map coordinates,
 * division/district/area, sales rep, photo and a yes/no switch, then submits them through the
 * activity-scoped ShopViewModel. Pickers fill the fields as the user works: the type arrives
 * through the view model's selected dropdown item, the area through three chained searchable
 * dialogs, and the coordinates, address and photo through activity results. While the name is
 * typed, a background Ratcliff/Obershelp comparison against known shops updates a similarity score
 * that the create button checks before submitting. A successful response stores the shop and
 * restarts into the dashboard, while a 401 clears stored credentials and local databases and
 * returns to the welcome screen.
 */
package com.wellera.business.Shop.CreateShop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.lottie.LottieAnimationView
import com.ajithvgiri.searchdialog.OnSearchItemSelected
import com.ajithvgiri.searchdialog.SearchListItem
import com.ajithvgiri.searchdialog.SearchableDialog
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.reflect.TypeToken
import com.wellera.business.Customer.Customer.CustomerDatabase
import com.wellera.business.Dashboard.DashboardActivity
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
import com.wellera.business.Shop.ShopDatabase
import com.wellera.business.Shop.ShopListener
import com.wellera.business.Shop.ShopType
import com.wellera.business.Shop.ShopViewModel
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.Welcome.WelcomeActivity
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.Constant
import com.wellera.business.util.FallbackJSON
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast
import com.mikhaellopez.circularimageview.CircularImageView
import com.rtchagas.pingplacepicker.PingPlacePicker

import info.debatty.java.stringsimilarity.RatcliffObershelp

import java.io.File
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The host activity must implement ShopListener, because onCreateView casts the context to it; as
 * a BubbleShowCaseListener, a tap on the showcase target opens the place picker.
 */
class CreateShopFragment: BaseFragment(), BubbleShowCaseListener {
    private lateinit var name: EditText
    private lateinit var address: EditText
    private lateinit var lat: TextView
    private lateinit var lng: TextView
    private lateinit var area: TextView
    private lateinit var division: TextView
    private lateinit var district:TextView
    private lateinit var createShopButton: Button
    private lateinit var location: ImageView
    private lateinit var type: TextView
    private lateinit var discard: TextView
    private lateinit var back: ImageView
    private lateinit var shopImage: CircularImageView
    private lateinit var help: LottieAnimationView
    private lateinit var switch: SwitchMaterial

    /**
     * Request code for the place picker; onActivityResult matches it to fill lat, lng and address.
     */
    private val pickLocation = 100
    private val viewModel: ShopViewModel by activityViewModels()
    /**
     * Request code for photo capture, passed to pickImage and used by capturarFoto;
     * onActivityResult checks it before the location branch.
     */
    private val cameraRequest = 1888
    private var shopImageUri: Uri? = null
    private var shopListener: ShopListener? = null
    /**
     * Label of the chosen shop type; it is empty until the dropdown observer sets it, and an empty
     * value blocks submission.
     */
    var shopType = ""
    /**
     * Set only when an area is picked in showAreaDialog, and reset to null whenever a new division
     * or district is picked, so submission requires finishing the whole division, district, area
     * chain.
     */
    private var selectedArea:Area? = null

    /**
     * Read from the fragment arguments; when true, the dashboard is opened with the register extra
     * after creation.
     */
    var register = false
    private lateinit var salesRep: EditText
    /**
     * Photo file sent with the shop; it is set by capturarFoto or by a camera-request result, and
     * when null no photo is passed to addShop.
     */
    var newfile: File? = null
    private var searchDialog: SearchDialog? = null
    /**
     * Shared RatcliffObershelp instance; its similarity is twice the matched characters divided by
     * the combined length, ranging from 0.0 to 1.0.
     */
    private val ro = RatcliffObershelp()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.create_shop_fragment, container, false)
        context?.let {
            // A host that does not implement ShopListener makes this cast throw
            // ClassCastException.
            shopListener = it as ShopListener
            Constant.logEvent(it, Constant.storeCreationStarted)
        }
        (activity as Activity?)?.let {
            Firebase.analytics.setCurrentScreen(it, this.javaClass.simpleName, null)
        }
        savedInstanceState?.getString("type", shopType)
        // Missing arguments or a missing key default to false.
        register = arguments?.getBoolean("register", false) ?: false
        findViewByIds(view)
        val user = TokenHelper.getUser(context)
        // The similarity watcher is attached later, so this prefill triggers no check and
        // similarity stays 0.0 until the name is edited; a null brandName leaves the field empty.
        name.setText(user?.brandName)
        shopImage.setOnClickListener {
            // Results arriving under cameraRequest are handled by the first branch of
            // onActivityResult.
            pickImage(cameraRequest, false, true, true)
        }
        back.setOnClickListener {
            activity?.onBackPressed()
        }

        discard.setOnClickListener {
            activity?.onBackPressed()
        }

        // Keeps the switch caption in step with its state: Yes when checked, No otherwise.
        switch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                switch.text = getString(R.string.yes)
            else
                switch.text = getString(R.string.no)
        }

        // Type selections arrive through the activity-scoped view model; observing with
        // viewLifecycleOwner stops updates once this view is destroyed.
        viewModel.getSelectedDropDownItem().observe(viewLifecycleOwner, Observer {
            it?.let { item ->
                shopType = item.name
                type.text = shopType
                savedInstanceState?.putString("type", shopType)
            }
        })

        // The help animation anchors the showcase, and tapping it replays the same SHOP sequence
        // with the same count.
        val showcaseView = Constant.SHOP
        val completeCount = Constant.SHOP_COUNT
        createBallon(showcaseView, completeCount, help)
        help.setOnClickListener {
            showHelp(Constant.SHOP, Constant.SHOP_COUNT)
        }


        type.setOnClickListener {
            // Each label is bn_name when bn is set and bn_name is non-empty, otherwise name, so it
            // matches one of the two fields createShop later looks up.
            val itemList = arrayListOf<String>()
            GlobalValueHelper.shopType.values.forEach {
                val name = if (bn && !it.bn_name.isNullOrEmpty()) it.bn_name else it.name
                itemList.add(name)
            }
            try {
                // When the cached shop types are empty, the bundled fallback JSON is parsed,
                // written back into the cache keyed by id as Int, and its labels are used; a parse
                // failure is swallowed and the dialog opens with no items.
                if (itemList.isEmpty()) {
                    val typeToken = object : TypeToken<List<ShopType>>() {}.type
                    val shopTypeList = GlobalValueHelper.gson.fromJson<List<ShopType>>(FallbackJSON.SHOP_TYPE, typeToken)
                    GlobalValueHelper.shopType.clear()
                    shopTypeList.forEach {
                        GlobalValueHelper.shopType[it.id.toInt()] = it
                    }
                    val items = shopTypeList.map { if (bn && !it.bn_name.isNullOrEmpty()) it.bn_name else it.name }.toList()
                    itemList.addAll(items)
                }
            }catch (e: Exception){

            }
            // The SearchDialog receives its entries through the items argument and is shown in the
            // child fragment manager under the dropdown tag.
            val bundle = Bundle()
            bundle.putStringArrayList("items",itemList)
            searchDialog = SearchDialog()
            searchDialog?.arguments = bundle
            searchDialog?.show(childFragmentManager, "dropdown")

        }

        division.setOnClickListener {
            showDivisionDialog()
        }

        district.setOnClickListener {
            // districtList and areaList are filled only by earlier picks, so before a division is
            // chosen these dialogs open with no entries.
            showDistrictDialog(districtList)
        }

        area.setOnClickListener {
            showAreaDialog(areaList)
        }

        name.addTextChangedListener(object: TextWatcher { //Checking similarity among shop name while input the shop name

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit launches a new comparison; stale results are discarded by the name
                // check inside calculateShopNameUniqueness.
                calculateShopNameUniqueness(s.toString())
            }

        })

        location.setOnClickListener{
            mapClicked = true
            // All three permissions must be granted before the picker opens; any denial only shows
            // a toast.
            val permissionsBuilder = permissionsBuilder(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE
            ).build()

            permissionsBuilder.addListener(object : PermissionRequest.Listener {
                override fun onPermissionsResult(result: List<PermissionStatus>) {
                    if (!result.allGranted()) {
                        "Please grant permission".nullableToast(context)
                    } else {
                        // The picker needs both the Android key and the web Maps key; a failure to
                        // build or start its intent is caught, and its message is shown.
                        val builder = PingPlacePicker.IntentBuilder()
                        builder.setAndroidApiKey(resources.getString(R.string.google_maps_key))
                            .setMapsApiKey(resources.getString(R.string.google_maps_web_key))

                        try {
                            // Start the Intent by requesting a result, identified by a request code.
                            startActivityForResult(builder.build(requireActivity()), pickLocation)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            (e.message ?: "Unable to open the map").nullableToast(context)
                        }
                    }
                    // Removes the listener after handling the first result so this request stops
                    // calling back into the fragment.
                    permissionsBuilder.removeListener(this)
                }
            })
            permissionsBuilder.send()

        }

        createShopButton.setOnClickListener {
            val name = name.text.toString().trim()
            val address = address.text.toString().trim()
            // The four required inputs are checked, with name and address trimmed first; sales
            // rep, coordinates and photo may be left empty.
            if (name.isEmpty() || address.isEmpty() || shopType.isEmpty() || selectedArea == null) {
                Toast.makeText(
                    context,
                    R.string.fill_out_all_field, Toast.LENGTH_SHORT
                ).show()
            } else {

                // Above 0.50 the user must confirm. Example: typing Green Marts while Green Mart
                // exists gives 2×10/(11+10) ≈ 0.95, so the dialog appears; a name sharing few
                // characters with every stored shop falls under the limit and is created directly.
                if (similarity > 0.50) {
                    context?.let { context->
                        MaterialDialog(context).show {
                            title(text = getString(R.string.shop_with_similar_name))
                            message(text = getString(R.string.shop_with_similar_name_found_are_your_sure))
                            positiveButton(text = getString(R.string.i_am_sure)){
                                createShop()
                            }
                            negativeButton(text = getString(R.string.cancel)){
                                it.dismiss()
                                // Closes the dialog without creating the shop, leaving the form
                                // filled for editing.
                                dismiss()
                            }
                        }
                    }
                } else {
                    createShop()
                }
            }
        }


        return view
    }

    var mapClicked = false
    /**
     * Highest similarity found for the latest name; the create button reads it, and it stays 0.0
     * until a comparison finishes.
     */
    private var similarity = 0.0
    private var latestSimilarityName = ""
    fun calculateShopNameUniqueness(name:String){
        latestSimilarityName = name
        // Runs on the IO dispatcher so comparing against every stored shop does not block typing.
        // The result lands in the shared similarity field, which the create button reads later,
        // only when it belongs to the most recently typed name.
        CoroutineScope(Dispatchers.IO).launch {
            // An empty shop list makes maxOfOrNull return null, which becomes 0.0, so the name
            // counts as unique.
            val score = viewModel.shopList.maxOfOrNull { ro.similarity(it.name, name) } ?: 0.0
            withContext(Dispatchers.Main) {
                if (latestSimilarityName == name) similarity = score
            }
        }
    }

    /**
     * Submits the form and reacts to the observed response; the name, address and type are read
     * again from the views, untrimmed, rather than taken from the button's checked values.
     */
    fun createShop(){
        showLoading()
        val typeValue = type.text.toString()
        // Maps the displayed label back to a type id by matching either name or bn_name; last
        // takes the final match when several share a label and throws NoSuchElementException when
        // none does, so the label must come from the shop type cache.
        val type = GlobalValueHelper.shopType.values.last {
            it.name == typeValue || it.bn_name == typeValue
        }.id
        // Coordinates that were never picked, or that hold the text null, parse to 0.0F; a missing
        // area sends -1.
        viewModel.addShop(
            TokenHelper.getToken(context)!!,
            name.text.toString(),
            type,
            address.text.toString(),
            lat.text.toString().toFloatOrNull() ?: 0.0F,
            lng.text.toString().toFloatOrNull() ?: 0.0F,
            1,
            1,
            selectedArea?.id ?: -1,
            0.0F,
            salesRep.text.toString(),
            "",
            newfile,
            switch.isChecked
        ).observe(viewLifecycleOwner, Observer {
            // Loading is hidden on any response, before the code is examined.
            hideLoading()
            it?.run {
                if (code == 200) {
                    Constant.logEvent(context, Constant.storeCreationCompleted)
                    TokenHelper.resetShop(context)
                    TokenHelper.saveShop(shop, context)
                    context?.let {
                        val intent = Intent(it, DashboardActivity::class.java)
                        // The register extra is set for a register argument, for an app state of
                        // REGISTRATION, or for a trial subscription on the returned shop.
                        if (register || TokenHelper.getAppState(context) == Constant.REGISTRATION || shop?.subscriptionPackage == Constant.TRIAL)
                            intent.putExtra("register", true)
                        // These flags clear the existing task, so back navigation cannot return to
                        // this form.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }
                } else {
                    message?.nullableToast(context)
                    // A 401 resets stored tokens, wipes every local table listed below on the IO
                    // dispatcher, sends the user to the welcome screen, and finishes this
                    // activity.
                    if (code == 401) {
                        activity?.let { activity ->
                            TokenHelper.resetAll(activity)
                            CoroutineScope(Dispatchers.IO).launch {
                                ProductDatabase.getDatabase(activity).productDao().deleteAll()
                                TransactionDatabase.getDatabase(activity).transactionDao()
                                    .deleteAll()
                                TransactionItemDatabase.getDatabase(activity)
                                    .transactionItemDao().deleteAll()
                                EmployeeDatabase.getDatabase(activity).employeeDao().deleteAll()
                                CustomerDatabase.getDatabase(activity).customerDao().deleteAll()
                                SupplierDatabase.getDatabase(activity).supplierDao().deleteAll()
                                ShopDatabase.getDatabase(activity).shopDao().deleteAll()
                                ExpenseDatabase.getDatabase(activity).expenseDao().deleteAll()
                                NotificationDatabase.getDatabase(activity).notifactionDao()
                                    .deleteAll()
                                DueDatabase.getDatabase(activity).dueDao().deleteAll()
                                DueListItemDatabase.getDatabase(activity).dueListItemDao()
                                    .deleteAll()
                            }
                            val intent = Intent(requireActivity(), WelcomeActivity::class.java)
                            startActivity(intent)
                            activity.finish()
                        }

                    }
                }
            }
        })

    }

    /**
     * Lists every division from GlobalValueHelper.areaList; a pick chains straight into the
     * district dialog.
     */
    private fun showDivisionDialog(){
        val items = arrayListOf<SearchListItem>()
        GlobalValueHelper.areaList.forEach {
            val item = SearchListItem(it.id, it.name)
            items.add(item)
        }
        val searchableDialog = SearchableDialog(requireActivity(), items, "Select Division")
        searchableDialog.setOnItemSelected(object: OnSearchItemSelected {
            override fun onClick(position: Int, searchListItem: SearchListItem) {
                division.text = searchListItem.title

                // single requires exactly one division with the picked id and throws otherwise.
                val currentDivision = GlobalValueHelper.areaList.single { area ->
                    area.id == searchListItem.id
                }
                // The dialog gets currentDivision.districts directly, so clearing districtList
                // right after does not empty it; districtList is then refilled from the same list
                // for later taps on the district field.
                showDistrictDialog(currentDivision.districts)
                selectedArea = null
                area.text = ""
                district.text = ""
                areaList.clear()
                districtList.clear()
                districtList.addAll(currentDivision.districts)
                searchableDialog.dismiss()
            }
        })
        searchableDialog.show()
    }

    /**
     * Children of the current division and district, kept so the district and area fields can
     * reopen their dialogs; each parent pick replaces them.
     */
    var districtList = arrayListOf<District>()
    var areaList = arrayListOf<Area>()

    private fun showDistrictDialog(districts:List<District>){
        val items = arrayListOf<SearchListItem>()
        districts.forEach {
            val item = SearchListItem(it.id, it.name)
            items.add(item)
        }
        val searchableDialog = SearchableDialog(requireActivity(), items, "Select District")
        searchableDialog.setOnItemSelected(object: OnSearchItemSelected {
            override fun onClick(position: Int, searchListItem: SearchListItem) {
                district.text = searchListItem.title

                val currentDistrict = districts.single { area ->
                    area.id == searchListItem.id
                }
                // A new district invalidates any earlier area, so the area is cleared before the
                // area dialog opens with this district's areas.
                selectedArea = null
                area.text = ""
                areaList.clear()
                areaList.addAll(currentDistrict.areas)
                showAreaDialog(currentDistrict.areas)
                searchableDialog.dismiss()
            }
        })
        searchableDialog.show()
    }

    private fun showAreaDialog(areas:List<Area>){
        val items = arrayListOf<SearchListItem>()
        areas.forEach {
            val item = SearchListItem(it.id, it.name)
            items.add(item)
        }
        val searchableDialog = SearchableDialog(requireActivity(), items, "Select Area")
        searchableDialog.setOnItemSelected(object: OnSearchItemSelected {
            override fun onClick(position: Int, searchListItem: SearchListItem) {
                area.text = searchListItem.title

                // The only place selectedArea becomes non-null, which is what lets the create
                // button pass its check.
                selectedArea = areas.single { area ->
                    area.id == searchListItem.id
                }
                searchableDialog.dismiss()
            }
        })
        searchableDialog.show()
    }

    /**
     * Must run before any listener setup or field access in onCreateView, since every view
     * property is lateinit.
     */
    private fun findViewByIds(view: View) {
        name = view.findViewById(R.id.createShopName)
        type = view.findViewById(R.id.createShopType)
        address = view.findViewById(R.id.createShopAddress)
        location = view.findViewById(R.id.createShopLocationButton)
        lat = view.findViewById(R.id.createShopLat)
        lng = view.findViewById(R.id.createShopLng)
        area = view.findViewById(R.id.createShopArea)
        division = view.findViewById(R.id.createShopDivision)
        district = view.findViewById(R.id.createShopDistrict)
        createShopButton = view.findViewById(R.id.createShopButton)
        discard = view.findViewById(R.id.createShopDiscard)
        back = view.findViewById(R.id.createShopBack)
        shopImage = view.findViewById(R.id.createShopImage)
        salesRep = view.findViewById(R.id.createShopSalesRep)
        help = view.findViewById(R.id.createShopHelpAnimation)
        switch = view.findViewById(R.id.createShopSwitch)
    }

    /**
     * Creates an Image folder under the public Pictures directory and names a .jpg file from the
     * current date and time. It then shares that file through FileProvider and starts the camera
     * intent with it as the output location.
     */
    private fun capturarFoto() {
        val dir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Image/"
        val newdir = File(dir)
        newdir.mkdirs()
        val file =
            dir + DateFormat.format("yyyy-MM-dd_hhmmss", Date()).toString() + ".jpg"
        newfile = File(file)
        try {
            newfile?.createNewFile()
            // The authority string must match a provider declared for this app, or getUriForFile
            // throws and the catch only logs it.
            outputFileUri = FileProvider.getUriForFile(
                requireContext(),
                "com.wellera.business.provider",
                newfile!!
            )
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(cameraIntent, cameraRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false at the first field whose text is empty after trimming, and true when all
     * fields are filled, including when no fields are passed.
     */
    private fun checkIfEmpty(vararg edittext: EditText): Boolean {
        for (et: EditText in edittext) {

            val trim = et.text.toString().trim()
            if (trim.isEmpty()) {
                return false
            }

            val trim1 = et.text.toString().trim()
            if (trim1.isBlank()) {
                return false
            }
        }
        return true
    }
    /**
     * Assigned only in capturarFoto; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var outputFileUri: Uri
    private val myCameraPermissionCode = 100

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches are tried in order, so a camera result is handled before the location check.
        when {
            requestCode == cameraRequest && resultCode == Activity.RESULT_OK -> {
                val uri = data?.data!!
                // toFile accepts only file-scheme URIs; the resulting file replaces newfile, is
                // displayed in the shop image through ImageModule, and is later sent by
                // createShop.
                newfile = uri.toFile()
                ImageModule.show(
                    requireContext(),
                    newfile!!,
                    R.drawable.logo_simple,
                    ImageModule.CENTER_CROP,
                    shopImage
                )
            }
            // A cancelled picker or one without data leaves the fields unchanged; a null place
            // writes the text null into lat and lng, which createShop turns into 0.0F, and clears
            // the address.
            resultCode == Activity.RESULT_OK && data != null  && requestCode == pickLocation -> {
                val place = PingPlacePicker.getPlace(data)
                lat.text = place?.latLng?.latitude.toString()
                lng.text = place?.latLng?.longitude.toString()
                address.setText(place?.address)
            }
            else -> {
            }
        }
    }

    /**
     * Opens ChoosePhotoAppDialogActivity for a result under the given request code, so
     * onActivityResult receives whatever code the caller chose.
     */
    private fun getChooserDialog(code: Int) {
        val intent = Intent(context, ChoosePhotoAppDialogActivity::class.java)
        startActivityForResult(intent, code)
    }

    /**
     * Tapping the showcase target opens the place picker directly, without the permission request
     * used by the location button; its result lands in the pickLocation branch.
     */
    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
        mapClicked = true
        val builder = PingPlacePicker.IntentBuilder()
        builder.setAndroidApiKey(resources.getString(R.string.google_maps_key))
            .setMapsApiKey(resources.getString(R.string.google_maps_web_key))

        try {

            startActivityForResult(builder.build(requireActivity()), pickLocation)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The remaining showcase callbacks need no action on this screen.
     */
    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {

    }

    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {

    }

    override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {

    }


}
