/*
 * Fragment screen that edits an existing shop product, or saves a copy of it as a new product when
 * the "duplicate" argument is true. onCreateView reads the product from the arguments, fills the
 * fields from it, and wires listeners that keep screen state in fields: the barcode, the VAT and
 * online flags, the chosen sub-category and the picked image file. Text watchers copy name, price
 * and cost into the product as the user types, while the save handler reads the fields again,
 * validates them, and calls addProduct or updateProduct on the activity-scoped ProductViewModel.
 * Attributes live in attributeList, which the adapter shows, the AttributeListener callbacks edit,
 * and getAttributeList turns into JSON at save time. Picked images and camera shots come back
 * through onActivityResult, which stores the file and marks the image as changed.
 */
package com.wellera.business.Product.EditProduct

import android.app.Activity
import android.content.Context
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
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.ajithvgiri.searchdialog.OnSearchItemSelected
import com.ajithvgiri.searchdialog.SearchListItem
import com.ajithvgiri.searchdialog.SearchableDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellera.business.Category.AttributeListAdapter
import com.wellera.business.ConfirmPayment.MoreMenuFactory
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.DialogFragment.ProductAttributeDialogFragment
import com.wellera.business.DialogFragment.ProductVariation.Variation
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductAttribute.AttributeListener
import com.wellera.business.Product.ProductAttribute.ProductAttribute
import com.wellera.business.Product.ProductListener
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.R
import com.wellera.business.Shop.Category
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.isNotEmpty
import com.wellera.business.util.nullableToast
import com.wellera.business.util.toast
import com.rommansabbir.networkx.core.NetworkXCore
import com.rommansabbir.networkx.dialog.NoInternetDialog
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import com.skydoves.powermenu.kotlin.FragmentPowerMenuLazy

import java.io.File
import java.lang.reflect.Type
import java.util.Date

import kotlin.random.Random

/**
 * Implements OnSearchItemSelected for category picks and AttributeListener so the attribute
 * adapter and ProductAttributeDialogFragment can report attribute changes back to this fragment.
 */
class EditProduct : BaseFragment(), OnSearchItemSelected, AttributeListener {

    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var category: TextView
    lateinit var subCategory: TextView
    lateinit var name: EditText
    lateinit var price: EditText
    lateinit var stock: EditText
    lateinit var cost: EditText
    lateinit var description: EditText
    lateinit var delete: ImageView
    lateinit var attributeLayout: LinearLayout
    lateinit var barcodeLayout: LinearLayout
    lateinit var save: Button
    lateinit var productListener: ProductListener
    /**
     * Parent category of the selected sub-category; set to -1 when the product's sub-category is
     * not found in GlobalValueHelper, and only used to build the sub-category list.
     */
    private var categoryId: Int? = null
    /**
     * Becomes true when the first barcode observer receives a value; after a successful update
     * response it makes barcode take the server's value.
     */
    var customBarcode = false
    /**
     * Sent as the product's category id in both the add and the update request.
     */
    private var subCategoryId: Int? = null
    private var recyclerview: RecyclerView? = null
    private lateinit var viewAdapter: AttributeListAdapter
    private var viewManager: RecyclerView.LayoutManager? = null
    lateinit var barcodeEdit: ImageView
    lateinit var barcodeText: TextView
    lateinit var productImageLayout: CardView
    lateinit var productImage: ImageView
    lateinit var productImageCancel: ImageView
    lateinit var deliveryLayout: LinearLayout
    lateinit var deliveryCharge: EditText
    lateinit var vatApplicable: TextView
    lateinit var vatLayout: LinearLayout
    lateinit var vatPercent: EditText
    /**
     * True when the arguments ask for a copy: save then creates a new product through addProduct,
     * and the delete button only navigates back.
     */
    var duplicate = false


    /**
     * Scoped to the activity, so its barcode LiveData is shared with the host activity and any
     * other fragment that uses the same ViewModel.
     */
    val productViewModel: ProductViewModel by activityViewModels()

    /**
     * Mirrors the VAT menu choice; when false the VAT percent is sent as 0.0 whatever the field
     * holds.
     */
    var vatApplied = false

