/*
 * Records a salary payment for one employee of the current shop in a chosen month. On creation the
 * fragment loads the shop's employees into search items. Tapping the name opens a searchable
 * dialog over them, and picking one stores that Employee and prefills the amount. The month picker
 * sets date to the first day of the chosen month. Save checks the form and, when online, calls the
 * shared view model's addSalary, whose response is observed to hide the loader, show its message
 * and leave on success.
 */
package com.wellera.business.Expense.Salary.PaySalary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ajithvgiri.searchdialog.OnSearchItemSelected
import com.ajithvgiri.searchdialog.SearchListItem
import com.ajithvgiri.searchdialog.SearchableDialog
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primedatepicker.picker.callback.SingleDayPickCallback
import com.google.gson.Gson
import com.wellera.business.Employee.Employee.EmployeeViewmodel
import com.wellera.business.People.Employee.Employee
import com.wellera.business.R
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast
import com.rommansabbir.networkx.core.NetworkXCore
import com.rommansabbir.networkx.dialog.NoInternetDialog
import com.whiteelephant.monthpicker.MonthPickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements OnSearchItemSelected so the employee dialog reports its selection to onClick.
 */
class PaySalaryFragment : BaseFragment(), OnSearchItemSelected{
    lateinit var back:ImageView
    lateinit var shopName:TextView
    lateinit var name:TextView
    lateinit var month:TextView
    lateinit var purpose:EditText
    lateinit var amount:EditText
    lateinit var save:Button
    /**
     * Stays uninitialised until a dialog pick matches an employee; save checks isInitialized to
     * detect that.
     */
    lateinit var employee :Employee
    /**
     * Null until a month is picked, or again if parsing fails; save refuses to submit while it is
     * null.
     */
    var date:Date? = null

