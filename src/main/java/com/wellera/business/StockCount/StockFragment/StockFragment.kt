/*
 * Shows a shop's products as a searchable stock list, with buttons to add a product, update stock
 * and scan a barcode. All products are loaded through the activity-scoped StockViewModel into two
 * lists. mainList keeps the full set, and stockList holds what the adapter displays. Text search,
 * a scanned barcode and the category filter each rebuild stockList and notify the adapter, and the
 * cancel icon copies mainList back into it. Scanning is handed to the host activity through
 * StockListener. The scanned code comes back through the shared StockViewModel.barcode.
 */
package com.wellera.business.StockCount.StockFragment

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

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.wellera.business.R
import com.wellera.business.Category.StockListAdapter
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductActivity
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.StockCount.StockListener
import com.wellera.business.StockCount.StockViewModel
import com.wellera.business.StockCount.UpdateStock.UpdateStockActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.nullableToast
import com.wellera.business.util.TokenHelper

import java.util.Objects

class StockFragment : Fragment() {
    private lateinit var recyclerview: RecyclerView
    private lateinit var shopName: TextView
    private lateinit var searchProduct: EditText
    private lateinit var productScan: LinearLayout
    private lateinit var productFilter: LinearLayout
    private lateinit var back: ImageView
    private lateinit var didnotFind: TextView
    private lateinit var update: Button
    lateinit var searchText: TextView
    lateinit var searchTextLayout: RelativeLayout
    private lateinit var searchTextCancel: ImageView

    lateinit var viewAdapter: StockListAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    /**
     * The adapter is given this list, so it must be changed in place (clear then addAll) followed
     * by notifyDataSetChanged. Assigning a new list would leave the adapter showing the old one.
     */
    val stockList: ArrayList<Product> = ArrayList()
    /**
     * Holds the full product list from the last load. Search, the filter's category names and the
     * cancel action all read from it, and only the getAllProduct observer writes it.
     */
    val mainList: ArrayList<Product> = ArrayList()

