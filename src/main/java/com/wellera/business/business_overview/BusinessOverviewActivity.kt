/*
 * Shows business totals (products sold, sales amount, amount collected, profit, dues and expenses)
 * for one day, week, month or year, and lets the user step to earlier or later periods. A filter
 * click sets intervalType and resets offset to 0, and the arrow buttons change offset; either way
 * the matching fetch rebuilds startDate and endDate from today. Each fetch first drops the
 * observers of the previous period, then observes three LiveData queries from the transaction, due
 * and expense view models. Each result is stored in its list field and updateData redraws the
 * totals. onResume shows a blocking subscription dialog when the shop fails validation.
 */
package com.wellera.business.business_overview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import com.aminography.primecalendar.civil.CivilCalendar
import com.wellera.business.DialogFragment.SubscriptionWarning.SubscriptionWarningDialogFragment
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.Due.DueViewModel
import com.wellera.business.Expense.Expense
import com.wellera.business.Expense.ExpenseViewmodel
import com.wellera.business.R
import com.wellera.business.Transaction.TransactionViewmodel
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.databinding.ActivityBusinessOverviewBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.decimalString
import com.wellera.business.util.validate
import java.util.Calendar

class BusinessOverviewActivity : BaseActivity() {

    lateinit var binding: ActivityBusinessOverviewBinding
    lateinit var today: CivilCalendar
    lateinit var startDate: CivilCalendar
    lateinit var endDate: CivilCalendar
    /**
     * Number of periods away from the current one, counted from today rather than from the period
     * on screen; negative values are past periods.
     */
    var offset = 0

    val transactionViewmodel: TransactionViewmodel by viewModels()
    val dueViewmodel: DueViewModel by viewModels()
    val expenseViewmodel: ExpenseViewmodel by viewModels()

    var transactionList: List<Transaction>? = null
    var dueList: List<DueItems>? = null
    var expenseList: List<Expense>? = null

    /**
     * LiveData sources observed for the period on screen, kept so clearPeriodObservers can detach
     * them before the next period is loaded.
     */
    private val periodData = mutableListOf<LiveData<*>>()

    /**
     * Plain codes compared against intervalType; they only need to be distinct.
     */
    var dayInterval = 1
    var weekInterval = 2
    var monthInterval = 3
    var yearInterval = 4

    /**
     * Chooses which fetch nextInterval and prevInterval rerun; it starts as the day view, matching
     * the first getDayData call in onCreate.
     */
    var intervalType = dayInterval


