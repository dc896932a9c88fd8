/*
 * Shows the current shop's suppliers in a scrolling list and opens the add-supplier screen from a
 * button. The activity-scoped view model loads suppliers using the stored token and shop ID. Each
 * result replaces the contents of supplierList, which the adapter reads directly, and of mainList,
 * and then the adapter is told to redraw.
 */
package com.wellera.business.People.Supplier.SupplierList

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
import com.wellera.business.Category.SupplierListAdapter
import com.wellera.business.People.ContactViewmodel
import com.wellera.business.People.Supplier.AddSupplier.AddSupplierActivity
import com.wellera.business.People.Supplier.Supplier
import com.wellera.business.R
import com.wellera.business.util.TokenHelper

class SupplierListFragment : Fragment() {
    private lateinit var recyclerview:RecyclerView
    /**
     * The adapter is given this same list object, so it is changed in place rather than replaced.
     */
    val supplierList=ArrayList<Supplier>()
    /**
     * Holds a second copy of every loaded supplier, refilled at the same time as supplierList.
     */
    val mainList=ArrayList<Supplier>()
    private lateinit var viewAdapter:SupplierListAdapter
    private lateinit var viewManager:RecyclerView.LayoutManager
    val viewmodel:ContactViewmodel by activityViewModels()
    private lateinit var addNew:Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        val root= inflater.inflate(R.layout.fragment_supplier_list, container, false)
        addNew=root.findViewById(R.id.supplierListAddNew)
        // Opens the add screen only while the fragment is attached to an activity.
        addNew.setOnClickListener{
            activity?.let{
                val intent=Intent(it, AddSupplierActivity::class.java)
                it.startActivity(intent)

            }
        }

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        activity?.let {
            // Logs the screen under this class's simple name.
            Firebase.analytics.setCurrentScreen(it, javaClass.simpleName, null)
        }

        context?.let{
            val token=TokenHelper.getToken(it)
            viewmodel.getAllSupplier(token,TokenHelper.getShopID(requireContext()).toString())
                .observe(viewLifecycleOwner,{
                        // Clearing before adding makes each emission replace the list, so repeated
                        // loads never leave duplicates. This relies on the observer not running
                        // before viewAdapter is assigned further down.
                        supplierList.clear()
                        supplierList.addAll(it)
                        mainList.clear()
                        mainList.addAll(it)
                        viewAdapter.notifyDataSetChanged()
                })

        }

        viewManager=LinearLayoutManager(context)
        viewAdapter=SupplierListAdapter(supplierList,requireContext())
        recyclerview = root.findViewById<RecyclerView>(R.id.supplierListRecyclerview).apply {
            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter
            adapter = viewAdapter

        }

        return root
    }

}
