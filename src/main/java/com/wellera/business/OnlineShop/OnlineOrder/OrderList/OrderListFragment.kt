/*
 * Shows one tab of a shop's orders, chosen by the "pos" argument, in a RecyclerView with a live
 * text search and a delivery-status filter menu. On each resume refreshList fetches the orders for
 * that tab from the activity-scoped OnlineShopViewModel and copies the result into both mainList
 * and orderList. mainList holds the last loaded result. orderList is the list given to
 * OrderListAdapter and is rebuilt in place by search and filter. Search and filter each start
 * again from mainList, so applying one replaces the other's result rather than narrowing it.
 */
package com.wellera.business.OnlineShop.OnlineOrder.OrderList

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.wellera.business.Category.OrderListAdapter
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.R
import com.wellera.business.databinding.FragmentOrderListBinding
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper

class OrderListFragment : BaseFragment() {
    lateinit var binding: FragmentOrderListBinding
    /**
     * Selects the tab: 0 loads new orders, 1 active orders, and any other value completed orders;
     * it also decides which items the filter menu offers.
     */
    var pos: Int = 0
    val viewmodel: OnlineShopViewModel by activityViewModels()

    /**
     * orderList is what the adapter displays. mainList keeps the full loaded set, so every search
     * or filter can be computed from all orders and not from an already narrowed list.
     */
    val orderList = arrayListOf<Order>()
    val mainList = arrayListOf<Order>()
    private lateinit var viewAdapter: OrderListAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_order_list, container, false)

        // Read before the filter button and refreshList use it. A missing argument or missing
        // arguments bundle both give tab 0.
        pos = arguments?.getInt("pos", 0) ?: 0

        // Live Filter
        binding.orderListSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Each keystroke filters mainList afresh, so deleting characters widens the result
            // again. The full list returns once the text is empty.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Matching is a case-insensitive substring test on code, paymentStatus,
                // paymentType and shippingAddress. For example, an order whose code is "AB12"
                // matches the text "b1".
                if (!p0.isNullOrEmpty()) {
                    binding.orderListSearchCross.visibility = View.VISIBLE
                    // Clearing the field fires onTextChanged again with empty text, which takes
                    // the else branch and restores the full list.
                    binding.orderListSearchCross.setOnClickListener { binding.orderListSearch.text.clear() }
                    val tempList = arrayListOf<Order>()
                    mainList.forEach { order ->
                        if (order.code.contains(p0, true)
                            || order.paymentStatus.contains(p0, true)
                            || order.paymentType.contains(p0, true)
                            || order.shippingAddress.contains(p0, true)
                        ) {
                            tempList.add(order)
                        }
                    }
                    // The list is cleared and refilled rather than reassigned, so it stays the
                    // same object that was passed to the adapter.
                    orderList.clear()
                    orderList.addAll(tempList)
                    viewAdapter.notifyDataSetChanged()

                } else {
                    binding.orderListSearchCross.visibility = View.GONE
                    orderList.clear()
                    orderList.addAll(mainList)
                    viewAdapter.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

        binding.orderListFilter.setOnClickListener { showFilterMenu(pos) }

        // viewAdapter is assigned after the search listener is registered. That listener only
        // touches viewAdapter once text changes, by which time it is initialized.
        viewManager = LinearLayoutManager(requireContext())
        viewAdapter = OrderListAdapter(orderList, requireContext())

        binding.orderListRecyclerview.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
        ViewCompat.setNestedScrollingEnabled(binding.orderListRecyclerview, false)

        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, for example when returning from another screen.
        // The reload resets orderList to the full set even if search text or a filter is still
        // applied.
        refreshList()
    }

    private fun refreshList() {
        // The loading indicator is hidden in whichever observer fires. This also happens when the
        // result is null, and then both lists keep their previous contents.
        showLoading()
        // The three branches differ only in which view-model call supplies the orders. Each one
        // overwrites both lists with the same result.
        when (pos) {
            0 -> {
                viewmodel.getAllNewOrder(
                    TokenHelper.getToken(requireContext()),
                    TokenHelper.getShopID(requireContext())

                ).observe(viewLifecycleOwner) {
                    hideLoading()
                    // A null result leaves the list on screen unchanged instead of emptying it.
                    if (it != null) {
                        orderList.clear()
                        orderList.addAll(it)

                        mainList.clear()
                        mainList.addAll(it)
                        viewAdapter.notifyDataSetChanged()
                    }
                }

            }
            1 -> {
                viewmodel.getAllActiveOrder(
                    TokenHelper.getToken(requireContext()),
                    TokenHelper.getShopID(requireContext()),

                    ).observe(viewLifecycleOwner) {
                    hideLoading()
                    if (it != null) {
                        orderList.clear()
                        orderList.addAll(it)

                        mainList.clear()
                        mainList.addAll(it)
                        viewAdapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                viewmodel.getAllCompletedOrder(
                    TokenHelper.getToken(requireContext()),
                    TokenHelper.getShopID(requireContext())

                ).observe(viewLifecycleOwner) {
                    hideLoading()
                    if (it != null) {
                        orderList.clear()
                        orderList.addAll(it)

                        mainList.clear()
                        mainList.addAll(it)
                        viewAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }


    /**
     * The items depend on the tab. Tab 0 offers only "All", tab 1 offers processing through
     * delivered statuses, and the rest offer completed and canceled.
     */
    private fun showFilterMenu(pos: Int) {

        val popupMenu = popupMenu {
            dropdownGravity = Gravity.END
            section {
                if (pos == 0) {
                    item {
                        label = "All"
                        callback = {
                            filterResult(null)
                        }
                    }
                } else if (pos == 1) {
                    item {
                        label = "All"
                        callback = {
                            filterResult(null)
                        }
                    }
                    item {
                        label = "Processing"
                        callback = {
                            filterResult(Constant.ORDER_PROCESSING)
                        }
                    }
                    item {
                        label = "Accepted"
                        callback = {
                            filterResult(Constant.ORDER_ACCEPTED)
                        }
                    }
                    item {
                        label = "Shipped"
                        callback = {
                            filterResult(Constant.ORDER_SHIPPED)
                        }
                    }
                    item {
                        label = "Delivered"
                        callback = {
                            filterResult(Constant.ORDER_DELIVERED)
                        }
                    }

                } else {
                    item {
                        label = "All"
                        callback = {
                            filterResult(null)
                        }
                    }
                    item {
                        label = "Complete"
                        callback = {
                            filterResult(Constant.ORDER_COMPLETED)
                        }
                    }
                    item {
                        label = "Canceled"
                        callback = {
                            filterResult(Constant.ORDER_CANCELED)
                        }
                    }
                }
            }
        }
        popupMenu.show(requireContext(), binding.orderListFilter)

    }

    fun filterResult(deliveryStatus: String?) {


        // Null or empty shows the full list. Otherwise an order is kept if at least one of its
        // orderDetails has exactly that deliveryStatus, compared case-sensitively. For example, an
        // order with one shipped item and one delivered item appears under both the Shipped and
        // the Delivered filters.
        if (deliveryStatus != null && !deliveryStatus.isNullOrEmpty()) {

            // The filter starts from mainList, so it discards any search result on screen while
            // the search text stays in the field.
            val tempList = mainList.filter { order ->
                order.orderDetails.any { deliveryStatus == it.deliveryStatus }
            }
            orderList.clear()
            orderList.addAll(tempList)
            viewAdapter.notifyDataSetChanged()
        } else {
            orderList.clear()
            orderList.addAll(mainList)
            viewAdapter.notifyDataSetChanged()
        }

    }
}
