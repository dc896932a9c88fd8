/*
 * Builds a shop report screen with today's totals for sales, VAT, expense and profit. It also
 * shows three charts that page month by month through daily sales, expenses by type, and total
 * sales against total expenses. Each chart keeps its own month offset in a MutableLiveData, where
 * 0 is the current month and -1 the month before. The prev and next arrows step that offset, and
 * its observer swaps the arrow images and calls the matching change method. Each change method
 * turns the offset into a first-day 00:00:00 to last-day 23:59:59 range, drops the observer of the
 * range it watched before and observes the new query. Today's profit is worked out again from two
 * cached fields whenever today's transactions or today's expenses emit.
 */
package com.wellera.business.Reports

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.aminography.primecalendar.civil.CivilCalendar
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.wellera.business.Expense.Expense
import com.wellera.business.Expense.ExpenseList.ExpenseListActivity
import com.wellera.business.Expense.ExpenseViewmodel
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.R
import com.wellera.business.Transaction.TransactionActivity
import com.wellera.business.Transaction.TransactionViewmodel
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.XAxisFormatter
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.decimalString
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The change methods write straight into the lateinit views, so they can only run after onCreate
 * has found those views; calling one earlier throws UninitializedPropertyAccessException.
 */
class ReportActivity : BaseActivity() {
    lateinit var back : ImageView
    lateinit var shopName : TextView
    /**
     * Month offset of the sale chart from today's month: 0 is the current month and -2 is two
     * months back. The next arrow shows its disabled image once the offset is 0 or more.
     */
    var saleMonth = MutableLiveData<Int>()
    var expenseMonth = MutableLiveData<Int>()
    /**
     * Whole calendar months between the shop's creation month and now. An offset at or below its
     * negative shows the prev arrow disabled.
     */
    var diffMonth = 0
     var saleExpenseMonth = MutableLiveData<Int>()
    // The month each chart observes now; a page removes the observer of the month before.
    private var saleData: LiveData<*>? = null
    private var expenseData: LiveData<*>? = null
    private var saleExpenseData: LiveData<*>? = null
    val transactionViewmodel: TransactionViewmodel by viewModels<TransactionViewmodel>()
    val productViewmodel: ProductViewModel by viewModels<ProductViewModel>()
    val expenseViewmodel: ExpenseViewmodel by viewModels<ExpenseViewmodel>()
    lateinit var todaySale : TextView
    lateinit var expenseReportText : TextView
    lateinit var todayVat : TextView
    lateinit var todayExpense : TextView
    lateinit var todayProfit : TextView
    /**
     * Today's profit from sales, cached so that showTodayProfit can combine it with the expense
     * total, which arrives from a separate observer.
     */
    var todaySaleProfit = 0.0
    /**
     * Sum of today's expense amounts, paired with todaySaleProfit in showTodayProfit.
     */
    var todayExpenseAmount = 0.0
    /**
     * Pattern for the range bounds. Only the first 10 characters, the yyyy-MM-dd part, are kept
     * before a fixed time of day is appended.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    lateinit var expenseChart : PieChart
    lateinit var saleChart : LineChart
    lateinit var saleExpenseChart : BarChart
    /**
     * Calendar for the moment the activity is built. It only gives the first month labels, which
     * the change methods later rewrite for the month shown.
     */
    val todayDate = CivilCalendar()
    lateinit var expenseReport : TextView
    lateinit var transactionReport : TextView
    lateinit var expenseReportPrev : ImageView
    lateinit var help : LottieAnimationView
    lateinit var saleReportPrev : ImageView
    lateinit var saleExpenseReportPrev : ImageView
    lateinit var expenseReportNext: ImageView
    lateinit var saleReportNext : ImageView
    lateinit var saleExpenseReportNext: ImageView
    lateinit var saleReportText : TextView
    lateinit var saleExpenseReportText : TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        Constant.logEvent(this, Constant.report)
        // Starting each offset at 0 makes each observer's first delivery show the current month
        // and set that month's arrow images.
        saleMonth.value = 0
        expenseMonth.value = 0
        saleExpenseMonth.value = 0
        back = findViewById(R.id.reportsBack)
        shopName = findViewById(R.id.reportsShopName)
        todaySale = findViewById(R.id.reportsTodaySale)
        todayVat = findViewById(R.id.reportsTodaysSaleVat)
        todayExpense = findViewById(R.id.reportsTodayExpense)
        todayProfit = findViewById(R.id.reportsTodayProfit)
        expenseChart = findViewById(R.id.reportsExpense)
        saleChart = findViewById(R.id.reportSale)
        saleExpenseChart = findViewById(R.id.reportsSaleExpense)
        transactionReport = findViewById(R.id.reportsTransactionReport)
        expenseReport = findViewById(R.id.reportsExpenseReport)
        expenseReportText = findViewById(R.id.reportExpenseChartText)
        saleReportText = findViewById(R.id.reportSaleChartText)
        saleExpenseReportText = findViewById(R.id.reportSaleExpenseChartText)
        expenseReportPrev = findViewById(R.id.reportExpenseChartPrev)
        saleReportPrev = findViewById(R.id.reportSaleChartPrev)
        saleExpenseReportPrev = findViewById(R.id.reportSaleExpenseChartPrev)
        expenseReportNext = findViewById(R.id.reportExpenseChartNext)
        saleReportNext = findViewById(R.id.reportSaleChartNext)
        saleExpenseReportNext = findViewById(R.id.reportSaleExpenseChartNext)
        help = findViewById(R.id.reportHelpAnimation)
        back.setOnClickListener {
            onBackPressed()
        }
        createBallon(Constant.REPORT,Constant.REPORT_COUNT,help)
        help.setOnClickListener {
            showHelp(Constant.REPORT,Constant.REPORT_COUNT)
        }
        back.setOnClickListener {
            onBackPressed()
        }

