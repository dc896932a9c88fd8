/*
 * Shows one category's quick-add products in a three-column grid and narrows them by a shared
 * search text. The fragment reads its category id from its arguments and fetches that category's
 * products through the activity-scoped view model. It keeps two lists: mainList holds the full
 * fetched set, and quickAddList is the one the adapter displays. Each filter change rebuilds
 * quickAddList from mainList, so the full set survives every search.
 */
package com.wellera.business.Product.QuickAdd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Category.ProductQuickAddListAdapter
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.R
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper

class ProductQuickAddListFragment : Fragment() {
    private lateinit var recyclerview: RecyclerView
    private lateinit var viewAdapter: ProductQuickAddListAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    val quickAddList = arrayListOf<DefaultProduct>()
    val mainList = arrayListOf<DefaultProduct>()
    val viewmodel: ProductViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_quick_add_category_list, container, false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Without a "category" argument, the inflated view is returned bare, with no adapter,
        // fetch or filter observer.
        val category: Int = arguments?.getInt("category") ?: return view
        viewManager =
            GridLayoutManager(activity, 3)
        viewAdapter =
            ProductQuickAddListAdapter(quickAddList,requireContext(),viewmodel.defaultProductSelectedList, GlobalValueHelper.productCategory[category]?.icon)

        recyclerview = view.findViewById<RecyclerView>(R.id.quickAddCategoryRecyclerview).apply {
            // use a grid layout manager
            layoutManager = viewManager

            // specify the adapter
            adapter = viewAdapter
        }
        viewmodel.getProductQuickAdd(
            TokenHelper.getToken(context),
            TokenHelper.getShopID(context).toString(),
            category.toString()
        ).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                quickAddList.clear()
                quickAddList.addAll(it)

                mainList.clear()
                mainList.addAll(it)
                viewAdapter.notifyDataSetChanged()
            }
        })
        // Resetting the shared filter first keeps a search text left from another page from
        // narrowing this one at once.
        viewmodel.filter.value = null
        viewmodel.filter.observe(viewLifecycleOwner, {
            if (it != null) {
                // Case-insensitive substring match, so "tea" keeps "Green Tea".
                val searchList = mainList.filter { e ->
                    e.name.contains(it, true)
                }
                quickAddList.clear()
                quickAddList.addAll(searchList)
                viewAdapter.notifyDataSetChanged()
            }
        })
        return view
    }
}
