/*
 * Shows the stored shop's transactions for a chosen period, with their summed total. Four period
 * chips and a range date picker each ask TransactionViewmodel for a LiveData list. Each query goes
 * through replaceListQuery, so only the newest one stays attached. Every observer copies what it
 * receives into transactionList, which the adapter also reads, and writes the formatted total.
 * Tapping a row loads that transaction's items and opens the details screen, while the shared
 * showDetails flag blocks repeat opens. A confirmed details result opens the cart or sell screen
 * for an exchange, and onActivityResult sets the flag back.
 */
package com.wellera.business.Transaction

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primedatepicker.picker.PrimeDatePicker
import com.aminography.primedatepicker.picker.callback.MultipleDaysPickCallback
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback
import com.aminography.primedatepicker.picker.callback.SingleDayPickCallback
import com.google.gson.Gson
import com.wellera.business.Category.TransactionListAdapter
import com.wellera.business.ConfirmPayment.MoreMenuFactory
import com.wellera.business.R
import com.wellera.business.Transaction.Exchange.ExchangeActivity
import com.wellera.business.Transaction.TransactionDetails.TransactionDetailsActivity
import com.wellera.business.Transaction.TransactionDetails.TransactionDetailsDialogFragment
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.sell.Cart.CartActivity
import com.wellera.business.sell.SellActivity
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.Constant.Companion.TRANSACTION
import com.wellera.business.util.Constant.Companion.TRANSACTION_COUNT
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.TokenHelper
import com.skydoves.powermenu.PowerMenuItem
import com.skydoves.powermenu.kotlin.activityPowerMenu
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransactionActivity : BaseActivity(), TransactionListener {

    /**
     * Kept in the companion, so the flag is shared by every instance of this activity:
     * transactionDetails clears it and onActivityResult sets it back.
     */
    companion object {
        // Guards against opening the details screen more than once
        var showDetails: Boolean = true
    }

    lateinit var shopName: TextView
    lateinit var startDate: TextView
    lateinit var endDate: TextView
    lateinit var today: TextView
    lateinit var yesterday: TextView
    lateinit var lastWeek: TextView
    lateinit var lastMonth: TextView
    lateinit var totalAmount: TextView
    lateinit var help: LottieAnimationView

    /**
     * The chip drawn as selected, or null after a tap on either date field; updateFilterView
     * chooses its branch from this.
     */
    var selectedFilter:TextView? = null

    /**
     * Request codes that onActivityResult tells apart: EDIT for the cart or sell screen opened
     * after details, TRANSACTION_DETAILS for the details screen itself.
     */
    private val EDIT = 99
    private val TRANSACTION_DETAILS = 109

    private lateinit var viewAdapter: TransactionListAdapter
    private  lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var recyclerview: RecyclerView

    /**
     * The adapter is built over this same list, so observers clear and refill it in place and then
     * call notifyDataSetChanged rather than handing over a new list.
     */
    val transactionList = ArrayList<Transaction>()
    /**
     * One dialog instance reused by showDetailsDialog, whose isAdded check keeps it from being
     * shown twice; exchange dismisses it.
     */
    val attrDialogFragment = TransactionDetailsDialogFragment()

    val transactionViewModel: TransactionViewmodel by viewModels()

    /**
     * Star-projected so that a query of any element type can be held; only the query stored here
     * is detached on the next swap.
     */
    private var listQuery: LiveData<*>? = null

    /**
     * Removes every observer this activity put on the previous query, then stores and returns the
     * new one so the caller can chain observe. Without it, tapping today and then yesterday would
     * leave both queries refilling the same list.
     */
    private fun <T> replaceListQuery(query: LiveData<T>): LiveData<T> {
        listQuery?.removeObservers(this)
        listQuery = query
        return query
    }

    lateinit var back: ImageView

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction)
        Constant.logEvent(this, Constant.transactionList)

        back = findViewById<ImageView>(R.id.transactionListBack)
        shopName = findViewById<TextView>(R.id.transactionListShopName)
        startDate = findViewById<TextView>(R.id.transactionListStartDate)
        endDate = findViewById<TextView>(R.id.transactionListEndDate)
        today = findViewById<TextView>(R.id.transactionListToday)
        yesterday = findViewById<TextView>(R.id.transactionListYesterday)
        lastWeek = findViewById<TextView>(R.id.transactionListLastWeek)
        lastMonth = findViewById<TextView>(R.id.transactionListLastMonth)
        totalAmount = findViewById<TextView>(R.id.transactionListTotalAmount)
        help = findViewById<LottieAnimationView>(R.id.transactionHelpAnimation)

        // Starts with the today chip selected, to match the today query observed below.
        selectedFilter = today

        viewManager = LinearLayoutManager(this)
        viewAdapter = TransactionListAdapter(transactionList, this)

        recyclerview = findViewById<RecyclerView>(R.id.transactionListRecyclerview).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
            ViewCompat.setNestedScrollingEnabled(this, false)
        }


        createBallon(TRANSACTION, TRANSACTION_COUNT, help)
        help.setOnClickListener {
            showHelp(TRANSACTION, TRANSACTION_COUNT)
        }

        back.setOnClickListener {
            onBackPressed()
        }

        // Both items are added unselected, and the menu is reached through a safe call.
        moreMenu?.addItem(PowerMenuItem("Print", false))
        moreMenu?.addItem(PowerMenuItem("Email", false))


        // Keeps the soft keyboard hidden when the screen opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The items are downloaded once, by the view model. The two observers below both refill the
        // same list, so whichever emits last decides what is shown.


        replaceListQuery(transactionViewModel.getAllTransactionByToday()).observe(this, {
            // A null emission leaves the previous list and total on screen; an empty list clears
            // the rows and sums to 0.
            if (it != null) {
                transactionList.clear()
                transactionList.addAll(it)
                viewAdapter.notifyDataSetChanged()
                // The grouping size comes from the last group, so it is three digits with at most
                // one decimal, rounded half-even: a sum of 1234567.25 prints as 1,234,567.2, and
                // an empty list prints 0.
                totalAmount.text = DecimalFormat("##,##,###.#").format(it.map { e -> e.totalPrice }
                    .sum()).toString()
            }
        })


        // Read with a safe call and not passed through replaceListQuery, so switching filters
        // never detaches this observer, and any later emission from it replaces the list and total
        // of the chosen filter.
        transactionViewModel.transactionByTime?.observe(this,{
            if (it != null) {
                transactionList.clear()
                transactionList.addAll(it)
                viewAdapter.notifyDataSetChanged()
                totalAmount.text = DecimalFormat("##,##,###.#").format(it.map { e -> e.totalPrice }
                    .sum()).toString()
            }
        })


        Gson()

        // The name label is set only when a shop is stored.
        val shop = TokenHelper.getShop(this)
        shop?.let {
            shopName.text = it.name
        }

        val singleDaysCallback = MultipleDaysPickCallback {
        }
        // Fires once both ends of a range are picked. The labels show short month, two-digit day
        // and year, so day 5 prints as 05. The query strings add 1 to the month, which is
        // zero-based here, so month 0 becomes 1 for the yyyy-MM-dd pattern in getDate.
        val rangeDaysCallback = RangeDaysPickCallback { startDay, endDay ->
            startDate.text = "${startDay?.monthNameShort} ${"%02d".format(startDay?.dayOfMonth)} ${startDay?.year}"
            endDate.text = "${endDay?.monthNameShort} ${"%02d".format(endDay?.dayOfMonth)} ${endDay?.year}"
            if (startDay != null && endDay != null)
                getTransactionByDate(getDate("${startDay.year.toString()}-${startDay.month + 1}-${startDay?.dayOfMonth}"), getDate("${endDay.year.toString()}-${endDay.month + 1}-${endDay?.dayOfMonth}"))
        }

        val singleDayCallback = SingleDayPickCallback {
        }

        // startDay is where the picker opens.
        val startDay = CivilCalendar()
        val endDay = CivilCalendar()

        // endDay takes the shop's stored time when it parses as yyyy-MM-dd and otherwise keeps its
        // initial value. It becomes the picker's earliest pickable date, so no range can begin
        // before it.
        val shopOnline = TokenHelper.getShop(this)
        shopOnline?.time?.let {
            getDate(it)?.let { it1 ->
                endDay.time = it1
            }
        }

        // A single picker is shared by both date fields, so either tap opens the same range
        // selection.
        val picker = PrimeDatePicker.bottomSheetWith(startDay).pickRangeDays(rangeDaysCallback).minPossibleDate(endDay).build()

        // Opening the picker clears the chip highlight and nulls selectedFilter, so the next chip
        // tap takes the null branch of updateFilterView.
        startDate.setOnClickListener {
            picker.show(supportFragmentManager, "SOME_TAG")
            selectedFilter?.background = resources.getDrawable(R.drawable.transaction_rounded_corners, null)
            selectedFilter?.setTextColor(Color.parseColor("#707070"))
            selectedFilter = null
        }

        endDate.setOnClickListener {
            picker.show(supportFragmentManager, "SOME_TAG")
            selectedFilter?.background = resources.getDrawable(R.drawable.transaction_rounded_corners, null)
            selectedFilter?.setTextColor(Color.parseColor("#707070"))
            selectedFilter = null
        }

        today.setOnClickListener {
            updateFilterView(today)
            getTodayTransaction()
        }

        yesterday.setOnClickListener {
            updateFilterView(yesterday)
            getYesterdayTransaction()
        }

        lastWeek.setOnClickListener {
            updateFilterView(lastWeek)
            getLastWeekTransaction()
        }

        lastMonth.setOnClickListener {
            updateFilterView(lastMonth)
            getLastMonthTransaction()
        }

    }

    /**
     * Three cases. If another chip is selected, the styles are swapped. If none is selected, as
     * after a date tap, only v is highlighted. If v is already selected, nothing changes, though
     * the caller still reruns its query.
     */
    fun updateFilterView(v:TextView) {
        if (selectedFilter != null && !(selectedFilter!!.id == v.id)) {
            v.background =
                resources.getDrawable(R.drawable.transaction_rounded_corners_selected, null)
            v.setTextColor(Color.WHITE)
            selectedFilter!!.background =
                resources.getDrawable(R.drawable.transaction_rounded_corners, null)
            selectedFilter!!.setTextColor(Color.parseColor("#707070"))
            selectedFilter = v
        }
        else if(selectedFilter == null){
            v.background =
                resources.getDrawable(R.drawable.transaction_rounded_corners_selected, null)
            v.setTextColor(Color.WHITE)
            selectedFilter = v
        }
    }

    /**
     * The four chip loaders differ only in which view model query they observe; each swaps the
     * active query and refills the list and total the same way onCreate does.
     */
    fun getTodayTransaction(){
        replaceListQuery(transactionViewModel.getAllTransactionByToday()).observe(this, {
            if (it != null) {
                transactionList.clear()
                transactionList.addAll(it)
                viewAdapter.notifyDataSetChanged()
                totalAmount.text = DecimalFormat("##,##,###.#").format(it.map { e -> e.totalPrice }
                    .sum()).toString()
            }
        })
    }

    fun getYesterdayTransaction(){
        replaceListQuery(transactionViewModel.getYesterdayTransaction()).observe(this, {
            if (it != null) {
                transactionList.clear()
                transactionList.addAll(it)
                viewAdapter.notifyDataSetChanged()
                totalAmount.text = DecimalFormat("##,##,###.#").format(it.map { e -> e.totalPrice }
                    .sum()).toString()
            }
        })
    }

    fun getLastWeekTransaction(){
        replaceListQuery(transactionViewModel.getLastWeekTransaction()).observe(this, {
            if (it != null) {
                transactionList.clear()
                transactionList.addAll(it)
                viewAdapter.notifyDataSetChanged()
                totalAmount.text = DecimalFormat("##,##,###.#").format(it.map { e -> e.totalPrice }
                    .sum()).toString()
            }
        })
    }

    fun getLastMonthTransaction(){
        replaceListQuery(transactionViewModel.getLastMonthTransaction()).observe(this, {
            if (it != null) {
                transactionList.clear()
                transactionList.addAll(it)
                viewAdapter.notifyDataSetChanged()
                totalAmount.text = DecimalFormat("##,##,###.#").format(it.map { e -> e.totalPrice }
                    .sum()).toString()
            }
        })
    }

    /**
     * Runs only when both dates are non-null. The range runs from the first day's start to the
     * last day's end, "yyyy-MM-dd" to "yyyy-MM-dd 23:59:59".
     */
    fun getTransactionByDate(from: Date?, to: Date?) {
        from?.let { fromD ->
            to?.let { toD ->
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

                replaceListQuery(transactionViewModel.getAllTransactionByDate(sdf.format(fromD), sdf.format(toD) + " 23:59:59")).observe(this, {
                        if (it != null) {
                            transactionList.clear()
                            transactionList.addAll(it)
                            viewAdapter.notifyDataSetChanged()
                            totalAmount.text = DecimalFormat("##,##,###.#").format(it.map { e -> e.totalPrice }
                                .sum()).toString()
                        }
                    })

            }
        }
    }

    /**
     * Normalises the digits, then parses with the pattern yyyy-MM-dd. A parse failure is printed
     * and yields null, which makes getTransactionByDate do nothing and leaves the picker's minimum
     * date at its initial value.
     */
    fun getDate(dateString: String):Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var d: Date? = null
        try {
            d = sdf.parse(convertToEnglishDigits(dateString))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return d
    }

    /**
     * Delegated property built from MoreMenuFactory; onCreate fills it with the Print and Email
     * items.
     */
    private val moreMenu by activityPowerMenu(MoreMenuFactory::class)

    /**
     * Only the first emission of the item list reaches this observer, which then detaches. The
     * showDetails flag keeps the details screen from opening more than once.
     */
    override fun transactionDetails(transaction: Transaction) {
        // The item query is fetched fresh on each tap.
        val items = transactionViewModel.getTransactionItemByTID(transaction.id)
        items.observe(this, {
            items.removeObservers(this)
            if (it != null) {
                if(showDetails) {
                    showDetails = false
                    val intent = Intent(this, TransactionDetailsActivity::class.java)
                    // The transaction and its items travel as parcelable extras; the items are
                    // copied into an ArrayList because putParcelableArrayListExtra takes one.
                    intent.putExtra("transaction", transaction)
                    val tList = ArrayList<TransactionItem>().apply {
                        addAll(it)
                    }
                    intent.putParcelableArrayListExtra("transaction_item", tList)
                    startActivityForResult(intent, TRANSACTION_DETAILS)
                }
            }
        })

    }

    /**
     * Dialog variant of transactionDetails: the same one-shot item load, guarded by the fragment's
     * isAdded instead of showDetails.
     */
    fun showDetailsDialog(transaction: Transaction) {
        val items = transactionViewModel.getTransactionItemByTID(transaction.id)
        items.observe(this) {
            items.removeObservers(this)
            if (it != null && !attrDialogFragment.isAdded) {
                attrDialogFragment.arguments = Bundle().apply {
                    putParcelable("transaction", transaction)
                    putParcelableArrayList("transaction_item", ArrayList(it))
                }
                attrDialogFragment.show(supportFragmentManager, "transaction_details")
            }
        }
    }

    /**
     * Receives the items already loaded. Dismissing with state loss allowed still works after the
     * activity's state has been saved.
     */
    override fun exchange(transaction: Transaction, transactionItemList: ArrayList<TransactionItem>) {
        attrDialogFragment?.dismissAllowingStateLoss()
        val intent = Intent(this, ExchangeActivity::class.java)
        intent.putExtra("transaction", transaction)
        intent.putParcelableArrayListExtra("transactionItemList", transactionItemList)
        startActivity(intent)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == EDIT){
            // After the cart or sell screen returns, row taps stay blocked for 3000 ms before
            // showDetails opens them again.
            Handler().postDelayed({
                showDetails = true
            }, 3000)
        }
        else if (requestCode == TRANSACTION_DETAILS){
            // Any result other than OK from the details screen re-enables taps at once.
            showDetails = true
            if (resultCode == Activity.RESULT_OK) {
                // The OK path blocks taps again because another screen opens right away under
                // EDIT.
                showDetails = false
                val transaction = data?.getParcelableExtra<Transaction>("transaction")
                // A product sale goes to the cart with the exchange flag and the returned items.
                // Any other type, including a null transaction, goes to the sell screen with
                // quick_exchange.
                if(transaction?.transactionType == Constant.TRANSACTION_PRODUCT_SELL) {
                    val intent = Intent(this, CartActivity::class.java)
                    intent.putExtra("exchange", true)
                    intent.putExtra("transaction", transaction)
                    intent.putParcelableArrayListExtra("transactionList",
                        data?.getParcelableArrayListExtra<TransactionItem>("transaction_item"))
                    startActivityForResult(intent, EDIT)
                }else {
                    val intent = Intent(this, SellActivity::class.java)
                    intent.putExtra("quick_exchange", true)
                    intent.putExtra("transaction", transaction)
                    startActivityForResult(intent, EDIT)
                }


            }
        }
    }

    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE // stable
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }
}