    private var employeeList = ArrayList<Employee>()
    /**
     * Rebuilt on every employee-list emission; a dialog opened before the first emission gets the
     * empty initial list.
     */
    private var searchListItems = ArrayList<SearchListItem>()
    private lateinit var searchableDialog: SearchableDialog
    /**
     * Activity-scoped, so salaryAddedResponse can still hold a result from an earlier visit to
     * this screen.
     */
    val viewmodel: EmployeeViewmodel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_pay_salary, container, false)
        back = view.findViewById(R.id.paySalaryBack)
        shopName = view.findViewById(R.id.paySalaryShopName)
        name = view.findViewById(R.id.paySalaryEmployeeName)
        month = view.findViewById(R.id.paySalaryMonth)
        purpose = view.findViewById(R.id.paySalaryPurpose)
        amount = view.findViewById(R.id.paySalaryAmount)
        save = view.findViewById(R.id.paySalarySave)

        back.setOnClickListener { activity?.onBackPressed() }

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        val gson = Gson()
        val shop = TokenHelper.getShop(context)
        if (shop != null)
            shopName.text = shop?.name
        getAllEmployee()

        name.setOnClickListener {

            showEmployeeDialog()
        }


        val callback = SingleDayPickCallback { singleDay ->
            singleDay?.let {

                month.text = it.monthDayString +" "+it.year
                val date = it.year.toString()+"-"+(it.month+1)  +"-"+ it.dayOfMonth
                this@PaySalaryFragment.date = getDate(date)


            }
        }


        val currentTimeCalendar = CivilCalendar()
        month.setOnClickListener{




            // selectedMonth is zero-based, so it is shifted by one for the date string;
            // selectedMonth 2 with year Y gives "Y-3-1".
            MonthPickerDialog.Builder(context, MonthPickerDialog.OnDateSetListener {selectedMonth, selectedYear ->

                val calendar = CivilCalendar(TimeZone.getDefault(), Locale.ENGLISH)
                // Sets the calendar to day 1 of the chosen month so monthNameShort names it; the
                // label shows no year.
                calendar[selectedYear,selectedMonth] = 1

                month.text = calendar.monthNameShort

                var date = selectedYear.toString()+"-"+(selectedMonth+1)  +"-"+ 1
                this@PaySalaryFragment.date = getDate(date)





            }, currentTimeCalendar.year, currentTimeCalendar.month)
                .setTitle("Select Month")
                .showMonthOnly()
                .build().show()


        }
        // Clears the shared response before observing, so a stale result does not immediately
        // toast and pop this screen.
        viewmodel.salaryAddedResponse.value = null
        viewmodel.salaryAddedResponse.observe(viewLifecycleOwner){

            if(it!=null){

                hideLoading()

                nullableToast(it.message,context)
                // Only code 200 navigates back; any other code leaves the form filled in, with the
                // loader hidden, for another try.
                if(it.code==200)
                    activity?.onBackPressed()

            }

        }

        save.setOnClickListener{
            // Checks run in order and only the first failure is shown; nothing is sent until all
            // three pass.
            if(!::employee.isInitialized){
                nullableToast("Please select and employee",context)
            }
            else if(date == null){
                nullableToast("Please select month of payment",context)
            }
            else if(amount.text.toString().isEmpty()){
                nullableToast("Please give amount of paid salary",context)
            }
            else{

                activity?.let {


                    if (NetworkXCore.networkX.isInternetConnected()) {


                        val current = Calendar.getInstance().time
                        // One formatter serves both the payment date (midnight of the month's
                        // first day) and the submission time.
                        val email = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)


                        showLoading()


                        // The amount is sent as raw text; only emptiness is checked. The
                        // description is built from the selected employee's name.
                        viewmodel.addSalary(TokenHelper.getToken(context),TokenHelper.getShopID(context).toString()
                            ,employee.id,"salary",purpose.text.toString(),"Salary for "+employee.name,amount.text.toString(),
                        email.format(date!!),email.format(current))


                    } else {


                        NoInternetDialog.Companion.Builder()
                            .withActivity(it)
                            .withTitle("No internet!")
                            .withMessage("Your device is not connected to the internet!")
                            .withActionCallback {
                            }
                            .build()
                            .show()

                    }
                }


            }
        }




        return view
    }

    /**
     * Month and day need no zero padding, so "Y-3-1" parses. Any parse failure prints the stack
     * trace and returns null.
     */
    fun getDate(dateString:String):Date?{
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        var returnDate: Date? = null
        try {
            returnDate= simpleDateFormat.parse(dateString)

        }
        catch (ex: Exception)
        {
            ex.printStackTrace()
        }


        return returnDate

    }

    private fun getAllEmployee(){
        // Observed with the view lifecycle, so each emission replaces the whole employee list
        // rather than appending to it.
        viewmodel.getAllEmployee(TokenHelper.getToken(requireContext()),TokenHelper.getShopID(requireContext()).toString()).observe(viewLifecycleOwner){

            employeeList.clear()
            employeeList.addAll(it)

            searchListItems = ArrayList<SearchListItem>()
            for (emp in employeeList) {
                searchListItems.add(
                    SearchListItem(
                        emp.id.toInt(),
                        emp.name + " (" + emp.mobile + ")"
                    )
                )
            }


        }

    }

    private fun showEmployeeDialog(){


        searchableDialog = SearchableDialog(requireActivity(), searchListItems, "Employee List")
        searchableDialog.setOnItemSelected(this)
        searchableDialog.show(true, Constant.EMPLOYEE)

    }
    /**
     * The title shows "name (mobile)". The first employee whose Int id matches is taken. If none
     * matches, employee keeps its previous value, but the dialog is still dismissed.
     */
    override fun onClick(position: Int, searchListItem: SearchListItem) {
        name.text = searchListItem.title

        for(emp in employeeList){
            if(emp.id.toInt()==searchListItem.id){
                employee = emp
                // Prefills the employee's stored salary, which the user may edit before saving.
                amount.setText(employee.salary)
                break
            }
        }
        searchableDialog.dismiss()
    }
}
