/*
 * Shows how much of each product was sold by joining the shared sale-report transactions with the
 * shop's product list. Both sources are observed in onCreateView, and each new value calls
 * updateData. updateData does nothing until both lists hold values. It then queries the
 * transaction items of the current transactions, groups them by product id into productMap, and
 * hands a sorted copy to the adapter. Each product emission rebuilds the adapter and reattaches it
 * to the recycler view.
 */
package com.wellera.business.business_overview.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Category.ProductSaleReportAdapter
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.R
import com.wellera.business.Transaction.TransactionViewmodel
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.business_overview.SaleReportViewmodel
import com.wellera.business.databinding.FragmentProductWiseSellReportBinding
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.TokenHelper

class ProductWiseSellReportFragment : BaseFragment() {

    lateinit var binding: FragmentProductWiseSellReportBinding
    /**
     * The activity-scoped view models are shared with the activity, so lists set here are also
     * seen by other fragments of that activity.
     */
    val viewmodel: SaleReportViewmodel by activityViewModels()
    val productViewmodel: ProductViewModel by activityViewModels()
    val transactionViewmodel: TransactionViewmodel by activityViewModels()
    private lateinit var viewAdapter: ProductSaleReportAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    val dueList = ArrayList<Due>()
    val mainList = ArrayList<Due>()
    /**
     * Maps a shop_product_id to its sold items; it stays null until the first item query returns.
     */
    var productMap: Map<String, List<TransactionItem>>? = null
    /**
     * Holds the current item query so its observer can be detached before a new query starts.
     */
    private var itemQuery: LiveData<List<TransactionItem>>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_product_wise_sell_report,
            container,
            false
        )

        // A new transaction list, for example for another period, triggers a fresh item query;
        // null values are ignored.
        viewmodel.transactionList.observe(viewLifecycleOwner) {
            if (it != null) {
                updateData()

            }
        }

        productViewmodel.getAllProduct(
            uid = TokenHelper.getToken(context),
            TokenHelper.getShopID(context).toString()
        ).observe(
            viewLifecycleOwner
        ) {
            it?.let {
                val list = it

                val newList = ArrayList<Product>()
                newList.addAll(list)
                // A copy is stored in the shared productList, which updateData checks before it
                // does any work.
                viewmodel.productList.value = newList


                // The item query answers asynchronously, so the adapter built below may get a
                // productMap that is still null or out of date until updateDate runs.
                updateData()

                viewManager = LinearLayoutManager(context)
                viewAdapter = ProductSaleReportAdapter(
                    productMap, list, requireContext()
                )
                binding.productWiseSellReportRecyclerview.apply {
                    setHasFixedSize(true)
                    layoutManager = viewManager
                    adapter = viewAdapter
                }
                // Turning off nested scrolling lets an enclosing scroll container scroll the list
                // as a whole.
                ViewCompat.setNestedScrollingEnabled(
                    binding.productWiseSellReportRecyclerview, false
                )
            }
        }


        return binding.root
    }

    fun updateData() {
        // Both observers call this method, so the query starts on whichever of the two lists
        // arrives second.
        if (viewmodel.transactionList.value != null && viewmodel.productList.value != null) {

            viewmodel.transactionList.value?.let {
                // The previous call's observer is removed first, so items of an earlier period
                // cannot overwrite productMap.
                itemQuery?.removeObservers(viewLifecycleOwner)
                transactionViewmodel.getTransactionItemByTID(it.map { transaction -> transaction.id }).also { q -> itemQuery = q }.observe(viewLifecycleOwner) {

                    it?.let {
                        Log.e("TLIST", it.toString())
                        // Group the sold items by product, skipping items without a product
                        val itemsByProduct = it.filter { item ->
                            item.shop_product_id != null && item.shop_product_id != "-1"
                        }.groupBy {
                            // The "-1" fallback only satisfies the non-null key type, because the
                            // filter already drops null ids; for ids a, a, b, null and -1 the map
                            // becomes a with two items and b with one.
                            item -> item.shop_product_id ?: "-1"
                        }

                        productMap = itemsByProduct


                        Log.e("PILIST", productMap?.toString().toString())
                        var list = viewmodel.productList.value
                        list?.let { it ->
                            if (!::viewAdapter.isInitialized) {
                                viewAdapter = ProductSaleReportAdapter(
                                    productMap?.toSortedMap(), list, requireContext()
                                )
                            }
                        }

                        if (::viewAdapter.isInitialized) {
                            // toSortedMap passes the groups ordered by product id string.
                            viewAdapter.updateDate(productMap?.toSortedMap())
                        }
                        // Every row is redrawn, since the whole map may have changed.
                        viewAdapter.notifyDataSetChanged()
                    }

                }
            }


        }

    }


}
