/*
 * Builds a customer-by-customer sales report from three lists held in activity-scoped view models:
 * transactions, dues and customers. The transaction and due observers, and the customer fetch
 * started in onCreateView, each call updateData. updateData waits until all three lists are
 * non-null. It then groups transactions and dues by customer mobile number and hands them, with
 * the customer list, to a freshly built adapter on the recycler view.
 */
package com.wellera.business.business_overview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Category.CustomerSaleReportAdapter
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.Due.DueViewModel
import com.wellera.business.People.ContactViewmodel
import com.wellera.business.People.Customers.Customer
import com.wellera.business.R
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.business_overview.SaleReportViewmodel
import com.wellera.business.databinding.FragmentCustomerWiseSellReportBinding
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.TokenHelper

class CustomerWiseSellReport : BaseFragment() {

    /**
     * Scoped to the activity, so the lists observed here are shared with other fragments of the
     * same activity.
     */
    val viewmodel: SaleReportViewmodel by activityViewModels()
    val contactViewmodel: ContactViewmodel by activityViewModels()
    val dueViewmodel: DueViewModel by activityViewModels()

    val customerList = ArrayList<Customer>()
    val mainList = ArrayList<Customer>()

    /**
     * Keyed by mobile number; both stay null until updateData has seen all three lists loaded.
     */
    var customerMap: Map<String, List<Transaction>>? = null
    var dueMap: Map<String, List<DueItems>>? = null

    private lateinit var viewAdapter: CustomerSaleReportAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager


    lateinit var binding: FragmentCustomerWiseSellReportBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_wise_sell_report, container, false)

        // The three sources may arrive in any order; each arrival calls updateData, which returns
        // quietly until the last one is in.
        viewmodel.transactionList.observe(viewLifecycleOwner) {
            if (it != null)
                updateData()
        }
        viewmodel.dueList.observe(viewLifecycleOwner) {
            if (it != null)
                updateData()
        }

        val token = TokenHelper.getToken(context)


        // The customer request needs the auth token and the shop ID as a string.
        contactViewmodel.getAllCustomer(token, TokenHelper.getShopID(context).toString())
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    val customerList = ArrayList<Customer>()
                    customerList.addAll(it)
                    // The customer list is put into the report view model so updateData reads all
                    // three inputs from one place.
                    viewmodel.customerList.value = customerList
                    updateData()

                    // Nested scrolling is turned off on the report list.
                    ViewCompat.setNestedScrollingEnabled(binding.customerWiseSellReportRecyclerview, false)

                }
            }

        return binding.root
    }


    fun updateData() {
        // Any list still null means nothing is drawn yet.
        if (viewmodel.transactionList.value != null && viewmodel.customerList.value != null && viewmodel.dueList.value != null) {
            // Transactions with mobiles A, A and null give {A: [t1, t2]}; the null-mobile one is
            // dropped from the report.
            customerMap = viewmodel.transactionList.value
                ?.filter {
                    it.customerMobile != null
                }
                ?.groupBy {
                    it.customerMobile!!
                }
            dueMap = viewmodel.dueList.value
                ?.filter {
                    it.mobile_number != null
                }
                ?.groupBy {
                    it.mobile_number!!
                }


            // The adapter is built on each complete load, with the latest customer list.
            viewmodel.customerList.value?.let {
                    // customerMap is passed sorted by mobile string, so "01…" comes before "98…".
                    viewAdapter = CustomerSaleReportAdapter(
                        customerMap?.toSortedMap(),
                        dueMap,
                        it,
                        requireContext()
                    )

                viewManager = LinearLayoutManager(context)

                binding.customerWiseSellReportRecyclerview.apply {
                    setHasFixedSize(true)
                    layoutManager = viewManager
                    adapter = viewAdapter
                }
            }

            if (::viewAdapter.isInitialized) {
                // The adapter gets the same sorted transaction map and due map again before the
                // full redraw below.
                viewAdapter.updateDate(customerMap?.toSortedMap(), dueMap)
            }
            viewAdapter.notifyDataSetChanged()
        }


    }

}