    /**
     * Backing list of viewAdapter, changed in place so the adapter keeps the same reference; each
     * change here is followed by notifyDataSetChanged.
     */
    var attributeList = ArrayList<ProductAttribute>()
    /**
     * Mirrors the sell-online switch; when false the delivery charge is sent as 0.0.
     */
    var sellProductOnline = true

    /**
     * Request codes; onActivityResult tests ">= CAMERA_REQUEST" before ">= IMG_CODE", so 10 and
     * above take the first branch and only 9 reaches the second.
     */
    private val IMG_CODE = 9
    private val CAMERA_REQUEST = 10


    /**
     * Holds the product's existing barcode or the last scanned one; stays "" when there is
     * neither.
     */
    var barcode = ""
    val attributeViewList = emptyList<View>()
    var attrViews = HashMap<Int, View>()
    var attrID = Random(99).nextInt()
    /**
     * Rebuilt from scratch on every getAttributeList call.
     */
    var attributeMap = HashMap<String, List<String>>()

    var outputView: TextView? = null
    lateinit var existingBarcodeLayout: RelativeLayout

    lateinit var product: Product

    var image: ImageView? = null
    lateinit var sellOnline: SwitchMaterial

    /**
     * Set by capturarFoto to the FileProvider Uri handed to the camera as its output.
     */
    lateinit var outputFileUri: Uri