    /**
     * Activity scope lets the host activity write a scanned barcode into the same instance this
     * fragment observes. productViewModel below is scoped to the fragment only.
     */
    val stockViewModel: StockViewModel by activityViewModels()
    val productViewModel: ProductViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_stock, container, false)
        Constant.logEvent(context, Constant.stockList)
        shopName = root.findViewById(R.id.stockListShopName)
        searchProduct = root.findViewById(R.id.stockListSearch)
        productScan = root.findViewById(R.id.stockListScan)
        productFilter = root.findViewById(R.id.stockListFilter)
        back = root.findViewById(R.id.stockListBack)
        didnotFind = root.findViewById(R.id.stockListDidnotFind)
        update = root.findViewById(R.id.stockListUpdate)
        searchTextLayout = root.findViewById(R.id.stockListSearchTextLayout)
        searchText = root.findViewById(R.id.stockListSearchText)
        searchTextCancel = root.findViewById(R.id.stockListSearchTextCancel)

        back.setOnClickListener {
            activity?.onBackPressed()
        }
        activity?.let { Firebase.analytics.setCurrentScreen(it, this.javaClass.simpleName, null) }

        // The scan button stays visible only for the ADVANCED or TRIAL package. A missing shop
        // gives null, which matches neither, so the button is hidden.
        if (TokenHelper.getShop(context)?.subscriptionPackage != Constant.ADVANCED) {
            if (TokenHelper.getShop(context)?.subscriptionPackage != Constant.TRIAL) {
                productScan.visibility = View.GONE
            }
        }

        // requireNonNull throws with this message when context is null. The cast throws if the
        // host does not implement StockListener, so the fragment must be attached to such an
        // activity.
        val stockListener = Objects.requireNonNull(
            context,
            "null cannot be cast to non-null type com.wellera.business.StockCount.StockListener"
        ) as StockListener

        didnotFind.setOnClickListener {
            val i = Intent(context, ProductActivity::class.java)
            i.putExtra("add_product", true)
            startActivity(i)
        }

        update.setOnClickListener {
            activity?.startActivity(Intent(context, UpdateStockActivity::class.java))
        }

        // Clearing the search text afterwards also triggers afterTextChanged with an empty query.
        // That filters mainList with "" (which every name contains), so the full list is shown
        // again and the banner stays hidden.
        searchTextCancel.setOnClickListener {
            searchTextLayout.visibility = View.GONE
            stockList.clear()
            stockList.addAll(mainList)
            viewAdapter.notifyDataSetChanged()
            searchProduct.text.clear()
        }

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Resetting to null first means a barcode left in the activity-scoped model from an
        // earlier visit is not applied again. The observer ignores null.
        stockViewModel.barcode.value = null
        stockViewModel.barcode.observe(viewLifecycleOwner){
            if(it != null){
                // A non-empty result replaces the displayed list and shows the barcode banner. An
                // empty result only shows a toast and leaves the current list unchanged.
                productViewModel.getProductByBarcode(it).observe(viewLifecycleOwner){ products ->
                    if(products.isEmpty()){
                        nullableToast("No product associated with this Barcode", context)
                    }else{
                        stockList.clear()
                        stockList.addAll(products)
                        viewAdapter.notifyDataSetChanged()
                        if(products.isEmpty()){
                            searchTextLayout.visibility = View.GONE
                        }else{
                            searchTextLayout.visibility = View.VISIBLE
                            searchText.text = "Search result for Barcode"
                        }
                    }
                }
            }
        }

        searchProduct.addTextChangedListener(object : TextWatcher {
            // Rebuilds stockList from mainList on every edit. An item matches if its name contains
            // the query, ignoring case, or failing that, if its sub-category's name does. For
            // example, "dai" keeps a product named "Cheese" whose sub_category maps to "Dairy".
            // sub_category is converted with toInt to look up the name.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val query = s.toString()
                    val list = ArrayList<Product>()
                    for (item in mainList) {
                        var condition = item.name.contains(query, true)
                        if (!condition) {
                            val subCategory = GlobalValueHelper.productSubCategory[item.sub_category?.toInt()]?.name
                            condition = subCategory?.contains(query, true) ?: false
                        }
                        if (condition) {
                            list.add(item)
                        }
                    }
                    stockList.clear()
                    stockList.addAll(list)
                    viewAdapter.notifyDataSetChanged()
                    // An empty query has matched every item above, so the full list is shown
                    // without a banner.
                    if (query.isEmpty()) {
                        searchTextLayout.visibility = View.GONE
                    } else {
                        searchTextLayout.visibility = View.VISIBLE
                        searchText.text = "Search result for '$s'"
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        productScan.setOnClickListener {
            stockListener.scan()
        }

        // Kept outside the click handler so it survives between dialog openings. Each new
        // selection can then detach the observers added by the previous one before adding its own.
        val categoryObserved = ArrayList<LiveData<*>>()
        productFilter.setOnClickListener {
            context?.let { context ->
                val dialog = MaterialDialog(context)

                val categoryList: ArrayList<String> = ArrayList()
                val selectedList: ArrayList<String> = ArrayList()

                // Collect the distinct sub-category names of the loaded products
                run {
                    // Keying by sub_category keeps one entry per id in first-seen order. The later
                    // contains check also drops repeated names when two ids share the same name.
                    val map = LinkedHashMap<String?, Product>()
                    mainList.forEach {
                        map[it.sub_category] = it
                    }
                    map.keys.forEach {
                        // Ids that are null or not numeric become -1, and ids with no entry in
                        // productSubCategory are skipped. Neither adds a name to the dialog.
                        val subCategory = GlobalValueHelper.productSubCategory[it?.toIntOrNull() ?: -1] ?: return@forEach
                        if (categoryList.contains(subCategory.name)) {
                            return@forEach
                        }else{
                            categoryList.add(subCategory.name)
                        }
                    }
                }

                        // Each change of selection, and each emission of a selected sub-category's
                        // query, rebuilds stockList from the latest products of every selected
                        // sub-category, so ticking two categories shows both sets.
                        dialog.listItemsMultiChoice(
                            items = categoryList,
                            selection = { _, _, text ->
                                selectedList.clear()
                                text.forEach { item ->
                                    GlobalValueHelper.productSubCategory.values.filter { it.name == item }.forEach { selectedList.add(it.id.toString()) }
                                }
                                categoryObserved.forEach { it.removeObservers(viewLifecycleOwner) }
                                categoryObserved.clear()
                                val results = LinkedHashMap<String, Collection<Product>>()
                                stockList.clear()
                                selectedList.forEach { item ->
                                    val liveData = productViewModel.getProductBySingleCategory(item)
                                    // Results are stored per sub-category id, so a later emission
                                    // for the same id replaces that id's products instead of
                                    // adding them twice. For example, A with 3 products and B with
                                    // 2 show 5. If A then emits 4, the list shows 6, not 9.
                                    categoryObserved.add(liveData)
                                    liveData.observe(viewLifecycleOwner) {
                                        results[item] = it
                                        stockList.clear()
                                        results.values.forEach { products -> stockList.addAll(products) }
                                        viewAdapter.notifyDataSetChanged()
                                        // The banner is shown only while the filter yields
                                        // products.
                                        if (stockList.isEmpty()) {
                                            searchTextLayout.visibility = View.GONE
                                        } else {
                                            searchTextLayout.visibility = View.VISIBLE
                                            searchText.text = "Search result for '"+"Filter"+"'"
                                        }
                                    }
                                }
                            }
                        )
                        // The selection is already applied as boxes are ticked, so Done and Cancel
                        // both just close the dialog. Cancel does not restore the earlier list.
                        dialog.positiveButton(text = "Done") {
                            dialog.dismiss()
                        }
                        dialog.negativeButton(text = "Cancel") {
                            dialog.dismiss()
                        }
                        // With these two settings, the dialog can be closed only through its
                        // buttons.
                        dialog.cancelable(false)
                        dialog.cancelOnTouchOutside(false)
                        dialog.show()
            }
        }

        if (context != null) {
            // Load all products of the shop
            val token: String = TokenHelper.getToken(context)

            // Each emission overwrites both lists. A search, barcode or filter result on screen is
            // replaced by the full list whenever new data arrives.
            stockViewModel.getAllProduct(token, TokenHelper.getShopID(requireContext()).toString()).observe(viewLifecycleOwner) {
                stockList.clear()
                stockList.addAll(it)
                mainList.clear()
                mainList.addAll(it)
                viewAdapter.notifyDataSetChanged()
            }

            Gson()
            val shop = TokenHelper.getShop(context)

            if (shop != null) {
                shopName.text = shop.name
            }
        }

        // The adapter is created after the observers above are registered. LiveData delivers
        // values only once viewLifecycleOwner is at least STARTED, which is after onCreateView
        // returns, so viewAdapter is set before any observer uses it.
        viewManager = LinearLayoutManager(context)
        viewAdapter = StockListAdapter(stockList, requireContext())

        recyclerview = root.findViewById<RecyclerView>(R.id.stockListRecyclerview).apply {
            // Declares that item changes do not resize the RecyclerView itself, which lets it skip
            // a layout pass on data changes.
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
        return root
    }
}