        transactionReport.setOnClickListener {
            startActivity(Intent(this, TransactionActivity::class.java))
        }
        expenseReport.setOnClickListener {
            startActivity(Intent(this, ExpenseListActivity::class.java))
        }
        // Parses the shop's stored creation time. A text that doesn't match yyyy-MM-dd HH:mm:ss
        // gives null, and diffMonth then comes out 0.
        var startMonth = getDate(TokenHelper.getShop(this).getTime())
        val calendar2 = Calendar.getInstance()
        // Months are counted as year*12 + month index, so months from different years subtract
        // directly: month index 1 of one year minus month index 10 of the year before gives (12 +
        // 1) - 10 = 3.
        val currentMonth = calendar2.get(Calendar.YEAR) * 12 + calendar2.get(Calendar.MONTH)
        // Months since the shop was created; falls back to no difference when the date can't be read
        diffMonth = currentMonth - (startMonth?.let { toCalendar(it).run { get(Calendar.YEAR) * 12 + get(Calendar.MONTH) } } ?: currentMonth)
        expenseReportText.text = todayDate.monthName+" "+todayDate.year
        saleExpenseReportText.text = todayDate.monthName +" "+todayDate.year
        saleReportText.text = todayDate.monthName +" "+todayDate.year
        // These calls draw the current month at once. The observers below also receive the
        // starting 0 once the activity starts, which repeats the queries, so each change method
        // first drops the observer of the range it watched before.
        changeExpenseChart(0)
        changeSaleChart(0)
        changeSaleExpenseChart(0)
        // With diffMonth 3, offset 0 disables next and leaves prev enabled, -1 and -2 enable both
        // arrows, and -3 disables prev. Only the arrow images change here; the chart is then
        // rebuilt for the new offset.
        expenseMonth.observe(this, Observer {
            if (it>=0){
                ImageModule.show(this,R.drawable.right_disabled,expenseReportNext)
            }else{
                ImageModule.show(this,R.drawable.arrow_black_right,expenseReportNext)
            }
            if (it<=-diffMonth){
                ImageModule.show(this,R.drawable.left_disabled,expenseReportPrev)
            }else{
                ImageModule.show(this,R.drawable.arrow_black_left,expenseReportPrev)
            }
            changeExpenseChart(it)
        })
        saleMonth.observe(this, Observer {
            if (it>=0){
                ImageModule.show(this,R.drawable.right_disabled,saleReportNext)
            }else{
                ImageModule.show(this,R.drawable.arrow_black_right,saleReportNext)
            }
            if (it<=-diffMonth){
                ImageModule.show(this,R.drawable.left_disabled,saleReportPrev)
            }else{
                ImageModule.show(this,R.drawable.arrow_black_left,saleReportPrev)
            }
            changeSaleChart(it)
        })
        saleExpenseMonth.observe(this, Observer {
            if (it>=0){
                ImageModule.show(this,R.drawable.right_disabled,saleExpenseReportNext)
            }else{
                ImageModule.show(this,R.drawable.arrow_black_right,saleExpenseReportNext)
            }
            if (it<=-diffMonth){
                ImageModule.show(this,R.drawable.left_disabled,saleExpenseReportPrev)
            }else{
                ImageModule.show(this,R.drawable.arrow_black_left,saleExpenseReportPrev)
            }
            changeSaleExpenseChart(it)
        })
        // Each arrow steps its chart's offset by one month. Setting the value fires that chart's
        // observer, which draws the month, and a missing value counts as 0.
        saleReportPrev.setOnClickListener {
            saleMonth.value = (saleMonth.value ?: 0) - 1
        }
        expenseReportPrev.setOnClickListener {
            expenseMonth.value = (expenseMonth.value ?: 0) - 1
        }
        saleExpenseReportPrev.setOnClickListener {
            saleExpenseMonth.value = (saleExpenseMonth.value ?: 0) - 1
        }
        saleReportNext.setOnClickListener {
            saleMonth.value = (saleMonth.value ?: 0) + 1
        }
        expenseReportNext.setOnClickListener {
            expenseMonth.value = (expenseMonth.value ?: 0) + 1
        }
        saleExpenseReportNext.setOnClickListener {
            saleExpenseMonth.value = (saleExpenseMonth.value ?: 0) + 1
        }


