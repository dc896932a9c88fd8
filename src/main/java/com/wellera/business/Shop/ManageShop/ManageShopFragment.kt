/*
 * Lists the user's shops, ordered by id, in a RecyclerView built in code. Each time the shop
 * LiveData changes, the fragment refills one list that it shares with the adapter.
 */
package com.wellera.business.Shop.ManageShop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Shop.Shop
import com.wellera.business.Shop.ShopViewModel
import com.wellera.business.util.TokenHelper

/**
 * The manage view of ShopActivity: the user's shops, each with edit and delete.
 */
class ManageShopFragment : Fragment() {
    private val viewModel: ShopViewModel by activityViewModels()
    /**
     * The adapter holds this same list, so the list is cleared and refilled in place instead of
     * being replaced.
     */
    private val shopList = ArrayList<Shop>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewAdapter = ManageShopListAdapter(shopList, requireContext())
        // Observed with the view's lifecycle, so the observer goes away with the view. Each
        // emission is sorted by ascending id; for example, ids 7, 3 and 5 are shown as 3, 5 and 7.
        viewModel.getAllShop(TokenHelper.getToken(context)).observe(viewLifecycleOwner) { shops ->
            shopList.clear()
            shopList.addAll(shops.sortedBy { it.id })
            viewAdapter.notifyDataSetChanged()
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }
    }
}
