/*
 * Shows a shop's products in a list and lets the user narrow it by free-text search, by barcode or
 * by a multi-choice sub category dialog, with a running total stock value underneath. mainList
 * holds the full set from the latest getAllProduct emission, while productList is the list the
 * adapter draws. Every narrowing path clears productList, refills it, notifies the adapter and
 * then recomputes the total. Observers are registered before viewAdapter is assigned, which relies
 * on LiveData delivering only once the view lifecycle has started, after onCreateView returns.
 */
package com.wellera.business.Product.ProductList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.wellera.business.Category.ProductListAdapter
import com.wellera.business.ConfirmPayment.MoreMenuFactory
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductListener
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.R
import com.wellera.business.StockCount.UpdateStock.UpdateStockActivity
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.decimalString
import com.wellera.business.util.nullableToast
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import com.skydoves.powermenu.kotlin.FragmentPowerMenuLazy

class ProductListFragement: BaseFragment() {

    private lateinit var recyclerview: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * The adapter is built on the productList instance, so rows change only through in-place edits
     * to productList followed by notifyDataSetChanged.
     */
    internal lateinit var viewAdapter: ProductListAdapter
    val productList: ArrayList<Product> = arrayListOf()

    /**
     * The unfiltered products. Search and cancel restore from here, and the filter dialog takes
     * its sub categories from here.
     */
    val mainList: ArrayList<Product> = arrayListOf()
    /**
     * Activity-scoped, so its barcode and productList are shared with the host activity and any
     * other fragment of it that uses activityViewModels.
     */
    val productViewModel: ProductViewModel by activityViewModels()
    private lateinit var productListener: ProductListener
    private lateinit var back: ImageView
    private lateinit var addNewProduct: Button
    private lateinit var productScan: LinearLayout
    private lateinit var productFilter: LinearLayout
    private lateinit var searchProduct: EditText
    private lateinit var didnotFind: TextView
    private val moreMenu: PowerMenu? by FragmentPowerMenuLazy(this, MoreMenuFactory::class)
    /**
     * The LiveData sources opened by the latest filter selection. They are kept so their observers
     * can be detached when the selection changes; otherwise old selections would keep rewriting
     * productList.
     */
    private val filterSources = arrayListOf<LiveData<*>>()