    /**
     * Null means no new image to upload; also set to null when the user removes the image.
     */
    var productImageFile: File? = null
    /**
     * Set by a pick or a removal; together with a null productImageFile it tells updateProduct to
     * drop the existing image URL.
     */
    var productImageChanged = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_edit_product, container, false)

        // The cast throws ClassCastException if the host context does not implement
        // ProductListener.
        productListener = context as ProductListener

        back = view.findViewById(R.id.editProductBack)
        shopName = view.findViewById(R.id.editProductShopName)
        category = view.findViewById(R.id.editProductCategory)
        subCategory = view.findViewById(R.id.editProductSubCategory)
        name = view.findViewById(R.id.editProductName)
        price = view.findViewById(R.id.editProductPrice)
        cost = view.findViewById(R.id.editProductCost)
        stock = view.findViewById(R.id.editProductStock)
        description = view.findViewById(R.id.editProductDescription)
        deliveryCharge = view.findViewById(R.id.editProductDeliveryCharge)
        deliveryLayout = view.findViewById(R.id.editProductDeliveryLayout)
        vatApplicable = view.findViewById(R.id.editProductVatApplicable)
        vatPercent = view.findViewById(R.id.editProductVatPercent)
        vatLayout = view.findViewById(R.id.editProductVatLayout)
        save = view.findViewById(R.id.editProductSave)
        delete = view.findViewById(R.id.editProductDelete)
        barcodeEdit = view.findViewById(R.id.editProductBarcodeEdit)
        barcodeText = view.findViewById(R.id.editProductBarcodeText)
        existingBarcodeLayout = view.findViewById(R.id.productExistingBarcodeLayout)
        barcodeLayout = view.findViewById(R.id.editProductBarcodeScan)
        sellOnline = view.findViewById(R.id.editProductSellOnline)
        productImageLayout = view.findViewById(R.id.editProductImageLayout)
        productImage = view.findViewById(R.id.editProductImage)
        productImageCancel = view.findViewById(R.id.editProductImageCancel)
        val variationName = view.findViewById<EditText>(R.id.editProductVariation)
        val variationText = view.findViewById<TextView>(R.id.editProductVariationText)


        // A missing argument or missing key both leave duplicate false.
        duplicate = arguments?.getBoolean("duplicate",false)?:false

        productListener = context as ProductListener

        val gson = Gson()
        val shop = TokenHelper.getShop(context)

        if(shop!=null){
            shopName.text = shop.name
        }

        // Reports this fragment's class simple name as the current analytics screen.
        activity?.let {
            Firebase.analytics.setCurrentScreen(it, javaClass.simpleName, null)
        }


        // All filling and every click handler below are set only when a Product parcel is present;
        // without it the layout is shown with none of its buttons wired.
        arguments?.let {

            val prod = it.getParcelable<Product>("product")

            if (prod != null) {

                product = prod

                name.setText(prod.productName)
                // The category is derived from the sub-category: e.g. a sub_category id absent
                // from productSubCategory gives the placeholder texts and categoryId -1, and the
                // sub-category dialog then lists nothing.
                subCategoryId = prod.sub_category?.toInt()
                val subCategoryObj = GlobalValueHelper.productSubCategory[prod.sub_category?.toInt()]
                subCategory.text = subCategoryObj?.name?:getString(R.string.select_sub_category)
                categoryId = subCategoryObj?.categoryId?:-1

                val categoryObj = GlobalValueHelper.productCategory[categoryId]

                category.text = categoryObj?.name?:getString(R.string.select_category)


                price.setText(prod.basePrice.toString())
                cost.setText(prod.baseCost.toString())
                // A variance id of "-1" hides both variation views; the update request still reads
                // variationName's text.
                if(prod.productVarianceId == "-1"){
                    variationName.visibility = View.GONE
                    variationText.visibility = View.GONE
                } else {
                    variationName.setText(prod.varianceName)
                }
                // A null published flag is treated as offline.
                sellOnline.isChecked = prod.published?:false
                sellProductOnline = sellOnline.isChecked
                deliveryCharge.setText(prod.shipping_cost?.toString()?:"0")

                // Sets the initial label and delivery visibility the same way the switch listener
                // below does on each change.
                if(sellOnline.isChecked){
                    sellOnline.text = "ONLINE"
                    deliveryLayout.visibility = View.VISIBLE
                } else {
                    sellOnline.text = "OFFLINE"
                    deliveryLayout.visibility = View.GONE
                }

                sellOnline.setOnCheckedChangeListener { compoundButton, sell ->

                    sellProductOnline = sell

                    if(sell){
                        sellOnline.text = "ONLINE"
                        deliveryLayout.visibility = View.VISIBLE
                    } else {
                        sellOnline.text = "OFFLINE"
                        deliveryLayout.visibility = View.GONE
                    }
                }

                vatApplied = prod.vat_applicable

                if(prod.vat_applicable){
                    vatApplicable.setText(R.string.vat_applicable_yes)
                    vatLayout.visibility = View.VISIBLE
                } else {
                    vatApplicable.setText(R.string.vat_applicable_no)
                    vatLayout.visibility = View.GONE
                }
                vatPercent.setText(prod.vatPercent.toString())

                // Items are rebuilt in a fixed order, "yes" at index 0 and "no" at index 1, which
                // the click handler relies on with "index==0"; the initial selection follows
                // vatApplied.
                moreMenu?.clearItems()
                moreMenu?.addItem(
                    PowerMenuItem(getString(R.string.vat_applicable_yes),vatApplied))
                moreMenu?.addItem(
                    PowerMenuItem(getString(R.string.vat_applicable_no),vatApplied.not()))

                // The dropdown is shown under the label with a vertical offset of -100, and its
                // item listener is set again on each open.
                vatApplicable.setOnClickListener {
                    moreMenu?.showAsDropDown(it,0,-100)
                    moreMenu?.setOnMenuItemClickListener { index, powerMenuItem ->
                        moreMenu?.setSelectedPosition(index)
                        // product was assigned prod above, so both writes below update the same
                        // object.
                        vatApplied = index==0
                        vatApplicable.text = powerMenuItem.title
                        product.vat_applicable = vatApplied
                        prod.vat_applicable = vatApplied

                        if(vatApplied){
                            vatLayout.visibility = View.VISIBLE
                        } else {
                            vatLayout.visibility = View.GONE
                        }

                    }
                }

                productImageLayout.setOnClickListener {

                    // Passes CAMERA_REQUEST as the request code, which the first branch of
                    // onActivityResult matches.
                    pickImage(CAMERA_REQUEST, false, isCamera = true, multiple = true)
                }

                // Removing clears both the new file and the stored imageSrc and sets
                // productImageChanged, so a later update sends existingImageUrl as null.
                productImageCancel.setOnClickListener {
                    MaterialDialog(requireContext()).show {

                        title(text = "Remove Product Image?")
                        message(text = "Do you want to remove the product image?")
                        positiveButton(text = getString(R.string.remove)) {
                            productImageFile = null
                            product.imageSrc = null
                            productImage.setImageResource(R.drawable.logo_simple)
                            productImageCancel.visibility = View.GONE
                            productImageChanged = true
                        }
                        negativeButton(R.string.cart_cancel) {

                        }
                    }
                }




                // An existing barcode shows the "barcode added" layout instead of the scan button.
                if (!prod.barcode.isNullOrEmpty()) {
                    existingBarcodeLayout.visibility = View.VISIBLE
                    barcodeLayout.visibility = View.GONE
                }

                barcodeLayout.setOnClickListener {
                    // Asks the host to scan, then shows the scan button again until a value
                    // arrives through productViewModel.barcode.
                    productListener.scan()
                    existingBarcodeLayout.visibility = View.GONE
                    barcodeLayout.visibility = View.VISIBLE
                }

                // Editing only swaps the layouts back; barcode keeps its value until a new one is
                // observed.
                barcodeEdit.setOnClickListener {
                    barcodeLayout.visibility = View.VISIBLE
                    existingBarcodeLayout.visibility = View.GONE
                }

                // Clearing first matters because the LiveData is shared: a value left from an
                // earlier scan would otherwise be delivered to this new observer at once and taken
                // as a fresh scan, while null is ignored.
                productViewModel.barcode.value = null
                productViewModel.barcode.observe(viewLifecycleOwner) { s ->
                    if(s!=null){
                        barcode = s
                        customBarcode = true
                        barcodeLayout.visibility = View.GONE
                        existingBarcodeLayout.visibility = View.VISIBLE
                    }
                }

                // The text is set before the watcher is attached, so filling the field does not
                // write back into product.
                price.setText(prod.basePrice.toString())
                price.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {

                        if (p0 != null) {
                            // Parses after convertToEnglishDigits; e.g. "12.5" gives 12.5, while
                            // "" or "abc" gives 0.0.
                            val p = convertToEnglishDigits(p0.toString()).toDoubleOrNull()?:0.0
                            product.basePrice = p
                        }
                    }

                    override fun beforeTextChanged(
                            p0: CharSequence?,
                            p1: Int,
                            p2: Int,
                            p3: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })

                cost.setText(prod.baseCost.toString())
                cost.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {

                        if (p0 != null) {

                            val c = convertToEnglishDigits(p0.toString()).toDoubleOrNull()?:0.0
                            product.baseCost = c
                        }
                    }

                    override fun beforeTextChanged(
                            p0: CharSequence?,
                            p1: Int,
                            p2: Int,
                            p3: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })

                stock.setText(prod.stock.toString())
                description.setText(prod.description)


                name.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        if (p0 != null) {
                            // Copies the raw text, untrimmed, into the product.
                            product.productName = p0.toString()
                        }
                    }

                    override fun beforeTextChanged(
                            p0: CharSequence?,
                            p1: Int,
                            p2: Int,
                            p3: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })

                // The cancel button appears only when an image URL exists; otherwise the layout's
                // default image stays.
                if(!prod.imageSrc.isNullOrEmpty()){
                    prod.imageSrc?.let { ImageModule.show(requireContext(),it,R.drawable.logo_simple,ImageModule.CENTER_CROP,productImage) }
                    productImageCancel.visibility = View.VISIBLE
                }

                // The adapter shares attributeList and gets this fragment as its
                // AttributeListener.
                viewManager = LinearLayoutManager(context)

                viewAdapter = AttributeListAdapter(attributeList, context, this)
                recyclerview = view.findViewById<RecyclerView>(R.id.editProductAttributeRecyclerview).apply { layoutManager = viewManager; adapter = viewAdapter }

                category.setOnClickListener {
                    showCategoryList()
                }

                subCategory.setOnClickListener {
                    // categoryId is always set above, so this only returns early if it were null;
                    // a value of -1 opens an empty list.
                    showSubCategoryList(categoryId?:return@setOnClickListener)
                }

                back.setOnClickListener {
                    activity?.onBackPressed()
                }


                // With no barcode the scan button is shown; otherwise barcode starts as the
                // product's own code.
                if (prod.barcode.isNullOrEmpty()) {
                    existingBarcodeLayout.visibility = View.GONE
                    barcodeLayout.visibility = View.VISIBLE
                } else {
                    barcodeText.text = context?.getString(R.string.barcode_added_for_this_product)
                    barcode = prod.barcode?:""
                }


                // A second observer on the same LiveData: each new value runs both, and this one
                // only stores the code.
                productViewModel.barcode.value = null
                productViewModel.barcode.observe(viewLifecycleOwner) { s ->
                    if(s!=null){
                        barcode = s
                    }
                }

                // When duplicating there is no stored copy to delete, so the button just navigates
                // back.
                delete.setOnClickListener {
                    activity?.let { act ->
                        if(!duplicate){
                            MaterialDialog(act).show {
                                title(text = "Delete this product?")
                                message(text = "Do you want to delete this product from your shop?")
                                positiveButton(text = "Delete") {
                                    // Loading is shown before the request: the observer hides it
                                    // once a non-null response arrives, which can be at once.
                                    showLoading()
                                    productViewModel.delete(TokenHelper.getToken(act),TokenHelper.getShopID(act).toString(),prod.id,prod.productVarianceId).observe(
                                        viewLifecycleOwner
                                    ){
                                        it?.let {
                                            hideLoading()
                                            it.message?.let { message -> nullableToast(message,act) }
                                            // Only a 200 code logs the delete event and leaves the
                                            // screen; other codes show the message and stay.
                                            if(it.code==200){
                                                Constant.logEvent(context,Constant.productInventoryDelete)
                                                try {
                                                    activity?.onBackPressed()
                                                } catch (e: java.lang.Exception) {
                                                    e.printStackTrace()
                                                }
                                            }

                                        }
                                    }

                                }
                                negativeButton(R.string.cart_cancel) {

                                }
                            }
                        } else {
                            act.onBackPressed()
                        }
                    }
                }

                save.setOnClickListener {


                    // An empty result means an incomplete attribute; a product with no attributes
                    // gives "{}" and passes.
                    var attrList = getAttributeList()

                    if (attrList.trim().isEmpty()) {
                        Toast.makeText(context, "Please complete the attributes", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // Name, price and stock are required; cost and description may be empty.
                    if (!name.isNotEmpty() || !price.isNotEmpty() || !stock.isNotEmpty()) {
                        Toast.makeText(context, "Please fill out all the fields", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    activity?.let { act ->


                        val l = name.text.toString().length
                        // Names longer than 255 characters are rejected before any network check.
                        if(l>255){
                            toast("Product name to too long!", act)
                            return@setOnClickListener
                        }

                        // Connectivity is checked before loading is shown, so an offline save
                        // shows only the no-internet dialog and sends nothing.
                        if(NetworkXCore.getNetworkX().isInternetConnected()){
                            showLoading()
                        } else {
                            NoInternetDialog.Companion.Builder()
                                .withActivity(act)
                                .withTitle("No internet!")
                                .withMessage("Your device is not connected to the internet!")
                                .withActionCallback {
                                }
                                .build()
                                .show()
                            return@setOnClickListener
                        }

                        if(duplicate){
                            val variationList = ArrayList<Variation>()

                            // A variation is built only when the source product has criteria;
                            // otherwise an empty list is sent.
                            if(!product.criteria.isNullOrEmpty()){
                                val variation = Variation(
                                    name = name.text.toString(),
                                    criteria = product.criteria!!,
                                    price = convertToEnglishDigits(price.text.toString()).toDoubleOrNull() ?: 0.0,
                                    cost = convertToEnglishDigits(cost.text.toString()).toDoubleOrNull() ?: 0.0,
                                    barcode = if(barcode == product.barcode) "" else barcode,
                                    quantity = convertToEnglishDigits(stock.text.toString()).toDoubleOrNull() ?: 0.0,
                                    image = productImageFile
                                )

                                variationList.add(variation)
                            }




                            productViewModel.addProduct(
                                    uid = TokenHelper.getToken(act),
                                    sid = TokenHelper.getShopID(act).toString(),
                                    cid = this.subCategoryId.toString(),
                                    name = name.text.toString(),
                                    price = convertToEnglishDigits(price.text.toString()).toDoubleOrNull() ?: 0.0,
                                    desc = description.text.toString(),
                                    stock = convertToEnglishDigits(stock.text.toString()).toDoubleOrNull() ?: 0.0,
                                    cost = convertToEnglishDigits(cost.text.toString()).toDoubleOrNull() ?: 0.0,
                                    vatApplicable = vatApplied,
                                    vatPercent = if (vatApplied) (convertToEnglishDigits(vatPercent.text.toString()).toDoubleOrNull() ?: 0.0) else 0.0,
                                    imgSrc = productImageFile,
                                    attributeList = attrList,
                                    sellOnline = sellProductOnline,
                                    deliveryCharge = if (sellProductOnline) (convertToEnglishDigits(deliveryCharge.text.toString()).toDoubleOrNull()
                                            ?: 0.0) else 0.0,
                                    barcode = if(barcode == product.barcode) "" else barcode,
                                    variationList = variationList
                            ).observe(viewLifecycleOwner){
                                // Null emissions are ignored; the first non-null response hides
                                // loading and shows its message, and a 200 code also logs the
                                // create event and navigates back.
                                it?.let {
                                    hideLoading()
                                    it.message?.let { message -> nullableToast(message,activity) }
                                    if(it.code==200){
                                        Constant.logEvent(context,Constant.productCreateComplete)
                                        try {
                                            activity?.onBackPressed()
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }

                                    }

                                }
                            }
                        } else {
                            // Updates the existing product by shop product id and variance id;
                            // unlike the add path, barcode is sent as it stands.
                            productViewModel.updateProduct(
                                uid = TokenHelper.getToken(act),
                                id = prod.shopProductId,
                                vid = prod.productVarianceId,
                                cid = subCategoryId?.toString(),
                                name = name.text.toString(),
                                variation = variationName.text.toString(),
                                price = convertToEnglishDigits(price.text.toString()).toDoubleOrNull() ?: 0.0,
                                stock = convertToEnglishDigits(stock.text.toString()).toDoubleOrNull() ?: 0.0,
                                cost = convertToEnglishDigits(cost.text.toString()).toDoubleOrNull() ?: 0.0,
                                desc = description.text.toString(),
                                imgSrc = productImageFile,
                                vatApplicable = vatApplied,
                                vatPercent = if (vatApplied) (convertToEnglishDigits(vatPercent.text.toString()).toDoubleOrNull() ?: 0.0) else 0.0,
                                barcode = barcode,
                                type = prod.productType,
                                sellProductOnline = sellProductOnline,
                                deliveryCharge = if (sellProductOnline) (convertToEnglishDigits(deliveryCharge.text.toString()).toDoubleOrNull()
                                        ?: 0.0) else 0.0,
                                productImageChanged = productImageChanged,
                                existingImageUrl = if(productImageChanged && productImageFile==null) null else product.imageSrc
                            ).observe(viewLifecycleOwner){
                                it?.let {

                                    hideLoading()
                                    it.message?.let { message -> nullableToast(message,context) }

                                    // The unbraced if covers only the next line: after a scan,
                                    // barcode takes the returned product's barcode, or "" when
                                    // that is null.
                                    if(customBarcode)
                                    barcode = it.product.barcode?:""
                                    if(it.code==200){
                                        activity?.onBackPressed()
                                    }
                                }
                            }
                        }

                    }
                }

                val pid = if(prod.productVarianceId.toInt()==-1){
                    prod.shopProductId
                } else {
                    prod.shopProductId
                }
                // Loads the stored attributes for this product; each emission replaces
                // attributeList's contents and redraws the list.
                val token = TokenHelper.getToken(context)
                productViewModel.getAllProductAttribute(token, TokenHelper.getShopID(context).toString(),pid).observe(viewLifecycleOwner){
                    attributeList.clear()
                    attributeList.addAll(it)
                    viewAdapter.notifyDataSetChanged()

                }
            }
        }

        return view
    }

    /**
     * Opens ChoosePhotoAppDialogActivity for a result under the given request code.
     */
    private fun getChooserDialog(code: Int) {
        val i = Intent(context, ChoosePhotoAppDialogActivity::class.java)
        startActivityForResult(i, code)
    }

    // Builds the attribute JSON; returns "" when any attribute with a value is incomplete.
    fun getAttributeList(): String {

        var gson = Gson()

        attributeMap.clear()


        for (i in 0 until attributeList.size){

            var data = attributeList[i]

            // Attributes with a null value are skipped and do not count as incomplete.
            if(data.value != null) {
                // A blank name, a blank value or a value containing "Tap to" makes the whole
                // result "".
                if (data.name.trim().isNotEmpty() && data.value!!.trim().isNotEmpty() && !data.value!!.contains("Tap to")) {
                    // Splits on single spaces: e.g. name "Color", value " Red Blue " gives
                    // ["Red","Blue"] and JSON {"Color":["Red","Blue"]}; a double space yields an
                    // empty entry.
                    var list = data.value!!.trim().split(" ")
                    var newList = ArrayList<String>()

                    for (item in list) {
                        newList.add(item.trim())
                    }

                    // Duplicate names overwrite earlier entries, so the last attribute with a
                    // given name wins.
                    attributeMap[data.name.trim()] = newList

                } else {
                    // Cleared so no partial map remains after an early return.
                    attributeMap.clear()
                    return ""
                }
            }



        }

        return gson.toJson(attributeMap)
    }

    override fun onStop() {
        super.onStop()

    }



    override fun onPause() {
        super.onPause()

        // Uses the root view's window token to hide the soft keyboard whenever the fragment
        // pauses.
        val view: View? = view?.rootView

        if (view != null) {
            val inputManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            inputManager?.hideSoftInputFromWindow(view.windowToken, 0)

            view.clearFocus()
        }

    }

    /**
     * Replaces the attributes with the default ones for the given id, each with an empty value;
     * until those are filled in, getAttributeList returns "" because "" is non-null but blank.
     */
    fun updateAttributeLayout(id: Int) {

        attributeLayout.removeAllViews()

        attributeList.clear()


        var attrList = GlobalValueHelper.productDefaultAttribute[id]

        attrList?.let {

            for (attr in it) {


                addAttributeToList(attr.name, "")
            }

        }
    }

    /**
     * New entries use id "" and shop_product_id "-1".
     */
    fun addAttributeToList(name: String, value: String) {


        val attr = ProductAttribute(
                id = "",
                name = name,
                value = value,
                shop_product_id = "-1"
        )


        attributeList.add(attr)

        viewAdapter.notifyDataSetChanged()

    }


    fun showCategoryList(){
        activity?.let {
            val items = ArrayList<SearchListItem>()


            // get an gson instance
            val gson = Gson()

            // get the json type token
            val type: Type =object: TypeToken<ArrayList<Int>>() {}.type

            // Categories are ordered by EditProductCategoryComparator, which gets the Gson
            // instance and the ArrayList<Int> type token.
            GlobalValueHelper.productCategory.values.sortedWith(EditProductCategoryComparator(gson, type,this)).forEach { category ->
                val id = category.id
                // The bn_name title is used only when bn is set and bn_name is non-empty;
                // otherwise the plain name.
                val title = if (bn && !category.bn_name.isNullOrEmpty()) category.bn_name  else category.name
                items.add(SearchListItem(id,title,category.icon))
            }

            // Both lists share the searchableDialog field; the listener dismisses through it,
            // which at that point refers to this dialog.
            searchableDialog = SearchableDialog(it, items,"Product Category")
            searchableDialog.setOnItemSelected(object : OnSearchItemSelected{
                override fun onClick(position: Int, searchListItem: SearchListItem) {
                    categoryId = searchListItem.id
                    category.text = searchListItem.title
                    searchableDialog.dismiss()
                    // Choosing a category goes straight on to its sub-category list.
                    showSubCategoryList(searchListItem.id)
                }
            })
            searchableDialog.show()
        }


    }

    /**
     * Lists the sub-categories of cid; an unknown cid gives an empty dialog.
     */
    fun showSubCategoryList(cid: Int){
        activity?.let {
            val items = ArrayList<SearchListItem>()

            val category = GlobalValueHelper.productCategory[cid]
            category?.subCategory?.forEach { subCategory ->
                val id = subCategory.id
                val title = if (bn && !subCategory.bn_name.isNullOrEmpty()) subCategory.bn_name else subCategory.name
                items.add(SearchListItem(id,title))
            }

            searchableDialog = SearchableDialog(it, items,"Product Sub Category")
            searchableDialog.setOnItemSelected(object : OnSearchItemSelected{
                override fun onClick(position: Int, searchListItem: SearchListItem) {
                    subCategoryId = searchListItem.id
                    subCategory.text = searchListItem.title
                    searchableDialog.dismiss()
                }
            })
            searchableDialog.show()
        }


    }

    /**
     * Assigned only when a list is shown; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchableDialog: SearchableDialog

    /**
     * Sets the category only and does not open the sub-category list; both dialogs above use their
     * own listeners instead.
     */
    override fun onClick(position: Int, searchListItem: SearchListItem) {
        categoryId = searchListItem.id
        category.text = searchListItem.title
        searchableDialog.dismiss()
    }


    lateinit var onSearchItemSelected : OnSearchItemSelected

    /**
     * Values are joined with spaces, which getAttributeList splits back, so ["Red","Dark Blue"]
     * returns as ["Red","Dark","Blue"].
     */
    override fun addAttribute(
            name: String,
            id: Int,
            variationList: ArrayList<String>,
            custom: Boolean
    ) {

        attributeList.add(
            ProductAttribute(
                id = "",
                name = name,
                value = variationList.joinToString(separator = " "),
                shop_product_id = "-1"
            )
        )

        viewAdapter.notifyDataSetChanged()
    }

    /**
     * Only redraws the list; this method does not change attributeList.
     */
    override fun deleteAttribute(itemPosition: Int, id: String) {
        viewAdapter.notifyDataSetChanged()
    }

    /**
     * id is used as an index into attributeList and must lie in 0 until its size, or the lookup
     * throws.
     */
    override fun updateAttribute(
            name: String,
            id: Int,
            variationList: ArrayList<String>,
            custom: Boolean
    ) {
        attributeList[id].name = name
        attributeList[id].value = variationList.joinToString(separator = " ")
        viewAdapter.notifyDataSetChanged()
    }

    override fun cancelled() {

    }

    /**
     * The "custom" flag is put only when true; the dialog gets this fragment as its attribute
     * listener.
     */
    override fun showAttributeAddingDialog(
            position: Int,
            name: String,
            value: String,
            custom: Boolean
    ) {
        val args = Bundle()
        args.putString("attribute", name)
        args.putInt("pos", position)
        args.putString("value", value)

        if (custom)
            args.putBoolean("custom", true)


        val attributeDialog = ProductAttributeDialogFragment()
        attributeDialog.arguments = args
        attributeDialog.addProductAttributeListener(this)
        attributeDialog.show(parentFragmentManager, "attr")
    }

    /**
     * Creates a timestamped JPEG under the public Pictures/Image folder and asks a camera app to
     * write into it through a FileProvider Uri.
     */
    private fun capturarFoto() {



        context?.let {
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/Image/"

            // mkdirs returns false when the folder already exists; the result is not checked.
            File(path).mkdirs()

            // In this pattern "hh" is the 12-hour hour.
            val file =
                path + DateFormat.format("yyyy-MM-dd_hhmmss", Date()).toString() + ".jpg"

            productImageFile = File(file)

            // Any failure while creating the file or the Uri is printed and no camera is started,
            // but productImageFile still points at the new path.
            try {
                productImageFile?.createNewFile()
                val uri = FileProvider.getUriForFile(it,"com.wellera.business.provider",productImageFile!!)
                outputFileUri = uri
                val cInt = Intent("android.media.action.IMAGE_CAPTURE")
                cInt.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)

                cInt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                startActivityForResult(cInt, CAMERA_REQUEST)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)


        // The first branch handles codes 10 and up, so the second only sees 9; both do the same
        // work.
        if(requestCode>=CAMERA_REQUEST && resultCode == Activity.RESULT_OK){

            // toFile requires a Uri with the "file" scheme; the file is shown in the preview and
            // the image is marked changed.
            productImageFile = data?.data!!.toFile()

            ImageModule.show(requireContext(),productImageFile!!,R.drawable.logo_simple,
                ImageModule.CENTER_CROP,
                productImage)

            productImageCancel.visibility = View.VISIBLE
            productImageChanged = true
        }
        else if(requestCode>=IMG_CODE && resultCode== Activity.RESULT_OK){

            productImageFile = data?.data!!.toFile()

            ImageModule.show(requireContext(),productImageFile!!,R.drawable.logo_simple,
                ImageModule.CENTER_CROP,
                productImage)

            productImageCancel.visibility = View.VISIBLE
            productImageChanged = true
        }


    }

    /**
     * Lazily built from MoreMenuFactory for this fragment; used only as the VAT yes/no dropdown.
     */
    private val moreMenu: PowerMenu? by FragmentPowerMenuLazy(this, MoreMenuFactory::class)




}
