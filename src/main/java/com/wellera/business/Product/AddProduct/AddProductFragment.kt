/*
 * A fragment screen that collects a new product's details (name, category and sub-category, price,
 * cost, stock, VAT, online selling with delivery charge, photo, barcode, attributes and
 * variations) and submits them through the activity-scoped ProductViewModel. onCreateView binds
 * the views, wires every listener and observes the view model's product list and its two barcode
 * LiveData values, so a scanned code is accepted only if no existing product or variation already
 * uses it. Attributes and variations are edited in dialog fragments that call back through
 * AttributeListener and VariationListener; those callbacks change attributeList and variationList
 * and refresh the adapter or rebuild the variation rows. Results that arrive in onActivityResult
 * are routed by request code to either the main photo or one variation's photo. The save handler
 * checks the lists and required fields, then sends everything, with attributes as a JSON map, and
 * leaves the screen on a 200 response.
 */
package com.wellera.business.Product.AddProduct

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import androidx.core.net.toFile
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.airbnb.lottie.LottieAnimationView
import com.ajithvgiri.searchdialog.OnSearchItemSelected
import com.ajithvgiri.searchdialog.SearchListItem
import com.ajithvgiri.searchdialog.SearchableDialog
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellera.business.Category.AttributeListAdapter
import com.wellera.business.Category.CategoryActivity
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.DialogFragment.ProductAttributeDialogFragment
import com.wellera.business.DialogFragment.ProductVariation.ProductVariationDialogFragment
import com.wellera.business.DialogFragment.ProductVariation.Variation
import com.wellera.business.DialogFragment.ProductVariation.VariationListener
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductAttribute.AttributeListener
import com.wellera.business.Product.ProductAttribute.ProductAttribute
import com.wellera.business.Product.ProductListener
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.Product.QuickAdd.ProductQuickAddActivity
import com.wellera.business.R
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.isNotEmpty
import com.wellera.business.util.nullableToast
import com.rommansabbir.networkx.core.NetworkXCore
import com.rommansabbir.networkx.dialog.NoInternetDialog

import java.io.File

import kotlin.random.Random

