/*
 * Hosts a two-column grid of the user's shops, fed by the activity-scoped ShopViewModel and shown
 * through ShopListAdapter. The adapter is given the fragment's own shopList, so each LiveData
 * emission refills that same list in place and then notifies the adapter. Add and manage buttons
 * forward to the host's ShopListener, and a header shows the stored user's brand name.
 */
package com.wellera.business.Shop.ShopList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.wellera.business.R
import com.wellera.business.Shop.Shop
import com.wellera.business.Shop.ShopListener
import com.wellera.business.Shop.ShopViewModel
import com.wellera.business.util.TokenHelper

/**
 * A simple [Fragment] subclass.
 */
class ShopListFragment : Fragment() {
    private lateinit var shopListener: ShopListener

    private lateinit var recyclerview: RecyclerView

    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager


    private lateinit var manageShop: TextView
    private lateinit var addShop: Button

    private val viewModel: ShopViewModel by activityViewModels()
    val shopList = ArrayList<Shop>()
    private lateinit var name:TextView


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.shop_list_fragment, container, false)
        activity?.let {
            Firebase.analytics.setCurrentScreen(it, javaClass.simpleName, null)
        }
        // The host activity must implement ShopListener or this cast throws.
        shopListener = context as ShopListener

        viewManager = GridLayoutManager(context, 2)
        viewAdapter = ShopListAdapter(shopList, requireContext())


        val token: String = TokenHelper.getToken(context)

        // Observing with viewLifecycleOwner stops updates once this view is destroyed. Each
        // emission replaces the contents sorted by id ascending, so shops with ids 7, 3, 5 display
        // as 3, 5, 7; clear and addAll keep the list instance the adapter holds.
        viewModel.getAllShop(token).observe(viewLifecycleOwner, Observer{shops ->
            shopList.clear()
            shopList.addAll(shops.sortedBy { it.id })
            viewAdapter.notifyDataSetChanged()
            })

        name = view.findViewById(R.id.shopListName)
        val gson = Gson()
        val user_ = TokenHelper.getUser(context)
        name.text = " ${user_?.brandName}"

        addShop = view.findViewById(R.id.shopListAddShop)
        manageShop = view.findViewById(R.id.shopListManageShop)

        manageShop.setOnClickListener {
            shopListener.manageShop()
        }

        recyclerview = view.findViewById<RecyclerView>(R.id.shopListRecyclerview).apply{
            // Tells RecyclerView its size does not depend on adapter contents, so data changes
            // skip a full relayout of the view.
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        addShop.setOnClickListener{
            shopListener.createNewShop()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
