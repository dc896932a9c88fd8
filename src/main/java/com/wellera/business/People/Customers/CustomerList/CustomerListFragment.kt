/*
 * Shows the shop's customers in a vertical list and opens the add-customer screen from a button.
 * When the view is created, it reads a token and a shop id through TokenHelper and asks the
 * activity-scoped ContactViewmodel for all customers. It observes that result for as long as the
 * view lives. Each emission replaces the contents of customerList and mainList, then attaches a
 * new layout manager and adapter over customerList to the RecyclerView.
 */
package com.wellera.business.People.Customers.CustomerList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.wellera.business.Category.CustomerListAdapter
import com.wellera.business.People.ContactViewmodel
import com.wellera.business.People.Customers.AddCustomer.AddCustomerActivity
import com.wellera.business.People.Customers.Customer
import com.wellera.business.R
import com.wellera.business.util.TokenHelper

class CustomerListFragment : Fragment() {


    private lateinit var  addNew: Button
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: CustomerListAdapter
    private lateinit var recyclerview: RecyclerView
    /**
     * Scoped to the host activity, so fragments of the same activity share this view model
     * instance.
     */
    val viewmodel : ContactViewmodel by activityViewModels()
    val customerList = ArrayList<Customer>()
    val mainList = ArrayList<Customer>()




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_customer_list, container, false)

        addNew = root.findViewById(R.id.customerListAddNew)

        // Starts AddCustomerActivity only while the fragment is attached; a click with no activity
        // does nothing.
        addNew.setOnClickListener {
            activity?.let {
                val intent = Intent(it,AddCustomerActivity::class.java)
                it.startActivity(intent)
            }
        }

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity?.let { Firebase.analytics.setCurrentScreen(it,this.javaClass.simpleName,null) }

        if (context != null){
            // The token must be non-null, since the !! below throws otherwise.
            var token = TokenHelper.getToken(context)
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so root
            // is not touched afterwards.
            viewmodel.getAllCustomer(token!!,"${TokenHelper.getShopID(requireContext())}").observe(viewLifecycleOwner){

                // Clearing before adding makes each emission replace the list: an emission of 3
                // customers followed by one of 5 leaves 5, not 8.
                customerList.clear()
                customerList.addAll(it)
                mainList.clear()
                mainList.addAll(it)


                // A new manager and adapter are built on every emission, so each update rebinds
                // the RecyclerView from scratch.
                viewManager = LinearLayoutManager(activity)
                viewAdapter = CustomerListAdapter(customerList,requireContext())
                recyclerview = root.findViewById<RecyclerView>(R.id.customerListRecyclerview).apply {
                    // use this setting to improve performance if you know that changes
                    // in content do not change the layout size of the RecyclerView
                    setHasFixedSize(true)

                    // use a linear layout manager
                    layoutManager = viewManager

                    // specify an viewAdapter
                    adapter = viewAdapter

                }

                viewAdapter.notifyDataSetChanged()

            }

        }


        return root
    }


}