        // Amounts are stored as text: digits are converted to English first, and an amount that
        // still doesn't parse adds 0. The total is shown with Double.toString, so 150 shows as
        // 150.0, unlike the grouped sale format.
        expenseViewmodel.getAllTodayExpense().observe(this){
            expenseList ->
            var oldExpense = this.todayExpense.text.toString()
            oldExpense = oldExpense.convertToEnglishDigits()
            var todayExpense = oldExpense.toDoubleOrNull()?:0.0
            var newExpense = 0.0
            for(expense in expenseList){
                newExpense += expense.amount.convertToEnglishDigits().toDoubleOrNull()?:0.0
            }
            this.todayExpense.text=newExpense.toString()
            todayExpenseAmount = newExpense
            showTodayProfit()
        }

        // The shop name is filled only when a shop is stored; otherwise the view keeps whatever
        // text it had.
        val myShop = TokenHelper.getShop(application)
        if (myShop != null) {
            shopName.text = myShop.name
        }
        // A null list leaves the sale, VAT and profit views unchanged. A transaction without
        // totalProfit adds 0 to the profit total.
        transactionViewmodel.getAllTransactionByToday().observe(this){
                transactionList ->
            if (transactionList!=null){
                var totalSale = 0.0
                for (transaction in transactionList){
                    totalSale = totalSale + transaction.totalPrice
                }
                var totalProfit = 0.0
                for (transaction in transactionList){
                    totalProfit = totalProfit + (transaction.totalProfit?:0.0)
                }
                var totalVat = 0.0
                for (transaction in transactionList){
                    totalVat = totalVat + transaction.totalVat
                }
                todaySaleProfit = totalProfit
                showTodayProfit()
                // DecimalFormat groups by the size after the last separator, so this pattern
                // groups by threes and keeps at most one decimal, using the default locale's
                // symbols: 1234567.89 shows as 1,234,567.9 and 1500.0 as 1,500.
                todaySale.text = DecimalFormat("##,##,##,##,###.#").format(totalSale)
                todayVat.text = DecimalFormat("##,##,##,##,###.#").format(totalVat)
            }
        }
    }
    /** Today's profit: the sales' profit less the expense, worked out again whichever of them arrives. */
    fun showTodayProfit() {
        todayProfit.text = (todaySaleProfit - todayExpenseAmount).decimalString()
    }
    /**
     * Wraps a Date in a Calendar in the default time zone so its year and month fields can be
     * read.
     */
    fun toCalendar(date: Date?): Calendar {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        return calendar
    }

    /**
     * Returns null instead of throwing when the text doesn't parse; the stack trace is printed,
     * and the caller has to handle null.
     */
    fun getDate(dateString: String) : Date?{
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        var date0: Date? = null
        try {
            date0 = formatter.parse(dateString.convertToEnglishDigits())
            println(date0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date0
    }


    /**
     * Draws daily sale totals for the month at the given offset. The Gregorian calendar gives the
     * query range, and CivilCalendar gives the day count and the label, so both are moved by the
     * same offset. Calendar.add clamps the day to the target month's length before day 1 is set,
     * so moving from day 31 into a shorter month still lands in that month.
     */
    fun changeSaleChart(month : Int){
        val beginCal = Calendar.getInstance()
        beginCal.add(Calendar.MONTH,month)
        val myMonth = CivilCalendar()
        myMonth.add(Calendar.MONTH,month)
        val daysInMonth = myMonth.monthLength
        beginCal[Calendar.DAY_OF_MONTH] = 1
        val date = beginCal.time
        // Day 1 plus (monthLength - 1) days lands on the last day. For a 31-day month that is day
        // 1 + 30 = day 31. The month runs from the first day's start to the last day's end.
        beginCal.add(Calendar.DAY_OF_MONTH,daysInMonth - 1)
        val endDate = beginCal.time
        simpleDateFormat.format(date)
        simpleDateFormat.format(endDate)
        // The bounds span the whole first and last days, for example day 01 at 00:00:00 to day 30
        // at 23:59:59 for a 30-day month.
        val startDate = simpleDateFormat.format(date).take(10) + " 00:00:00"
        val lastDate = simpleDateFormat.format(endDate).take(10) + " 23:59:59"
        // Drops the observer of the month shown before, so a later update to that range can't
        // redraw over the new month.
        saleData?.removeObservers(this)
        transactionViewmodel.getAllTransactionByDate(startDate,lastDate).also { saleData = it }.observe(this){
                transactionList ->
            val saleList = ArrayList<Entry>()
            CoroutineScope(Dispatchers.IO).launch {
                // Every day of the month gets an entry, with 0 on days without sales, so the line
                // covers the whole month.
                for (i in 1..daysInMonth){
                    var dateTransaction = ArrayList<Transaction>()
                    for (transaction in transactionList){
                        // Characters 8 and 9 of a yyyy-MM-dd time are the day of the month: a time
                        // with "07" there counts toward day 7.
                        if (transaction.time?.subSequence(8, 10).toString().convertToEnglishDigits().toInt() == i){
                            dateTransaction.add(transaction)
                        }
                    }
                    var dateSale = 0.0
                    for (transaction in dateTransaction){
                        dateSale += transaction.totalPrice
                    }
                    saleList.add(Entry(i.toFloat(), dateSale.toFloat()))
                }
                CoroutineScope(Dispatchers.Main).launch {
                    saleReportText.text = myMonth.monthName+" "+myMonth.year
                    // Entries were already added in day order; sorting by x keeps the ascending x
                    // order that line data sets work with.
                    Collections.sort(saleList,EntryXComparator())
                    val set1 = LineDataSet(saleList, "Sales over time")
                    set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                    set1.setColors(Color.parseColor("#FF6384"),Color.parseColor("#36A2EB"),Color.parseColor("#4BC0C0"),Color.parseColor("#FFCD56"),Color.parseColor("#FF9F40"))
                    set1.circleColors = listOf(Color.parseColor("#FF6384"),Color.parseColor("#36A2EB"),Color.parseColor("#4BC0C0"),Color.parseColor("#FFCD56"),Color.parseColor("#FF9F40"))
                    set1.circleHoleRadius = 2f

                    val dataSets = ArrayList<ILineDataSet>()
                    dataSets.add(set1)
                    val data = LineData(dataSets)
                    saleChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
                    // Hide right Y-axis line
                    saleChart.getAxisRight().setDrawAxisLine(false)
                    // Hide Y-axis labels
                    saleChart.getAxisRight().setDrawLabels(false)
                    // Hide right Y-axis grid lines
                    saleChart.getAxisRight().setDrawGridLines(false)
                    saleChart.getXAxis().setValueFormatter(XAxisFormatter())
                    // The x axis starts at day 1, where the first entry lies.
                    saleChart.getXAxis().axisMinimum = 1.0f
                    saleChart.setNoDataText("No data found")
                    saleChart.setDrawBorders(false)
                    saleChart.getLegend().setEnabled(false)
                    saleChart.getDescription().isEnabled = false
                    saleChart.getDescription().text = "Sale by date"
                    saleChart.getXAxis().mAxisMinimum =1f
                    saleChart.getXAxis().setValueFormatter(XAxisFormatter())
                    saleChart.setVisibleXRangeMaximum(10f)
                    saleChart.setMaxVisibleValueCount(10)
                    data.notifyDataChanged()
                    saleChart.getXAxis().setAvoidFirstLastClipping(true)
                    saleChart.animateXY(500,500)
                    saleChart.data = data
                    saleChart.invalidate()
                }
            }

        }
    }


    /**
     * Draws a pie of the month's expenses with one slice per expense type, each slice the summed
     * amount of that type. For example, Rent expenses of 100 and 50 and one Food expense of 30
     * give slices of 150 and 30, shown as about 83.3% and 16.7% because percent values are on.
     */
    fun changeExpenseChart(month : Int){
        val beginCal = Calendar.getInstance()
        beginCal.add(Calendar.MONTH,month)
        val myMonth = CivilCalendar()
        myMonth.add(Calendar.MONTH,month)
        val daysInMonth = myMonth.monthLength
        beginCal[Calendar.DAY_OF_MONTH] = 1
        val date = beginCal.time
        beginCal.add(Calendar.DAY_OF_MONTH,daysInMonth - 1)
        val endDate = beginCal.time
        // The label is set before the query returns, whereas the sale chart sets its label only
        // once data arrives.
        expenseReportText.text = myMonth.monthName+" "+myMonth.year
        val startDate = simpleDateFormat.format(date).take(10) + " 00:00:00"
        val lastDate = simpleDateFormat.format(endDate).take(10) + " 23:59:59"
        expenseData?.removeObservers(this)
        expenseViewmodel.getAllExpenseByDate(startDate,lastDate).also { expenseData = it }.observe(this) {
            expenseList ->
            if (expenseList!=null){
                // getOrPut creates a list for a type the first time it appears, and mutableMapOf
                // keeps insertion order, so slices follow first-seen type order. A null type gets
                // its own slice.
                val groupedMap = mutableMapOf<String?, MutableList<Expense>>()
                for (expense in expenseList) {
                    val list = groupedMap.getOrPut(expense.type) { mutableListOf() }
                    list.add(expense)
                }
                val mylist = ArrayList<PieEntry>()
                for (item1 in groupedMap){
                    var amount = 0.0
                    for (item in item1.value){
                        amount += item.amount.convertToEnglishDigits().toDoubleOrNull()?:0.0
                    }
                    mylist.add(PieEntry(amount.toFloat(),item1.key))
                }
                val dataSet = PieDataSet(mylist,"")
                dataSet.setColors(Color.parseColor("#FF6384"),Color.parseColor("#36A2EB"),Color.parseColor("#4BC0C0"),Color.parseColor("#FFCD56"),Color.parseColor("#FF9F40"))
                dataSet.valueLineColor = Color.parseColor("#FF6384")
                val data = PieData(dataSet)
                expenseChart.getLegend().getDirection()
                expenseChart.setUsePercentValues(true)
                // A zero hole radius and a zero transparent-circle radius draw a full pie rather
                // than a ring.
                expenseChart.setHoleRadius(0f)
                expenseChart.setTransparentCircleRadius(0f)
                expenseChart.getDescription().setText("")
                expenseChart.animateXY(500, 500)
                // Entry labels are off, so type names are not drawn on the slices.
                expenseChart.setDrawEntryLabels(false)
                expenseChart.data = data
                expenseChart.invalidate()
            }
        }

    }

    /**
     * Draws two bars for the month: total sales at x 1 and total expenses at x 2. The observed
     * transaction list only triggers the work; both totals are read again through the suspend
     * queries on the IO dispatcher, so the expense bar refreshes only when this month's
     * transactions emit.
     */
    fun changeSaleExpenseChart(month : Int){
        val beginCal = Calendar.getInstance()
        beginCal.add(Calendar.MONTH,month)
        val myMonth = CivilCalendar()
        myMonth.add(Calendar.MONTH,month)
        val daysInMonth = myMonth.monthLength
        beginCal[Calendar.DAY_OF_MONTH] = 1
        val date = beginCal.time
        beginCal.add(Calendar.DAY_OF_MONTH,daysInMonth - 1)
        val endDate = beginCal.time
        saleExpenseReportText.text = myMonth.monthName+" "+myMonth.year
        val startDate = simpleDateFormat.format(date).take(10) + " 00:00:00"
        val lastDate = simpleDateFormat.format(endDate).take(10) + " 23:59:59"
        saleExpenseData?.removeObservers(this)
        transactionViewmodel.getAllTransactionByDate(startDate,lastDate).also { saleExpenseData = it }.observe(this) { transactionList ->
            CoroutineScope(Dispatchers.IO).launch {
                var totalExpense  = 0.0
                // Expense amounts are text; each is converted to English digits, and one that
                // doesn't parse adds 0.
                var expenseList = expenseViewmodel.getAllExpenseByDateSuspend(startDate,lastDate)
                for (item in expenseList){
                    totalExpense += item.amount.convertToEnglishDigits().toDoubleOrNull()?:0.0
                }
                var sale = 0.0
                var saleList = transactionViewmodel.getAllTransactionByDateSuspend(startDate,lastDate)
                for (item in saleList){
                    sale += item.totalPrice
                }
                // The bar entries, data set and chart settings are built and assigned on the main
                // thread.
                CoroutineScope(Dispatchers.Main).launch {
                    val list1 = ArrayList<BarEntry>()
                    list1.add(BarEntry(1f,sale.toFloat()))
                    list1.add(BarEntry(2f,totalExpense.toFloat()))
                    val dataSet = BarDataSet(list1, "")
                    val data = BarData(dataSet)
                    data.setValueFormatter(xAxisFormatter())
                    dataSet.setColors(Color.parseColor("#FF6384"),Color.parseColor("#36A2EB"),Color.parseColor("#4BC0C0"),Color.parseColor("#FFCD56"),Color.parseColor("#FF9F40"))
                    val legend = saleExpenseChart.legend
                    legend.xEntrySpace = 5f;
                    legend.yEntrySpace = 5f;
                    val xAxis = saleExpenseChart.xAxis
                    // Hide X-axis labels
                    xAxis.setDrawLabels(false)
                    // Hide X-axis line
                    xAxis.setDrawAxisLine(false)
                    // Hide X-axis grid lines
                    xAxis.setDrawGridLines(false)
                    // Only the left y axis is drawn, and the x axis and legend are hidden, so the
                    // two bars carry no category labels.
                    saleExpenseChart.axisRight.isEnabled = false
                    saleExpenseChart.description.text = ""
                    saleExpenseChart.setDrawGridBackground(false)
                    saleExpenseChart.legend.isEnabled = false
                    saleExpenseChart.data = data
                    saleExpenseChart.animateXY(500,500)
                    // setFitBars pads the x range so the first and last bars are not cut off at
                    // the chart edges.
                    saleExpenseChart.setFitBars(true)
                    saleExpenseChart.invalidate()
                }
            }
        }

    }

    /**
     * Maps an axis value to a label by index: 0 gives Sale, 1 gives Expense, and any other value
     * falls back to the float as text, so 3f gives 3.0. Only getAxisLabel is overridden, so other
     * label kinds keep the base class behaviour.
     */
    class xAxisFormatter: ValueFormatter() {
        private val days = arrayOf("Sale", "Expense")

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return days.getOrNull(value.toInt()) ?: value.toString()
        }
    }

    /**
     * Adds nothing to the base class; the data on screen is refreshed by the LiveData observers,
     * not here.
     */
    override fun onResume() {
        super.onResume()
    }


}