    var selectedFilter: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_business_overview)

        today = CivilCalendar()
        startDate = CivilCalendar()
        endDate = CivilCalendar()
        endDate.add(Calendar.DAY_OF_YEAR, -1)

        binding.reportsBack.setOnClickListener {
            onBackPressed()
        }

        binding.businessOverviewProductWiseReport.setOnClickListener {
            // The three report buttons open the same screen and differ only in the "type" extra: 1
            // from the product-wise button, 2 from the customer-wise button, 3 from the
            // employee-wise button.
            val i = Intent(this, SaleReportActivity::class.java).apply {
                putExtra("type", 1)
            }
            startActivity(i)
        }

        binding.businessOverviewCustomerWiseReport.setOnClickListener {
            val i = Intent(this, SaleReportActivity::class.java).apply {
                putExtra("type", 2)
            }
            startActivity(i)
        }

        binding.businessOverviewEmployeeWiseReport.setOnClickListener {
            val i = Intent(this, SaleReportActivity::class.java).apply {
                putExtra("type", 3)
            }
            startActivity(i)
        }

        // The day filter is recorded as selected before any click, so the first updateFilterView
        // call can restore its unselected style.
        selectedFilter = binding.businessOverviewDay
        getDayData()

        binding.businessOverviewDay.setOnClickListener {
            updateFilterView(binding.businessOverviewDay)
            // Offset is reset so that switching granularity starts from the period containing
            // today instead of reusing a step count from another unit.
            offset = 0
            intervalType = dayInterval
            getDayData()
        }

        binding.businessOverviewWeek.setOnClickListener {
            updateFilterView(binding.businessOverviewWeek)
            offset = 0
            intervalType = weekInterval
            getWeekData()
        }

        binding.businessOverviewMonth.setOnClickListener {
            updateFilterView(binding.businessOverviewMonth)
            offset = 0
            intervalType = monthInterval
            getMonthData()
        }

        binding.businessOverviewYear.setOnClickListener {
            updateFilterView(binding.businessOverviewYear)
            offset = 0
            intervalType = yearInterval
            getYearData()
        }

        binding.businessOverviewPrevTimePeriod.setOnClickListener {
            prevInterval()
        }

        binding.businessOverviewNextTimePeriod.setOnClickListener {
            nextInterval()
        }
    }


    /**
     * Because offset is absolute, three clicks in the week view show the week three weeks after
     * today's week, whatever was shown before.
     */
    fun nextInterval() {
        offset++
        if (intervalType == dayInterval) {
            getDayData(offset)
        } else if (intervalType == weekInterval) {
            getWeekData(offset)
        } else if (intervalType == monthInterval) {
            getMonthData(offset)
        } else if (intervalType == yearInterval) {
            getYearData(offset)
        }
    }

    fun prevInterval() {
        offset--
        if (intervalType == dayInterval) {
            getDayData(offset)
        } else if (intervalType == weekInterval) {
            getWeekData(offset)
        } else if (intervalType == monthInterval) {
            getMonthData(offset)
        } else if (intervalType == yearInterval) {
            getYearData(offset)
        }
    }

    fun getDayData(offset: Int = 0) {
        // Rebuilt from a clone of today on every call, so repeated navigation never accumulates
        // calendar drift and today itself is never changed.
        startDate = today.clone().toCivil()
        startDate.add(Calendar.DAY_OF_YEAR, offset)
        binding.businessOverviewStartDay.text =
            String.format("%02d", startDate.dayOfMonth) + " " + startDate.monthName
        // Calendar months are zero-based, hence the +1; with today 2024-03-01 and offset -1 this
        // gives "2024-02-29".
        val day =
            String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)
        String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)

        // Must run before the new sources are registered, or emissions from the previous period's
        // queries would keep overwriting the list fields.
        clearPeriodObservers()
        // The source is added to periodData before observe so it can be detached later; a null
        // emission is ignored and the previous list stays in place.
        transactionViewmodel.getAllTransactionByDay(day).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                transactionList = it
                updateData()
            }
        }

        dueViewmodel.getDueItemsByDay(day).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                dueList = it
                updateData()
            }
        }

        expenseViewmodel.getAllExpenseByDay(day).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                expenseList = it
                updateData()
            }
        }
    }

    fun getWeekData(offset: Int = 0) {
        // The week runs from Saturday to Friday
        startDate = today.clone().toCivil()
        startDate.add(Calendar.WEEK_OF_YEAR, offset)
        // firstDayOfWeek is set before the day is chosen, so Saturday and Friday are picked within
        // a Saturday-based week rather than the locale's default week.
        startDate.firstDayOfWeek = Calendar.SATURDAY
        startDate[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY


        endDate = today.clone().toCivil()
        endDate.add(Calendar.WEEK_OF_YEAR, offset)
        endDate.firstDayOfWeek = Calendar.SATURDAY
        endDate[Calendar.DAY_OF_WEEK] = Calendar.FRIDAY

        // Unlike the day label, these day numbers are not zero-padded, giving a label of the form
        // "9 March - 15 March".
        binding.businessOverviewStartDay.text =
            "${startDate.dayOfMonth} ${startDate.monthName} - ${endDate.dayOfMonth} ${endDate.monthName}"
        clearPeriodObservers()
        val from =
            String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)
        // The time suffix lets the upper bound include all of the last day, while from has no time
        // and therefore starts at the beginning of its day.
        val to =
            String.format("%04d-%02d-%02d 23:59:59", endDate.year, endDate.month + 1, endDate.dayOfMonth)

        transactionViewmodel.getAllTransactionByDate(from, to).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                transactionList = it
                updateData()
            }
        }

        dueViewmodel.getDueItemsByDate(from, to).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                dueList = it
                updateData()
            }
        }

        expenseViewmodel.getAllExpenseByDate(from, to).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                expenseList = it
                updateData()
            }
        }
    }

    /**
     * The month is shifted first and the day set afterwards, so both ends fall in the shifted
     * month. getActualMaximum gives that month's length: February 2024 runs from "2024-02-01" to
     * "2024-02-29 23:59:59".
     */
    fun getMonthData(offset: Int = 0) {
        startDate = today.clone().toCivil()
        startDate.add(Calendar.MONTH, offset)
        startDate[Calendar.DAY_OF_MONTH] = 1

        endDate = today.clone().toCivil()
        endDate.add(Calendar.MONTH, offset)
        endDate[Calendar.DAY_OF_MONTH] = endDate.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Only the month name is shown, so the same month in different years has the same label.
        binding.businessOverviewStartDay.text = startDate.monthName.toString()
        clearPeriodObservers()
        val from =
            String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)
        val to =
            String.format("%04d-%02d-%02d 23:59:59", endDate.year, endDate.month + 1, endDate.dayOfMonth)

        transactionViewmodel.getAllTransactionByDate(from, to).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                transactionList = it
                updateData()
            }
        }

        dueViewmodel.getDueItemsByDate(from, to).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                dueList = it
                updateData()
            }
        }

        expenseViewmodel.getAllExpenseByDate(from, to).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                expenseList = it
                updateData()
            }
        }
    }

    /**
     * Covers day 1 to the last day of the shifted year, 365 or 366. 2024 gives "2024-01-01" to
     * "2024-12-31 23:59:59".
     */
    fun getYearData(offset: Int = 0) {
        startDate = today.clone().toCivil()
        startDate.add(Calendar.YEAR, offset)
        startDate[Calendar.DAY_OF_YEAR] = 1

        endDate = today.clone().toCivil()
        endDate.add(Calendar.YEAR, offset)
        endDate[Calendar.DAY_OF_YEAR] = endDate.getActualMaximum(Calendar.DAY_OF_YEAR)

        // The year view is labelled with just the year number.
        binding.businessOverviewStartDay.text = startDate.year.toString()
        clearPeriodObservers()
        val from =
            String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)
        val to =
            String.format("%04d-%02d-%02d 23:59:59", endDate.year, endDate.month + 1, endDate.dayOfMonth)

        transactionViewmodel.getAllTransactionByDate(from, to).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                transactionList = it
                updateData()
            }
        }

        dueViewmodel.getDueItemsByDate(from, to).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                dueList = it
                updateData()
            }
        }

        expenseViewmodel.getAllExpenseByDate(from, to).also { periodData.add(it) }.observe(this) {
            if (it != null) {
                expenseList = it
                updateData()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    fun updateData() {
        if (transactionList != null) {
            // Only TRANSACTION_PRODUCT_SELL transactions count here and in the next amount, while
            // the collected total sums totalPrice over all types. For example, sales of 100 and 50
            // plus one other transaction of 30 give a sold amount of 150 and a collected total of
            // 180.
            binding.businessOverviewTotalProductSold.text =
                getString(R.string.total_product_sold) + " " + decimalString(transactionList!!.filter {
                    it.transactionType == Constant.TRANSACTION_PRODUCT_SELL
                }.sumOf { it.totalItem })
            binding.businessOverviewTotalProductSoldAmount.text =
                "৳" + decimalString(transactionList!!.filter {
                    it.transactionType == Constant.TRANSACTION_PRODUCT_SELL
                }.sumOf { it.totalPrice })
            binding.businessOverviewTotalCollected.text =
                "৳" + decimalString(transactionList!!.sumOf { it.totalPrice })
            // A transaction with no recorded profit adds 0.
            binding.businessOverviewTotalProfit.text =
                "৳" + decimalString(transactionList!!.sumOf { it.totalProfit ?: 0.0 })
        }

        if (dueList != null) {
            var due = 0.0
            for (dueItem in dueList!!) {
                due += dueItem.amount
            }
            binding.businessOverviewTotalDue.text = "৳" + decimalString(due)
        }

        if (expenseList != null) {
            var expense = 0.0
            for (exp in expenseList!!) {
                // Expense amounts are stored as text; an amount that does not parse counts as 0,
                // so "120.5" and "abc" total 120.5.
                expense += exp.amount.toDoubleOrNull() ?: 0.0
            }
            binding.businessOverviewTotalExpense.text = "৳" + decimalString(expense)
        }
    }

    fun updateFilterView(v: TextView){
        // A null selectedFilter also enters this branch, because null?.id never equals v.id.
        // Clicking the filter that is already selected leaves the styling as it is, although the
        // click handler still resets offset and refetches.
        if(selectedFilter?.id != v.id){
            v.background = resources.getDrawable(R.drawable.transaction_rounded_corners_selected, null)
            v.setTextColor(Color.WHITE)

            selectedFilter?.background = resources.getDrawable(R.drawable.transaction_rounded_corners, null)
            selectedFilter?.setTextColor(Color.parseColor("#707070"))
            selectedFilter = v
        }else if(selectedFilter == null){
            v.background = resources.getDrawable(R.drawable.transaction_rounded_corners_selected, null)
            v.setTextColor(Color.WHITE)
            selectedFilter = v
        }
    }

    fun resetTransactionViews(){
        // Writes the zero state in the same "৳" format that updateData uses.
        binding.businessOverviewTotalProductSold.text =
            getString(R.string.total_product_sold) + " 0"
        binding.businessOverviewTotalProductSoldAmount.text = "৳0"
        binding.businessOverviewTotalCollected.text = "৳0"
        binding.businessOverviewTotalProfit.text = "৳0"
    }

    fun resetDueViews(){
        binding.businessOverviewTotalDue.text = "৳0"
    }

    fun resetExpenseViews(){
        binding.businessOverviewTotalExpense.text = "৳0"
    }

    private fun clearPeriodObservers() {
        // Removes only the observers owned by this activity from each tracked source, then forgets
        // the sources so the list never grows across periods.
        periodData.forEach { it.removeObservers(this) }
        periodData.clear()
    }



    override fun onResume() {
        super.onResume()

        // Checked on every return to the foreground, not just at creation. The dialog is made
        // non-cancelable so back presses and outside taps cannot dismiss it.
        if (!TokenHelper.getShop(this).validate()) {
            val fragment = SubscriptionWarningDialogFragment()
            fragment.isCancelable = false
            fragment.show(supportFragmentManager, "subscription")
        }
    }
}
