/*
 * Shows the products of one category, or of all products, as a three-column grid or a list that
 * can be searched, reading everything from the activity-scoped SellViewModel. productList is the
 * list the adapters display and mainList keeps the unfiltered copy, so a search rebuilds
 * productList from mainList. onCreateView picks the first layout and adapter, onStart registers
 * the LiveData observers that fill and filter the lists or swap the layout, and onStop removes
 * those observers so the next onStart can add them again.
 */
package com.wellera.business.sell.SellProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.sell.Cart.CartListener
import com.wellera.business.sell.SellViewModel
import com.wellera.business.util.GlobalValueHelper

class SellSingleCategoryFragment : Fragment(), CartListener{

    private lateinit var viewGridAdapter: SellSingleCategoryGridAdapter

    private lateinit var viewManager : RecyclerView.LayoutManager
    private lateinit var viewListAdapter: SellSingleCategoryListAdapter

    private lateinit var recyclerView: RecyclerView

    val sellViewModel : SellViewModel by activityViewModels()
    /**
     * Two ints from the "nextPosition" argument, or [0, 0] when absent; only the grid adapter
     * receives them.
     */
    lateinit var nextPosition: IntArray

    /**
     * Both adapters hold this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    val productList : ArrayList<Product> = ArrayList()
    val mainList : ArrayList<Product> = ArrayList()

    /**
     * -1 means no category was given, and the whole product list is shown instead of one category.
     */
    var categoryId : Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_market_single_category, container, false)

        activity?.let {
            Firebase.analytics.setCurrentScreen(it, javaClass.simpleName, null)
        }

        nextPosition = arguments?.getIntArray("nextPosition") ?: IntArray(2)

        // Inside apply, this is the Context handed to the adapters, while
        // this@SellSingleCategoryFragment is the CartListener given to the list adapter.
        context?.apply {
            // view type 0 is the grid, anything else the list
            if(sellViewModel.viewAdapterType.value != 0){
                viewManager = LinearLayoutManager(context)
                viewListAdapter =
                    SellSingleCategoryListAdapter(productList, this, this@SellSingleCategoryFragment)
            }else {
                viewManager = GridLayoutManager(context, 3)
                viewGridAdapter = SellSingleCategoryGridAdapter(productList, this, nextPosition)
            }

            recyclerView = view.findViewById<RecyclerView>(R.id.sellSingleCategoryRecyclerview).apply {
                setHasFixedSize(true)

                layoutManager = viewManager


                // pick the adapter matching the current view type
                adapter = if(sellViewModel.viewAdapterType.value != 0){
                    viewListAdapter
                }else{
                    viewGridAdapter
                }

            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Clearing the filter before observing stops an earlier search from being applied on
        // restart, and the observer ignores the null value.
        sellViewModel.filter.value = null
        sellViewModel.filter.observe(viewLifecycleOwner, {
            it?.let {
                val temp = arrayListOf<Product>()
                for(s in mainList){
                    // A product matches if its name contains the text, or if its sub_category
                    // parses to an id whose subcategory name contains it; for example "mil" keeps
                    // "Milk", and a sub_category that is not a number is looked up under -1.
                    if(s.name.contains(it, ignoreCase = true) ||
                        (GlobalValueHelper.productSubCategory[s.sub_category?.toIntOrNull() ?: -1]?.name?.contains(it, ignoreCase = true) ?: false)){
                        temp.add(s)
                    }
                }
                // Copying temp into the shared list instead of assigning a new one keeps the
                // adapters showing the filtered result.
                productList.clear()
                productList.addAll(temp)
                // Only the adapter for the current view type has been built, so only that one is
                // notified.
                if(sellViewModel.viewAdapterType.value != 0){
                    viewListAdapter.notifyDataSetChanged()
                }else {
                    viewGridAdapter.notifyDataSetChanged()
                }
            }
        })
        arguments?.apply {
            categoryId = this.getInt("id", -1)
            if(categoryId == -1){
                // Both lists are replaced on each update, so new data from the ViewModel also
                // discards the filtered result currently shown.
                sellViewModel.productist.observe(viewLifecycleOwner, {
                    it?.let {
                        productList.clear()
                        mainList.clear()
                        productList.addAll(it)
                        mainList.addAll(it)
                        if(sellViewModel.viewAdapterType.value != 0){
                            viewListAdapter.notifyDataSetChanged()
                        }else {
                            viewGridAdapter.notifyDataSetChanged()
                        }
                    }
                })
            }else {
                sellViewModel.categorizedProductList.observe(viewLifecycleOwner, {
                    // The map is keyed by category id; if it has no entry for categoryId, the
                    // lists are left as they were.
                    it?.get(categoryId)?.let {list: List<Product> ->
                        productList.clear()
                        mainList.clear()
                        productList.addAll(list)
                        mainList.addAll(list)
                        if(sellViewModel.viewAdapterType.value != 0){
                            viewListAdapter.notifyDataSetChanged()
                        }else{
                            viewGridAdapter.notifyDataSetChanged()
                        }
                    }
                })
            }
        }

        // LiveData delivers its current value when observed, so this rebuilds the layout manager
        // and adapter on every onStart, even if the view type has not changed.
        sellViewModel.viewAdapterType.observe(viewLifecycleOwner, {
            if(sellViewModel.viewAdapterType.value != 0){
                viewManager = LinearLayoutManager(context)
                viewListAdapter =
                    SellSingleCategoryListAdapter(productList, requireContext(), this@SellSingleCategoryFragment)
                recyclerView.layoutManager = viewManager
                recyclerView.adapter = viewListAdapter
                viewListAdapter.notifyDataSetChanged()
            }else {
                viewManager = GridLayoutManager(context, 3)
                viewGridAdapter = SellSingleCategoryGridAdapter(productList, requireContext(), nextPosition)
                recyclerView.layoutManager = viewManager
                recyclerView.adapter = viewGridAdapter
                viewGridAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The view lifecycle owner is still alive between onStop and onStart, so without these
     * removals each restart would stack another copy of every observer.
     */
    override fun onStop() {
        // The observers are added again in onStart.
        sellViewModel.filter.removeObservers(viewLifecycleOwner)
        sellViewModel.productist.removeObservers(viewLifecycleOwner)
        sellViewModel.categorizedProductList.removeObservers(viewLifecycleOwner)
        sellViewModel.viewAdapterType.removeObservers(viewLifecycleOwner)
        super.onStop()
    }

    /**
     * The list adapter is given this fragment as its listener, so its cart calls arrive at these
     * overrides, whose bodies are empty.
     */
    override fun addToCart(
        pid: Int,
        pvid: Int,
        name: String,
        finalPrice: Double,
        discount: Double,
        qty: Double,
        vat: Double,
        pos: IntArray,
        adapter: Int?,
        single: Boolean,
        unitPrice: Double,
        profit: Double,
        unitCost: Double
    ) {

    }

    override fun deleteFromCart(position: Int) {

    }

    override fun showAddToCartDialog(product: Product) {

    }

    override fun updatePrice() {

    }


}
