/*
 * Shows the shop's employees in a vertical RecyclerView and gives two buttons that open the
 * add-employee and salary-report screens. The data comes from the activity-scoped
 * ContactViewmodel, requested with the stored token and shop ID. Each emission clears and refills
 * employeeList and mainList, then tells the adapter to redraw. The adapter holds employeeList
 * itself, so that list must be changed in place and never reassigned.
 */
package com.wellera.business.People.Employee.EmployeeList

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.wellera.business.Category.EmployeeListAdapter
import com.wellera.business.People.ContactViewmodel
import com.wellera.business.People.Employee.AddEmployee.AddEmployeeActivity
import com.wellera.business.People.Employee.Employee
import com.wellera.business.People.Employee.SalaryReport.SalaryReportActivity
import com.wellera.business.R
import com.wellera.business.util.TokenHelper

class EmployeeListFragment: Fragment() {
    private lateinit var recyclerview: RecyclerView
    private lateinit var viewAdapter: EmployeeListAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    val employeeList=ArrayList<Employee>()
    val mainList=ArrayList<Employee>()
    /**
     * Scoped to the host activity, so other fragments of the same activity get the same
     * ContactViewmodel instance and its data.
     */
    val viewmodel: ContactViewmodel by activityViewModels()
    private lateinit var addNew: Button
    private lateinit var salaryReport: Button
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(R.layout.fragment_employee_list, container, false)

        val currentAct=activity
        // Reports this fragment's class name to Firebase Analytics as the current screen; skipped
        // when no activity is attached.
        currentAct?.let { Firebase.analytics.setCurrentScreen(it,javaClass.simpleName,null) }

        addNew=view.findViewById(R.id.employeeListAddNew)
        salaryReport=view.findViewById(R.id.employeeListSalaryReport)

        addNew.setOnClickListener{
            activity?.let {
                val intent= Intent(it, AddEmployeeActivity::class.java)
                it.startActivity(intent)
            }
        }

        salaryReport.setOnClickListener{
            activity?.let {
                val intent= Intent(it, SalaryReportActivity::class.java)
                it.startActivity(intent)
            }
        }



        // Keeps the soft keyboard hidden when this screen appears.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The token and shop ID are read through the context, so the fetch is skipped when there
        // is none.
        if (context != null) {
            val token=TokenHelper.getToken(context)
            // This is registered before viewAdapter is assigned. LiveData delivers nothing until
            // viewLifecycleOwner is started, which happens after onCreateView returns, so the
            // adapter exists by the first callback; the same owner also stops updates once the
            // view is destroyed.
            viewmodel.getAllEmployee(token,TokenHelper.getShopID(requireContext()).toString()).observe(viewLifecycleOwner,{list ->
                employeeList.clear()
                employeeList.addAll(list)
                mainList.clear()
                mainList.addAll(list)
                // The whole list is refreshed at once, which is why the method carries the
                // NotifyDataSetChanged lint suppression.
                viewAdapter.notifyDataSetChanged()
            })
        }


        viewManager= LinearLayoutManager(context)
        viewAdapter= EmployeeListAdapter(employeeList, requireContext())

        recyclerview =view.findViewById<RecyclerView>(R.id.employeeListRecyclerview).apply {
            layoutManager= viewManager
            adapter= viewAdapter
        }
        // Keeps the RecyclerView out of nested scrolling with any enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerview, false);


        return view
    }
}