    private lateinit var update: Button
    private lateinit var totalStockValue: TextView
    internal lateinit var searchTextLayout: RelativeLayout
    internal lateinit var searchText: TextView
    private lateinit var searchTextCancel: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_product_list, container, false)


        addNewProduct = view.findViewById(R.id.productListAddNew)
        searchProduct = view.findViewById(R.id.productListSearch)
        productScan = view.findViewById(R.id.productListScan)
        productFilter = view.findViewById(R.id.productListFilter)
        back = view.findViewById(R.id.productListBack)
        didnotFind = view.findViewById(R.id.productListDidnotFind)
        searchTextLayout = view.findViewById(R.id.productListSearchTextLayout)
        searchText = view.findViewById(R.id.productListSearchText)
        searchTextCancel = view.findViewById(R.id.productListSearchTextCancel)
        totalStockValue = view.findViewById(R.id.productListTotalStockValue)
        update = view.findViewById(R.id.stockListUpdate)

        back.setOnClickListener {
            activity?.onBackPressed()
        }

        update.setOnClickListener {
            activity?.startActivity(Intent(context, UpdateStockActivity::class.java))
        }

        activity?.let {
            Firebase.analytics.setCurrentScreen(it, this.javaClass.simpleName, null)
            Constant.logEvent(it, Constant.productList)
        }
        moreMenu?.addItem(PowerMenuItem("Print", false))
        moreMenu?.addItem(PowerMenuItem("Email", false))


        // Cleared before observing so that a barcode left in the shared view model from an earlier
        // scan is not applied again when this view is recreated. The observer skips null.
        productViewModel.barcode.value = null

        productViewModel.barcode.observe(viewLifecycleOwner, Observer {
            it?.let { barcode ->
                productViewModel.getProductByBarcode(barcode).observe(viewLifecycleOwner, Observer { productFromBarcodeList ->
                    if (productFromBarcodeList.isEmpty()) {
                        "No product associated with this Barcode".nullableToast(context)
                    } else {
                        // Only productList is replaced. mainList keeps the full set, so the cancel
                        // icon can bring every product back.
                        productList.clear()
                        productList.addAll(productFromBarcodeList)
                        viewAdapter.notifyDataSetChanged()
                        updateTotalStockValue()

                        if (productFromBarcodeList.isEmpty()) {
                            searchTextLayout.visibility = View.GONE
                        } else {
                            searchTextLayout.visibility = View.VISIBLE
                            searchText.text = "Search result for Barcode"
                        }
                    }
                })
            }
        })

        // Keeps the keyboard closed when the screen opens, even though the search field is
        // present.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        context?.let { context ->
            productListener = context as ProductListener

            val token = TokenHelper.getToken(context)

            // Each emission resets both lists to the full set. This drops any active search,
            // barcode or filter result, although the search label may stay visible. The products
            // are also copied into the view model's own list.
            productViewModel.getAllProduct(token, TokenHelper.getShopID(requireContext()).toString()).observe(viewLifecycleOwner, Observer { products ->
                productList.clear()
                productList.addAll(products)

                mainList.clear()
                mainList.addAll(products)

                updateTotalStockValue()

                viewAdapter.notifyDataSetChanged()
                productViewModel.productList.clear()
                productViewModel.productList.addAll(products)
            })

            // Clearing the search text also fires afterTextChanged with empty text. That pass
            // refilters mainList, matching every product because any name contains "", and hides
            // the label again.
            searchTextCancel.setOnClickListener {
                searchTextLayout.visibility = View.GONE
                productList.clear()
                productList.addAll(mainList)
                viewAdapter.notifyDataSetChanged()
                searchProduct.text.clear()
            }

            // Despite its name, shopID holds the token. The shop id is passed separately as the
            // second argument.
            val shopID = context.let { TokenHelper.getToken(it) }
            productViewModel.getAllProductAttribute(shopID, TokenHelper.getShopID(requireContext()).toString(), null)
        }

        productScan.setOnClickListener {
            productListener.scan()
        }

        productFilter.setOnClickListener {
            context?.let { context ->
                MaterialDialog(context).show {

                    val subCategoryList = arrayListOf<String>()
                    val selectedId = arrayListOf<String>()
                    run {
                        // associateBy keys give each distinct sub_category string once. A null or
                        // non-numeric value is looked up under -1. Names are then de-duplicated,
                        // so ids "3" and "5" both named "Snacks" appear as a single "Snacks"
                        // choice.
                        mainList.associateBy { it?.sub_category }.keys.forEach {
                            val subCategory = GlobalValueHelper.productSubCategory[it?.toIntOrNull() ?: -1]
                            if (subCategory != null && !subCategoryList.contains(subCategory.name)) {
                                subCategoryList.add(subCategory.name)
                            }
                        }
                    }

                    // The callback gets the chosen names, which are mapped back to ids through
                    // GlobalValueHelper.productSubCategory.
                    listItemsMultiChoice(items = subCategoryList) { _, list, items ->
                        selectedId.clear()
                        items.forEach {
                            // When names repeat, every entry with this name is selected.
                            GlobalValueHelper.productSubCategory.values.filter { tempItem-> tempItem.name == it }.forEach { subCategory -> selectedId.add(subCategory.id.toString()) }
                        }

                        // Cleared here, and rebuilt from every selected sub category's latest
                        // results on each emission. The list shows the union of all selections.
                        productList.clear()
                        // Observers from the previous selection are detached first, so only the
                        // current selection feeds productList.
                        filterSources.forEach { source -> source.removeObservers(viewLifecycleOwner) }
                        filterSources.clear()
                        // Results are kept per id in selection order. Each emission replaces that
                        // id's entry and rebuilds productList from all entries, so a repeat
                        // emission does not duplicate rows. For example, if id 3 yields 2 products
                        // and id 5 yields 4, the list shows 6. If id 3 later re-emits with 1
                        // product, the list shows 5.
                        val filterResults = linkedMapOf<String, List<Product>>()
                        selectedId.forEach { id ->
                            val source = productViewModel.getProductBySingleCategory(id)
                            filterSources.add(source)
                            source.observe(viewLifecycleOwner, Observer { products ->
                                filterResults[id] = products
                                productList.clear()
                                filterResults.values.forEach { result -> productList.addAll(result) }
                                viewAdapter.notifyDataSetChanged()

                                if (productList.isEmpty()) {
                                    searchTextLayout.visibility = View.GONE
                                } else {
                                    searchTextLayout.visibility = View.VISIBLE
                                    searchText.text = "Search result for 'Filter'"
                                }

                                updateTotalStockValue()
                            })
                        }
                    }

                    // Both buttons only close the dialog. Any applied filter stays until a search,
                    // cancel or reload replaces it.
                    positiveButton(text = "Done") { this.dismiss() }
                    negativeButton(text = "Cancel") { this.dismiss() }

                    cancelable(false) // calls setCancelable on the underlying dialog
                    cancelOnTouchOutside(false) // calls setCanceledOnTouchOutside
                }
            }
        }

        searchProduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {


                // Always filters from mainList, not from the current rows, so typing after a
                // filter or barcode lookup searches all products again. Matching ignores case. For
                // example, "tea" matches a product named "Green Tea" or one whose sub category is
                // named "Tea Leaves".
                s?.let { text ->
                    // Match by product name or by sub category name
                    productList.clear()
                    productList.addAll(mainList.filter {
                        it.name.contains(text, true) || GlobalValueHelper.productSubCategory[it.sub_category?.toIntOrNull() ?: -1]?.name?.contains(text, true) ?: false
                    })
                    viewAdapter.notifyDataSetChanged()

                    // Empty text leaves every product matched, so the label is hidden.
                    if (s.toString().isEmpty()) {
                        searchTextLayout.visibility = View.GONE
                    } else {
                        searchTextLayout.visibility = View.VISIBLE
                        searchText.text = "Search result for '$text'"
                    }

                    updateTotalStockValue()
                }



            }
        })

        viewManager = LinearLayoutManager(context)
        // The adapter receives the same productList instance that every handler edits.
        viewAdapter = ProductListAdapter(productList, requireContext())

        recyclerview = view.findViewById<RecyclerView>(R.id.productListRecyclerview).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter
            adapter = viewAdapter
        }

        // productList is still empty at this point, so the total first shows zero until data
        // arrives.
        updateTotalStockValue()

        addNewProduct.setOnClickListener {
            productListener.creataNewProduct()
        }

        // Tapping the "did not find" text leads to the same create-product action as the add
        // button.
        didnotFind.setOnClickListener {
            productListener.creataNewProduct()
        }

        return view
    }

    /**
     * Sums stock times cost price over the rows currently shown, so the total follows any search
     * or filter. Rows with zero or negative stock add nothing. For example, stock 4 at cost 25.0
     * plus stock -2 at cost 10.0 gives 100.0, which is shown after the taka sign.
     */
    internal fun updateTotalStockValue() {
        var stockValue: Double = 0.0
        productList.forEach {item ->
            val value =  if (item.stock > 0) item.stock * item.costPrice else 0.0
            stockValue += value
        }

        totalStockValue.text = "৳".plus(stockValue.decimalString())
    }

    /**
     * Adds nothing beyond the base class. The ProductListener cast happens in onCreateView
     * instead.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
}
