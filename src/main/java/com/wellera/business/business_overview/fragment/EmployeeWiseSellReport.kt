/*
 * Lists each employee's sales: the fragment watches the activity-shared transaction list and
 * fetches the shop's employees, and once both are present it groups transactions by employee
 * mobile number and passes the grouping to the adapter. The employee observer copies the fetched
 * list into the shared view model, calls updateData, then builds a new adapter and attaches it to
 * the recycler view.
 */
package com.wellera.business.business_overview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Category.EmployeeSaleReportAdapter
import com.wellera.business.People.ContactViewmodel
import com.wellera.business.People.Employee.Employee
import com.wellera.business.R
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.business_overview.SaleReportViewmodel
import com.wellera.business.databinding.FragmentEmployeeWiseSellReportBinding
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.TokenHelper

class EmployeeWiseSellReport : BaseFragment() {

    lateinit var binding: FragmentEmployeeWiseSellReportBinding
    val viewmodel: SaleReportViewmodel by activityViewModels()
    val contactViewmodel : ContactViewmodel by activityViewModels()
    /**
     * Keyed by employeeMobile; stays null until updateData runs with both lists present.
     */
    var employeeMap : Map<String, List<Transaction>>? = null

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: EmployeeSaleReportAdapter

    val employeeList = ArrayList<Employee>()
    val mainList = ArrayList<Employee>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_employee_wise_sell_report,
            container,
            false
        )

        viewmodel.transactionList.observe(viewLifecycleOwner){
            if (it!=null){
                // Has no effect until the shared employee list is also set.
                updateData()
            }
        }

        val token = TokenHelper.getToken(context)
        contactViewmodel.getAllEmployee(token, TokenHelper.getShopID(context).toString())
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    // The shared view model gets its own list object, not the one the LiveData
                    // emitted.
                    val copyList = ArrayList<Employee>()
                    copyList.addAll(it)
                    viewmodel.employeeList.value = copyList
                    // Runs after the employee list is stored, so the guard in updateData can pass.
                    updateData()
                    viewManager = LinearLayoutManager(context)
                    // Replaces any adapter updateData just made, passing the grouping unsorted.
                    viewAdapter = EmployeeSaleReportAdapter(employeeMap, it, requireContext())

                    binding.employeeWiseSellReportRecyclerview.apply {
                        setHasFixedSize(true)
                        layoutManager = viewManager
                        adapter = viewAdapter
                    }
                }
            }

        return binding.root
    }

    fun updateData() {
        // Both lists are required; with either missing nothing is grouped or refreshed.
        if(viewmodel.transactionList.value!=null && viewmodel.employeeList.value!=null){
            // Group sales by the mobile number of the employee who made them
            employeeMap = viewmodel.transactionList.value?.filter {
                // Sales with a null or empty mobile are dropped, so the !! below cannot throw;
                // mobiles A, A, "" give {A: two sales}.
                !it.employeeMobile.isNullOrEmpty()
            }?.groupBy {
                it.employeeMobile!!
            }
            if(viewmodel.employeeList.value!=null && !this::viewAdapter.isInitialized){
                // Only built here when no adapter exists yet; later calls reuse it.
                viewAdapter = EmployeeSaleReportAdapter(employeeMap?.toSortedMap(), viewmodel.employeeList.value!!, requireContext())
            }
            if (this::viewAdapter.isInitialized) {
                // toSortedMap orders the groups by mobile string in ascending order.
                viewAdapter.updateDate(employeeMap?.toSortedMap())
            }
            viewAdapter.notifyDataSetChanged()
        }
    }

}
