/*
 * Shows a sales report for one period at a time: a fragment chosen by the intent's "type" extra,
 * over a day, week, month or year, or over a custom range from a date picker. Each period loader
 * turns `today` plus `offset` into yyyy-MM-dd bounds. It then queries the transaction, due and
 * expense view models with those bounds. The returned lists feed `updateData`, which copies
 * transactions and dues into `SaleReportViewmodel`. `offset` and `intervalType` decide which
 * loader the next/previous arrows run. `activeSources` holds the LiveData currently observed, and
 * each loader clears it before subscribing to the new range.
 */
package com.wellera.business.business_overview

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primedatepicker.picker.PrimeDatePicker
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.Due.DueViewModel
import com.wellera.business.Expense.Expense
import com.wellera.business.Expense.ExpenseViewmodel
import com.wellera.business.R
import com.wellera.business.Transaction.TransactionViewmodel
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.business_overview.fragment.CustomerWiseSellReport
import com.wellera.business.business_overview.fragment.EmployeeWiseSellReport
import com.wellera.business.business_overview.fragment.ProductWiseSellReportFragment
import com.wellera.business.databinding.ActivitySaleReportBinding
import com.wellera.business.util.BaseActivity
import java.util.Calendar

class SaleReportActivity : BaseActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil; every loader writes the period label through it, so
     * no loader may run before that assignment.
     */
    lateinit var binding: ActivitySaleReportBinding

    /**
     * Fixed at the moment the activity is created; every period is computed from a clone of it, so
     * this value is never shifted.
     */
    lateinit var today: CivilCalendar
    /**
     * Recomputed by each period loader from `today`, so its previous value never carries over
     * between loads.
     */
    lateinit var startDate: CivilCalendar
    /**
     * Recomputed by the week, month and year loaders; the day loader leaves it unchanged.
     */
    lateinit var endDate: CivilCalendar

    /**
     * Number of periods away from the one containing `today`: 0 is the current period and -1 the
     * one before. Each filter button resets it to 0.
     */
    var offset = 0
    /**
     * The four interval codes are distinct so that nextInterval and prevInterval can tell the
     * active filter apart by comparing against them.
     */
    var dayInterval: Int = 1
    var weekInterval: Int = 2
    var monthInterval: Int = 3
    var yearInterval: Int = 4

    /**
     * Starts as the day code to match the day filter that onCreate highlights and loads.
     */
    var intervalType: Int = dayInterval

    val viewmodel: SaleReportViewmodel by viewModels()
    val transactionViewmodel: TransactionViewmodel by viewModels()
    val dueViewmodel: DueViewModel by viewModels()
    val expenseViewmodel: ExpenseViewmodel by viewModels()

    /**
     * Holds the last non-null list from the current query; updateData reads it.
     */
    var transactionList: List<Transaction>? = null
    var dueList: List<DueItems>? = null
    var expenseList: List<Expense>? = null

    /**
     * The highlighted filter button, or null while a custom picker range is in use; the arrow
     * buttons do nothing while it is null.
     */
    var selectedFilter: TextView? = null

    /**
     * Every LiveData observed by the latest loader, kept so it can be unsubscribed when another
     * range is chosen.
     */
    private val activeSources = mutableListOf<LiveData<*>>()

    /**
     * Removes this activity's observers from the previous range's LiveData. Without this, a change
     * to an older query would still fire and overwrite the lists with data from the wrong period.
     */
    private fun clearSources() {
        activeSources.forEach { it.removeObservers(this) }
        activeSources.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sale_report)

        today = CivilCalendar()
        startDate = CivilCalendar()
        endDate = CivilCalendar()
        // Starts one day before today; only the week, month and year loaders overwrite it.
        endDate.add(Calendar.DAY_OF_YEAR, -1)

        binding.reportsBack.setOnClickListener {
            onBackPressed()
        }

        // Marks Day as selected before the first load, so later presses on other filters go
        // through the first branch of updateFilterView.
        selectedFilter = binding.businessOverviewDay
        getDayData()
        binding.businessOverviewDay.setOnClickListener {
            updateFilterView(binding.businessOverviewDay)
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

        // Gated on selectedFilter because opening the date picker sets it to null, which leaves no
        // interval to step through.
        binding.businessOverviewNextTimePeriod.setOnClickListener {
            if (selectedFilter != null) {
                nextInterval()
            }
        }
        binding.businessOverviewPrevTimePeriod.setOnClickListener {
            if (selectedFilter != null) {
                prevInterval()
            }
        }

        // 1 shows the product report and 2 the customer report; any other value shows the employee
        // report. A missing extra counts as 1.
        val type = intent?.getIntExtra("type", 1)  ?: 1
        when(type) {
            1 -> {
                supportFragmentManager.beginTransaction().replace(
                    R.id.saleReportContainer,
                    ProductWiseSellReportFragment()
                ).commit()
                binding.businessOverviewHeadingTitle.text = getString(R.string.product_wise_report)
            }
            2 -> {
                binding.businessOverviewHeadingTitle.text = getString(R.string.customer_wise_report)
                supportFragmentManager.beginTransaction().replace(
                    R.id.saleReportContainer,
                    CustomerWiseSellReport()
                ).commit()
            }
            else -> {
                binding.businessOverviewHeadingTitle.text = getString(R.string.employee_wise_report)
                supportFragmentManager.beginTransaction().replace(R.id.saleReportContainer, EmployeeWiseSellReport()).commit()
            }
        }

        // Loads only when the picker returns both ends of the range; a partial range is ignored.
        val datePickerFrag = RangeDaysPickCallback { startDate, endDate ->
            if (startDate != null && endDate != null) {
                getCustomData(startDate, endDate)
            }
        }

        // A single picker instance is built here and shown by both the start-date and end-date
        // fields.
        val picker = PrimeDatePicker.bottomSheetWith(CivilCalendar())
            .pickRangeDays(datePickerFrag).build()

        // Set onCLick Listener
        binding.transactionListStartDate.setOnClickListener {
            // The filter highlight is removed as soon as the picker opens, whether or not a range
            // is later picked.
            picker.show(supportFragmentManager, "SOME_TAG")
            selectedFilter?.background = resources.getDrawable(R.drawable.transaction_rounded_corners, null)
            selectedFilter?.setTextColor(Color.parseColor("#707070"))
            selectedFilter = null
        }
        binding.transactionListEndDate.setOnClickListener {
            picker.show(supportFragmentManager, "SOME_TAG")
            selectedFilter?.background = resources.getDrawable(R.drawable.transaction_rounded_corners, null)
            selectedFilter?.setTextColor(Color.parseColor("#707070"))
            selectedFilter = null
        }

    }

    /**
     * Advances one period of the active type. For example, with the month filter and offset 0, one
     * press loads next month with offset 1.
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


    /**
     * Moves back one period. For example, on the day filter from offset 0 it loads yesterday with
     * offset -1.
     */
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

    /**
     * Start and end are the same single day, and only `start` is passed to the by-day queries. The
     * month is +1 because Calendar months are zero-based, so month value 2 on day 5 formats as
     * "-03-05".
     */
    fun getDayData(offset: Int = 0) {
        startDate = today.clone().toCivil()
        startDate.add(Calendar.DAY_OF_YEAR, offset)
        binding.businessOverviewStartDay.text = "${String.format("%02d", startDate.dayOfMonth)} ${startDate.getMonthName()}"
        val start = String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)
        val end = String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)

        clearSources()
        transactionViewmodel.getAllTransactionByDay(start).also { activeSources.add(it) }.observe(this) { transactionList ->
            if (transactionList != null) {
                this.transactionList = transactionList
                updateData()
            }
        }
        dueViewmodel.getDueItemsByDay(start).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                dueList = it
                updateData()
            }
        }
        expenseViewmodel.getAllExpenseByDay(start).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                expenseList = it
                updateData()
            }
        }
    }

    /**
     * Weeks run Saturday to Friday. The date is first shifted by `offset` weeks, then moved to
     * that week's Saturday and Friday. The end string carries 23:59:59 so the upper bound reaches
     * the last second of the final day.
     */
    fun getWeekData(offset: Int = 0) {
        startDate = today.clone().toCivil()
        startDate.add(Calendar.WEEK_OF_YEAR, offset)
        // firstDayOfWeek must be set before DAY_OF_WEEK, so that the set lands inside the
        // Saturday-started week and not a Sunday- or Monday-started one.
        startDate.firstDayOfWeek = Calendar.SATURDAY
        startDate.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
        endDate = today.clone().toCivil()
        endDate.add(Calendar.WEEK_OF_YEAR, offset)
        endDate.firstDayOfWeek = Calendar.SATURDAY
        endDate.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
        binding.businessOverviewStartDay.text = "${startDate.dayOfMonth} ${startDate.monthName} - ${endDate.dayOfMonth} ${endDate.monthName}";

        val start = String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)
        val end = String.format("%04d-%02d-%02d 23:59:59", endDate.year, endDate.month + 1, endDate.dayOfMonth)

        clearSources()
        transactionViewmodel.getAllTransactionByDate(start, end).also { activeSources.add(it) }.observe(this) { transactionList ->
            if (transactionList != null) {
                this.transactionList = transactionList
                updateData()
            }
        }
        dueViewmodel.getDueItemsByDate(start, end).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                dueList = it
                updateData()
            }
        }
        expenseViewmodel.getAllExpenseByDate(start, end).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                expenseList = it
                updateData()
            }
        }
    }

    /**
     * Spans the first to the last day of the shifted month. getActualMaximum gives that month's
     * real length, for example 28 or 29 for February and 31 for March.
     */
    fun getMonthData(offset: Int = 0) {
        startDate = today.clone().toCivil()
        startDate.add(Calendar.MONTH, offset)
        startDate.set(Calendar.DAY_OF_MONTH, 1)
        endDate = today.clone().toCivil()
        endDate.add(Calendar.MONTH, offset)
        // Read after the month shift, so the length belongs to the target month and not the
        // current one.
        val maxDate = endDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        endDate.set(Calendar.DAY_OF_MONTH, maxDate)
        binding.businessOverviewStartDay.text = startDate.getMonthName()

        val start = String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)
        val end = String.format("%04d-%02d-%02d 23:59:59", endDate.year, endDate.month + 1, endDate.dayOfMonth)

        clearSources()
        transactionViewmodel.getAllTransactionByDate(start, end).also { activeSources.add(it) }.observe(this) { transactionList ->
            if (transactionList != null) {
                this.transactionList = transactionList
                updateData()
            }
        }
        dueViewmodel.getDueItemsByDate(start, end).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                dueList = it
                updateData()
            }
        }
        expenseViewmodel.getAllExpenseByDate(start, end).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                expenseList = it
                updateData()
            }
        }
    }

    /**
     * Spans DAY_OF_YEAR 1 through that year's actual maximum, 365 or 366 days, and the label shows
     * only the year.
     */
    fun getYearData(offset: Int = 0) {
        startDate = today.clone().toCivil()
        startDate.add(Calendar.YEAR, offset)
        startDate.set(Calendar.DAY_OF_YEAR, 1)
        endDate = today.clone().toCivil()
        endDate.add(Calendar.YEAR, offset)
        val maxDate = endDate.getActualMaximum(Calendar.DAY_OF_YEAR)
        endDate.set(Calendar.DAY_OF_YEAR, maxDate)
        binding.businessOverviewStartDay.text = "${startDate.year}"
        val start = String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)
        val end = String.format("%04d-%02d-%02d 23:59:59", endDate.year, endDate.month + 1, endDate.dayOfMonth)

        clearSources()
        transactionViewmodel.getAllTransactionByDate(start, end).also { activeSources.add(it) }.observe(this) { transactionList ->
            if (transactionList != null) {
                this.transactionList = transactionList
                updateData()
            }
        }

        dueViewmodel.getDueItemsByDate(start, end).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                dueList = it
                updateData()
            }
        }

        expenseViewmodel.getAllExpenseByDate(start, end).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                expenseList = it
                updateData()
            }
        }
    }

    /**
     * The parameters shadow the startDate and endDate fields, so a custom range leaves those
     * fields, `offset` and `intervalType` unchanged.
     */
    fun getCustomData(startDate: PrimeCalendar, endDate: PrimeCalendar) {
        // Day numbers are not zero-padded here, unlike in the day label.
        binding.businessOverviewStartDay.text = "${startDate.dayOfMonth} ${startDate.monthName} - ${endDate.dayOfMonth} ${endDate.monthName}"
        val start = String.format("%04d-%02d-%02d", startDate.year, startDate.month + 1, startDate.dayOfMonth)
        val end = String.format("%04d-%02d-%02d 23:59:59", endDate.year, endDate.month + 1, endDate.dayOfMonth)

        clearSources()
        transactionViewmodel.getAllTransactionByDate(start, end).also { activeSources.add(it) }.observe(this) { transactionList ->
            if (transactionList != null) {
                this.transactionList = transactionList
                updateData()
            }
        }
        dueViewmodel.getDueItemsByDate(start, end).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                dueList = it
                updateData()
            }
        }
        expenseViewmodel.getAllExpenseByDate(start, end).also { activeSources.add(it) }.observe(this) {
            if(it != null) {
                expenseList = it
                updateData()
            }
        }
    }

    /**
     * Copies each non-null list into a new ArrayList before assigning it, so SaleReportViewmodel's
     * observers get a fresh list object on each update. Runs once per source that delivers, so the
     * view model can change up to three times per load.
     */
    fun updateData() {
        if (transactionList != null) {
            var tempTransactionList: ArrayList<Transaction> = ArrayList<Transaction>()
            transactionList?.let { tempTransactionList.addAll(it) }
            viewmodel.transactionList.value = tempTransactionList
        }

        if (dueList != null) {
            var tempDueList: ArrayList<DueItems> = ArrayList<DueItems>()
            dueList?.let { tempDueList.addAll(it) }
            viewmodel.dueList.value = tempDueList
        }

    }

    fun updateFilterView(v: TextView) {
        // Re-pressing the button that is already highlighted changes nothing. Pressing another
        // button moves the highlight from the old button to the new one.
        if (selectedFilter != null && selectedFilter?.id != v.id) {
            v.background = resources.getDrawable(R.drawable.transaction_rounded_corners_selected, null)
            v.setTextColor(Color.WHITE)
            selectedFilter?.background = resources.getDrawable(R.drawable.transaction_rounded_corners, null)
            selectedFilter?.setTextColor(Color.parseColor("#707070"))

            selectedFilter = v
        } else if (selectedFilter == null) {
            v.background = resources.getDrawable(R.drawable.transaction_rounded_corners_selected, null)
            v.setTextColor(Color.WHITE)

            selectedFilter = v
        }

    }

}
