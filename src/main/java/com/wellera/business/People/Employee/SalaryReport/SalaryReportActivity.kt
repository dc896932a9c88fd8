/*
 * Builds a monthly salary report from two separate loads from EmployeeViewmodel: the shop's
 * employees and all of its salary payments. Each load stores its list and calls showReport, and so
 * does picking a month. The report is therefore redrawn from whatever has arrived so far. Until
 * the payments arrive, the adapter gets an empty payment map.
 */
package com.wellera.business.People.Employee.SalaryReport

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primecalendar.civil.CivilCalendar
import com.wellera.business.Category.SalaryReportAdapter
import com.wellera.business.Employee.Employee.EmployeeViewmodel
import com.wellera.business.Expense.Salary.Salary
import com.wellera.business.People.Employee.Employee
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.whiteelephant.monthpicker.MonthPickerDialog
import java.util.Locale

/**
 * Every employee of the shop with the salary paid for one month (the current one until another is
 * picked); an employee with no payment for it shows as unpaid.
 */
class SalaryReportActivity : BaseActivity() {
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var month: TextView
    lateinit var recyclerview: RecyclerView
    val viewmodel: EmployeeViewmodel by viewModels()
    /**
     * One list that is cleared and refilled, never replaced, and is the same list handed to each
     * adapter.
     */
    val employeeList = ArrayList<Employee>()
    var salaryList: List<Salary> = listOf()
    /** The month shown; its payments are those whose time starts with "yyyy-MM". */
    val calendar = CivilCalendar(java.util.TimeZone.getDefault(), Locale.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salary_report)
        back = findViewById(R.id.salaryReportBack)
        shopName = findViewById(R.id.salaryReportShopName)
        month = findViewById(R.id.salaryReportMonth)
        recyclerview = findViewById(R.id.salaryReportRecyclerview)
        recyclerview.layoutManager = LinearLayoutManager(this)

        back.setOnClickListener { onBackPressed() }
        TokenHelper.getShop(this)?.let { shopName.text = it.name }

        month.setOnClickListener {
            MonthPickerDialog.Builder(this, MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
                calendar.set(selectedYear, selectedMonth, 1)
                showReport()
            }, calendar.year, calendar.month).setTitle("Select Month").build().show()
        }

        val uid = TokenHelper.getToken(this)
        val sid = TokenHelper.getShopID(this).toString()
        viewmodel.getAllEmployeeWithSalary(uid, sid).observe(this) {
            employeeList.clear()
            employeeList.addAll(it)
            showReport()
        }
        viewmodel.getAllSalary(uid, sid).observe(this) {
            salaryList = it
            showReport()
        }
    }

    fun showReport() {
        month.text = calendar.monthName + " " + calendar.year
        // The month is zero-based here, hence the +1. Month index 8 in year Y gives the prefix
        // "Y-09", and the year is zero-padded to four digits.
        val prefix = String.format(Locale.ENGLISH, "%04d-%02d", calendar.year, calendar.month + 1)
        // Payments with a null time never match. The rest are grouped by employeeId, so an
        // employee paid twice that month maps to a list of two.
        val paid = salaryList.filter { it.time?.startsWith(prefix) == true }.groupBy { it.employeeId }
        // A new adapter is made on every call, over the shared employeeList and this month's
        // grouping.
        recyclerview.adapter = SalaryReportAdapter(employeeList, paid, this)
    }
}