class AddProductFragment : BaseFragment(), OnSearchItemSelected,
    AttributeListener, VariationListener,BubbleShowCaseListener {
    /**
     * Base request code for variation photos: the variation at index pos uses CAMERA_REQUEST +
     * pos, so codes 10, 11, 12 map back to indexes 0, 1, 2 in onActivityResult.
     */
    private val CAMERA_REQUEST = 10
    /**
     * Request code for the main product photo; onActivityResult tests the variation range (10 and
     * up) first, so only code 9 reaches the product-image branch.
     */
    private val IMG_CODE = 9

    /**
     * Scoped to the host activity, so this fragment sees the same instance, and the same barcode
     * LiveData, as the activity and any other fragment using activityViewModels.
     */
    val productViewModel: ProductViewModel by activityViewModels()

    /**
     * Set in onCreateView by casting the context, so the host must implement ProductListener or
     * that cast throws ClassCastException.
     */
    lateinit var productListener: ProductListener
    lateinit var onSearchItemSelected: OnSearchItemSelected
    lateinit var back: ImageView
    lateinit var name: EditText
    lateinit var shopName: TextView
    lateinit var category: TextView
    lateinit var subCategory: TextView
    lateinit var description: EditText

    lateinit var baseCost: EditText
    lateinit var costWarning: TextView
    lateinit var basePrice: EditText
    lateinit var variationLayout: LinearLayout

    lateinit var save: Button
    lateinit var advanced: TextView
    lateinit var existingBarcodeLayout: RelativeLayout
    lateinit var barcodeLayout: LinearLayout
    lateinit var searchableDialog: SearchableDialog
    lateinit var help: LottieAnimationView
    lateinit var attributeHelp: LottieAnimationView
    /**
     * Index i here matches row i in the addProductVariationList container, barcodeLayoutList and
     * imageList; updateVariation clears all four together so the indexes stay aligned.
     */
    var variationList: ArrayList<Variation> = ArrayList()
    /**
     * Backs attributeViewAdapter, so every change below is followed by a notify call to redraw the
     * list.
     */
    var attributeList: ArrayList<ProductAttribute> = ArrayList()
    lateinit var vatPercent: EditText
    lateinit var baseStock: EditText
    lateinit var vatApplicable: SwitchMaterial
    lateinit var quickAddLayout: RelativeLayout
    lateinit var vatLayout: LinearLayout
    /**
     * Mirrors the VAT switch; when false, save sends a VAT percent of 0.0 whatever the field
     * holds.
     */
    var vatApplied = false
    lateinit var sellOnline: SwitchMaterial
    /**
     * Starts true; when the switch is turned off, save sends a delivery charge of 0.0.
     */
    var sellProductOnline = true
    /**
     * Empty until a scan passes the duplicate check in the barcode observer, and sent with the
     * product as it stands.
     */
    var barcode: String = ""
    lateinit var deliveryCharge: EditText
    lateinit var deliveryLayout: LinearLayout
    /**
     * Per-variation barcode container: child 1 starts a scan for that row, and child 0 is shown in
     * its place once a scanned code is accepted.
     */
    val barcodeLayoutList: ArrayList<LinearLayout> = ArrayList()
    var attrViews: HashMap<Int, View> = HashMap()
    var attrID: Int = Random(99).nextInt()
    /**
     * Rebuilt from attributeList on every getAttributeList call.
     */
    var attributeMap: HashMap<String, String> = HashMap()

    var imageList: ArrayList<ImageView> = ArrayList()
    lateinit var productImageLayout: CardView
    lateinit var productImage: ImageView
    lateinit var productImageCancel: ImageView
    /**
     * Null means no photo; the cancel button resets it to null, and save passes whatever is here.
     */
    var productImageFile: File? = null

    var customBarcode: Boolean = false
    var outputView: TextView? = null
    /**
     * The shop's existing products, replaced on each emission of the getAllProduct observer and
     * read only by the two barcode duplicate checks.
     */
    val productList: ArrayList<Product> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_product, container, false)
        Constant.logEvent(requireContext(), Constant.productCreate)
        productListener = context as ProductListener
        back = view.findViewById(R.id.addProductBack)
        shopName = view.findViewById(R.id.addProductShopName)
        category = view.findViewById(R.id.addProductCategory)
        subCategory = view.findViewById(R.id.addProductSubCategory)
        name = view.findViewById(R.id.addProductName)
        basePrice = view.findViewById(R.id.addProductPrice)
        baseCost = view.findViewById(R.id.addProductCost)
        costWarning = view.findViewById(R.id.addProductCostWarning)
        baseStock = view.findViewById(R.id.addProductStock)
        description = view.findViewById(R.id.addProductDescription)
        vatApplicable = view.findViewById(R.id.addProductVatApplicable)
        vatPercent = view.findViewById(R.id.addProductVatPercent)
        vatLayout = view.findViewById(R.id.addProductVatLayout)

        advanced = view.findViewById(R.id.addProductAdvanced)
        addMoreAttriute = view.findViewById(R.id.addProductAddMoreAttribute)
        save = view.findViewById(R.id.addProductSave)
        barcodeLayout = view.findViewById(R.id.addProductBarcodeScan)
        existingBarcodeLayout = view.findViewById(R.id.addProductExistingBarcodeLayout)
        barcodeEdit = view.findViewById(R.id.addProductBarcodeEdit)
        sellOnline = view.findViewById(R.id.addProductSellOnline)
        deliveryCharge = view.findViewById(R.id.addProductDeliveryCharge)
        deliveryLayout = view.findViewById(R.id.addProductDeliveryLayout)
        help = view.findViewById(R.id.addProductHelpAnimation)
        attributeHelp = view.findViewById(R.id.addProductAttributeHelp)
        quickAddLayout = view.findViewById(R.id.addProductQuickAdd)
        productImageLayout = view.findViewById(R.id.addProductImageLayout)
        productImage = view.findViewById(R.id.addProductImage)
        productImageCancel = view.findViewById(R.id.addProductImageCancel)
        variationLayout = view.findViewById(R.id.productVariationItemLayout)
        // Prefills the VAT percent from the stored shop; it is only sent if the VAT switch is on.
        vatPercent.setText(TokenHelper.getShop(context).vat_percent.toString())

        // Each emission replaces the whole list, so the duplicate checks use the latest product
        // set the view model has delivered.
        productViewModel.getAllProduct(
            TokenHelper.getToken(requireContext()),
            TokenHelper.getShopID(requireContext()).toString()
        ).observe(viewLifecycleOwner) {
            productList.clear()
            productList.addAll(it)
        }
        // Shows the VAT percent field only while VAT applies and copies the state into vatApplied,
        // which save reads.
        vatApplicable.setOnCheckedChangeListener { _, isChecked ->
            vatApplied = isChecked
            if (isChecked) {
                vatLayout.visibility = View.VISIBLE
                vatApplicable.text = getString(R.string.vat_applicable_yes)
            } else {
                vatLayout.visibility = View.GONE
                vatApplicable.text = getString(R.string.vat_applicable_no)
            }
        }
        // Shows the delivery charge field only for online selling; sellProductOnline decides
        // whether that charge is sent.
        sellOnline.setOnCheckedChangeListener { _, isChecked ->
            sellProductOnline = isChecked
            if (isChecked) {
                sellOnline.text = "ONLINE"
                deliveryLayout.visibility = View.VISIBLE
            } else {
                sellOnline.text = "OFFLINE"
                deliveryLayout.visibility = View.GONE
            }
        }

        productImageLayout.setOnClickListener {
            // IMG_CODE routes the result to the product-photo branch of onActivityResult.
            pickImage(IMG_CODE, false, true, true)

        }
        productImageCancel.setOnClickListener {
            // Clearing the file and restoring the camera icon means save will send no photo.
            productImageFile = null
            productImageCancel.visibility = View.GONE
            ImageModule.show(
                requireContext(),
                R.drawable.ic_camera_plus_outline_black_24dp,
                productImage
            )
        }

        category.setOnClickListener {
            showCategoryList()
        }
        subCategory.setOnClickListener {
            // Does nothing until a category has been chosen, because categoryId starts null.
            categoryId?.let { it1 -> showSubCategoryList(it1) }
        }
        back.setOnClickListener {
            activity?.onBackPressed()
        }
        createBallon(Constant.PRODUCT_ADD, Constant.PRODUCT_ADD_COUNT, help)
        help.setOnClickListener {
            showHelp(Constant.PRODUCT_ADD, Constant.PRODUCT_ADD_COUNT)
        }
        baseCost.textChanged {
            // Blank or non-numeric input counts as 0.0 on both sides; for example, cost "120" and
            // price "100" give 120.0 > 100.0, so the warning shows. It is re-evaluated only when
            // the cost text changes, not the price.
            if (it.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0 > basePrice.text.toString().convertToEnglishDigits().toDoubleOrNull()?:0.0)
                costWarning.visibility = View.VISIBLE
            else costWarning.visibility = View.GONE
        }

        // Opens the quick-add screen as a separate activity; this fragment stays where it is.
        quickAddLayout.setOnClickListener {
            activity?.let {
                it.startActivity(
                    Intent(
                        it,
                        ProductQuickAddActivity::class.java
                    )
                )
            }
        }
        activity?.let {
            Firebase.analytics.setCurrentScreen(
                it,
                this::class.java.simpleName,
                null
            )
        }
        attributeHelp.setOnClickListener {
            showHelp(Constant.PRODUCT_ATTRIBUTE_ADD, Constant.PRODUCT_ATTRIBUTE_ADD_COUNT)
        }
        advanced.setOnClickListener {
            // Hiding the section also discards all variations and attributes, so nothing hidden is
            // submitted; showing it again starts empty.
            if (variationLayout.visibility == View.VISIBLE) {
                variationLayout.visibility = View.GONE
                updateVariation(-1)
                attributeList.clear()
                attributeViewAdapter.notifyDataSetChanged()
            } else {
                variationLayout.visibility = View.VISIBLE
            }
        }

        attributeViewAdapter =
            AttributeListAdapter(attributeList, context, this)
        val layoutManager = LinearLayoutManager(context)
        val recyclerView =
            view.findViewById<RecyclerView>(R.id.addProductAttributeRecyclerview)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = attributeViewAdapter
        attributeRecyclerView = recyclerView
        addMoreAttriute.setOnClickListener {
            // Position -1 tells the dialog and addAttribute that this is a new attribute to
            // append.
            showAttributeAddingDialog(-1, "", "", true)
        }
        view.findViewById<View>(R.id.addProductAddVariation).setOnClickListener {
            // Passes the first variation's criteria so the dialog keeps the same criteria; an
            // empty string is passed when there are no variations yet.
            showVariationAddingDialog(variationList.firstOrNull()?.criteria ?: "", "")
        }
        val gson = Gson()
        TokenHelper.getShop(context)?.let {
            shopName.text = it.name
        }

        barcodeLayout.setOnClickListener {
            // The scan result comes back through productViewModel.barcode, observed below.
            productListener.scan()
        }
        barcodeEdit.setOnClickListener {
            // Shows the scan button again; the old code stays in barcode until a new scan is
            // accepted.
            barcodeLayout.visibility = View.VISIBLE
            existingBarcodeLayout.visibility = View.GONE
        }
        // Cleared before observing so a value left in the shared view model from earlier use is
        // not applied to this new form; the observer ignores null.
        productViewModel.barcode.value = null

        productViewModel.barcode.observe(viewLifecycleOwner) {

            if (it != null) {
                // For example, if a saved product already has code "123", scanning "123" shows the
                // toast and leaves barcode unchanged.
                if (variationList.any { a -> a.barcode == it } != true &&

                    productList.any { a -> a.barcode == it } != true
                ) {
                    this.barcode = it
                    barcodeLayout.visibility = View.GONE
                    existingBarcodeLayout.visibility = View.VISIBLE
                } else {
                    nullableToast(
                        "This barcode is already associated with an product",
                        context
                    )
                }
            }
        }
        productViewModel.variationBarcode.value = null
        // The value is a pair of variation index and scanned code; the index picks both the
        // variation and its barcode row.
        productViewModel.variationBarcode.observe(viewLifecycleOwner) {
            if (it != null) {
                // A variation's code must also differ from the product's own barcode, besides all
                // variations and saved products.
                if (variationList.any { a -> a.barcode == it.second } != true &&
                    this.barcode != it.second &&

                    productList.any { a -> a.barcode == it.second } != true
                ) {
                    variationList[it.first].barcode = it.second
                    barcodeLayoutList[it.first].getChildAt(0).visibility = View.VISIBLE
                    barcodeLayoutList[it.first].getChildAt(1).visibility = View.GONE
                } else {
                    nullableToast(
                        "This barcode is already associated with an product",
                        context
                    )
                }
            }
        }
        val layoutManager2 = LinearLayoutManager(context)
        // Binds the same RecyclerView again with a new adapter over the same attributeList; from
        // here on attributeViewAdapter and attributeRecyclerView refer to this adapter, so later
        // notify calls reach the one on screen.
        attributeViewAdapter =
            AttributeListAdapter(attributeList, context, this)
        val recyclerView2 =
            view.findViewById<RecyclerView>(R.id.addProductAttributeRecyclerview)
        recyclerView2.setHasFixedSize(true)
        recyclerView2.layoutManager = layoutManager2
        recyclerView2.adapter = attributeViewAdapter
        attributeRecyclerView = recyclerView2
        save.setOnClickListener {
            // Built before the checks below; only the last value for a repeated attribute name
            // survives in this JSON.
            val list = getAttributeList()
            // A variation whose price field is blank or non-numeric holds 0.0 through
            // updateVariationLayout, so it is rejected here along with ones that have no name.
            if (variationList.any { b -> b.name.isNullOrEmpty() || b.price == 0.0 }) {
                nullableToast(
                    "Please finish editing the variations. Name or price can't be empty",
                    context
                )
                return@setOnClickListener
            }
            if (attributeList.any { b -> b.name.isNullOrEmpty() || b.value.isNullOrEmpty() }) {
                nullableToast(
                    "Please finish editing the attributes. Attribute Name or value can't be empty",
                    context
                )
                return@setOnClickListener
            }
            // Names over 255 characters are rejected before anything is sent.
            if (name.text.length > 255) {
                nullableToast("Name is too long", context)
                return@setOnClickListener
            }

            // Only name and price are required; the sub-category may still be null and is then
            // sent as null.
            if (isNotEmpty(name) && isNotEmpty(basePrice)) {
                activity?.let { it1 ->
                    if (NetworkXCore.getNetworkX().isInternetConnected()) {
                        showLoading()
                        // Each numeric field goes through convertToEnglishDigits before parsing,
                        // and any text that still fails to parse is sent as 0.0.
                        productViewModel.addProduct(
                            TokenHelper.getToken(it1),
                            TokenHelper.getShopID(it1).toString(),
                            subCategoryId?.toString(),
                            name.text.toString(),
                            basePrice.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0,
                            description.text.toString(),
                            baseStock.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0,
                            baseCost.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0,
                            vatApplied,
                            if (vatApplied) vatPercent.text.toString().convertToEnglishDigits().toDoubleOrNull()
                                ?: 0.0 else 0.0,
                            productImageFile,
                            variationList,
                            list, barcode,
                            sellProductOnline,
                            if (sellProductOnline) deliveryCharge.text.toString().convertToEnglishDigits().toDoubleOrNull()
                                ?: 0.0 else 0.0
                        ).observe(viewLifecycleOwner) {
                            // The spinner is hidden on every emission, including a null result.
                            hideLoading()
                            if (it != null) {
                                // The server message is shown whatever the code; only a 200 also
                                // logs the event and leaves the screen.
                                it.message?.let { it1 -> nullableToast(it1, activity) }
                                if (it.code == 200) {

                                    Constant.logEvent(context, Constant.productCreateComplete)
                                    try {
                                        // Pops this fragment off the back stack and then also
                                        // calls onBackPressed; any exception is printed rather
                                        // than crashing the screen.
                                        activity?.supportFragmentManager?.popBackStackImmediate()
                                        activity?.onBackPressed()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        NoInternetDialog.Companion.Builder()
                            .withActivity(it1)
                            .withTitle("No internet!")
                            .withMessage("Your device is not connected to the internet!")
                            .withActionCallback {}
                            .build()
                            .show()
                    }
                }
            } else {
                Toast.makeText(
                    context,
                    "Please fill out all the fields",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        return view

    }

    /**
     * Opens the photo-app chooser activity for a result; the reply comes back to onActivityResult
     * under the given code.
     */
    private fun getChooserDialog(CODE: Int) {
        val intent = Intent(context, ChoosePhotoAppDialogActivity::class.java)
        startActivityForResult(
            intent,
            CODE
        )
    }

    /**
     * Later attributes with the same name overwrite earlier ones: for example, Color=Red then
     * Color=Blue gives {"Color":"Blue"}.
     */
    fun getAttributeList(): String {
        val gson = Gson()
        attributeMap.clear()
        attributeList.forEach {
            attributeMap[it.name] = it.value
        }
        return gson.toJson(attributeMap)
    }

    lateinit var addMoreAttriute: TextView
    lateinit var attributeRecyclerView: RecyclerView
    lateinit var attributeViewAdapter: AttributeListAdapter
    lateinit var barcodeEdit: ImageView
    private var categoryId: Int? = null
    private var subCategoryId: Int? = null
    /**
     * Whatever id is passed, this clears the variations and every per-row list and view indexed
     * alongside them.
     */
    fun updateVariation(id: Int) {
        variationList.clear()
        barcodeLayoutList.clear()
        imageList.clear()
        view?.findViewById<LinearLayout>(R.id.addProductVariationList)?.removeAllViews()
    }

    /**
     * Builds a searchable list of all cached product categories, ordered by relevance to the
     * current shop's type, and opens it.
     */
    fun showCategoryList() {
        activity?.let { it ->
            val list = ArrayList<SearchListItem>()
            val type = object : TypeToken<ArrayList<Int>>() {}.type
            val gson = Gson()
            // Categories listed for the shop's type come first, in that order; the rest go last
            GlobalValueHelper.productCategory.values.sortedBy {
                gson.fromJson<ArrayList<Int>>(
                    it.shop_types,
                    type
                )?.indexOf(TokenHelper.getShop(context)?.type ?: -1)?.let { a ->
                    if (a == -1) GlobalValueHelper.productCategory.size + 1
                    else a
                }
            }.forEach { it ->
                list.add(
                    SearchListItem(
                        it.id,
                        if (bn) {
                            // When bn is set, bn_name is used unless it is null or empty, falling
                            // back to name.
                            if (it.bn_name?.isEmpty() == false) it.bn_name
                            else it.name
                        } else it.name,
                        it.icon
                    )
                )
            }

            searchableDialog =
                SearchableDialog(it, list, "Product Category")
            searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
                override fun onClick(position: Int, searchListItem: SearchListItem) {
                    // Choosing a category clears the sub-category, since the old one belongs to
                    // the previous category, then opens the sub-category list right away.
                    categoryId = searchListItem.id
                    subCategoryId = null
                    subCategory.text = ""
                    category.text = searchListItem.title
                    searchableDialog.dismiss()
                    showSubCategoryList(searchListItem.id)
                }
            })
            searchableDialog.show()
        }
    }

    fun showSubCategoryList(cid: Int) {
        activity?.let { it ->
            val list = ArrayList<SearchListItem>()
            // An unknown cid or a category without sub-categories gives an empty list.
            GlobalValueHelper.productCategory[cid]?.subCategory?.forEach {
                list.add(
                    SearchListItem(
                        it.id,
                        if (bn) {
                            if (it.bn_name?.isEmpty() == false) it.bn_name
                            else it.name
                        } else it.name,
                    )
                )
            }

            searchableDialog =
                SearchableDialog(it, list, "Product Sub Category")
            searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
                override fun onClick(position: Int, searchListItem: SearchListItem) {
                    subCategoryId = searchListItem.id
                    // Choosing a sub-category also clears all variations entered so far.
                    updateVariation(searchListItem.id)
                    subCategory.text = searchListItem.title
                    searchableDialog.dismiss()
                }
            })
            // This show overload also receives Constant.CATEGORY and an intent for
            // CategoryActivity carrying the current categoryId.
            searchableDialog.show(true, Constant.CATEGORY,
                Intent(requireContext(),
                    CategoryActivity::class.java).putExtra("category_id", categoryId)
            )
        }
    }

    /**
     * The dialogs opened in this file register their own listeners, so this runs only if the
     * fragment itself is registered; it sets the category and clears variations but, unlike the
     * listener in showCategoryList, leaves the sub-category as it was.
     */
    override fun onClick(position: Int, searchListItem: SearchListItem) {
        categoryId = searchListItem.id
        updateVariation(searchListItem.id)
        category.text = searchListItem.title
        searchableDialog.dismiss()
    }

    lateinit var popupMenu: MaterialPopupMenu

    /** Shows one variation as a row whose price, cost and stock fields write into it, with its barcode scan and photo. */
    private fun updateVariationLayout(variation: Variation?, pos: Int) {
        val rows = variationLayout.findViewById<LinearLayout>(R.id.addProductVariationList)
        val row = layoutInflater.inflate(R.layout.add_product_variation_item, rows, false)
        // For example, criteria "Size" and name "Large" show as "Size: Large".
        row.findViewById<TextView>(R.id.addProductVariationName).text = "${variation?.criteria}: ${variation?.name}"
        // Edits write straight into the Variation object, which is the same object that
        // addVariation put in variationList, so save sees the typed values.
        row.findViewById<EditText>(R.id.addProductVariationPrice).textChanged { variation?.price = it.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0 }
        row.findViewById<EditText>(R.id.addProductVariationCost).textChanged { variation?.cost = it.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0 }
        row.findViewById<EditText>(R.id.addProductVariationStock).textChanged { variation?.quantity = it.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0 }
        // Inserting at pos keeps barcodeLayoutList aligned with variationList; the captured pos
        // tells the scan which variation it is for.
        barcodeLayoutList.add(pos, row.findViewById<LinearLayout>(R.id.addProductVariationBarcode).apply { getChildAt(1).setOnClickListener { productListener.scan(pos) } })
        // Row 2, for example, requests code 12, which onActivityResult maps back to index 2.
        imageList.add(pos, row.findViewById<ImageView>(R.id.addProductVariationImage).apply { setOnClickListener { pickImage(CAMERA_REQUEST + pos, false, true, true) } })
        rows.addView(row, pos)
    }

    override fun showVariationAddingDialog(name: String, value: String) {
        // The current list is passed so the dialog starts from the variations already entered.
        val list = variationList
        val args = Bundle()
        args.putString("name", name)
        args.putParcelableArrayList("variation", list)

        val newFragment = ProductVariationDialogFragment()
        newFragment.arguments = args
        newFragment.addProductVariationListener(this)
        newFragment.show(parentFragmentManager, "attr")
    }

    override fun showAttributeAddingDialog(pos: Int, name: String, value: String, custom: Boolean) {
        val args = Bundle()

        args.putString("attribute", name)
        args.putInt("pos", pos)
        args.putString("value", value)
        // The custom flag is only added when true, so the dialog sees it as absent otherwise.
        if (custom) args.putBoolean("custom", true)
        // Create and show the dialog.
        val newFragment = ProductAttributeDialogFragment()
        newFragment.arguments = args
        newFragment.addProductAttributeListener(this)
        newFragment.show(parentFragmentManager, "attr")
    }



    override fun addAttribute(
        name: String,
        pos: Int,
        attributeList: ArrayList<String>,
        custom: Boolean
    ) {
        // Values are joined with spaces, so ["Red", "Blue"] becomes "Red Blue"; pos -1 appends a
        // new attribute, any other position overwrites that entry.
        if (pos == -1) this.attributeList.add(
            ProductAttribute(
                "",
                name,
                attributeList.joinToString(" "),
                "-1"
            )
        ) else {
            this.attributeList[pos].name = name
            this.attributeList[pos].value = attributeList.joinToString(" ")
        }
        attributeViewAdapter.notifyDataSetChanged()
    }

    override fun deleteVariation(position: Int, id: String) {
        TODO("Not yet implemented")
    }

    override fun updateVariation(name: String, id: Int, variationList: ArrayList<String>, custom: Boolean) {
        TODO("Not yet implemented")
    }

    override fun cancelled() {

    }

    override fun deleteAttribute(itemPosition: Int, id: String) {
        // Removing by position, so itemPosition must be a current index into attributeList.
        attributeList.removeAt(itemPosition)
        attributeViewAdapter.notifyItemRemoved(itemPosition)
        attributeViewAdapter.notifyDataSetChanged()
    }

    override fun updateAttribute(name: String, pos: Int, variationList: ArrayList<String>,custom:Boolean) {
        // Same overwrite as the edit branch of addAttribute, with values joined by spaces.
        attributeList[pos].name = name
        attributeList[pos].value = variationList.joinToString(" ")
        attributeViewAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes from CAMERA_REQUEST upward carry the variation index as an offset
        if (requestCode >= CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // The variation index is the request code minus CAMERA_REQUEST, e.g. 11 gives index 1.
            val data = data?.extras?.get("file") as File?
            if (data != null) {
                variationList[requestCode - CAMERA_REQUEST].image = data
                ImageModule.show(
                    requireContext(),
                    data,
                    imageList[requestCode - CAMERA_REQUEST]
                )
            }
        } else if (requestCode >= IMG_CODE && resultCode == Activity.RESULT_OK) {
            // The returned Uri is turned into a File; toFile accepts only file-scheme Uris.
            productImageFile = data?.data!!.toFile()
            ImageModule.show(
                requireContext(),
                productImageFile!!,
                R.drawable.logo_simple,
                ImageModule.CENTER_CROP,
                productImage
            )
            productImageCancel.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        (view?.rootView)?.apply {
            (this@AddProductFragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                windowToken,
                0
            )
            this.clearFocus()
        }
    }

    /**
     * The showcase callbacks take no action on any event.
     */
    override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {
    }

    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {
    }

    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {
    }

    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
    }

    // The dialog's values replace the variations entered so far.
    override fun addVariation(name: String, variationList: ArrayList<Variation>) {
        // Clearing first means the rows are rebuilt from index 0, so each pos from forEachIndexed
        // matches the variation's place in variationList.
        updateVariation(-1)
        this.variationList.addAll(variationList)
        variationList.forEachIndexed { pos, variation -> updateVariationLayout(variation, pos) }
    }
}
