/*
 * Binds a list of Transaction records to rows that show a date, an item count or quick-sell label,
 * and a total price. The context passed in is cast to TransactionListener when the adapter is
 * built. A tap hands the row's transaction to that listener. A long press goes to
 * showDetailsDialog only when the context is a TransactionActivity. Each row's time string goes
 * through getDate, and a row with no time or an unparsable one keeps the date text it already has.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aminography.primecalendar.civil.CivilCalendar
import com.wellera.business.R
import com.wellera.business.Transaction.TransactionActivity
import com.wellera.business.Transaction.TransactionListener
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.util.Constant
import com.wellera.business.util.decimalString

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransactionListAdapter(private val transactionList: ArrayList<Transaction>,
                             private val context: Context?): RecyclerView.Adapter<TransactionListAdapter.TransactionListViewHolder>() {

    /**
     * The cast runs at construction, so a context that is null or does not implement
     * TransactionListener fails here rather than on the first tap.
     */
    val transactionListener = context as TransactionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionListViewHolder {
        return TransactionListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.transaction_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: TransactionListViewHolder, position: Int) {

        transactionList[position].time?.let {
            getDate(it)?.let{
                val dateFormatPersian = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
                val calendar = CivilCalendar()
                calendar.time = it
                // The day is zero-padded to two digits, so day 5 shows as "05", followed by the
                // short month name from CivilCalendar.
                holder.transactionDate.text = "${"%02d".format(calendar.dayOfMonth)} ${calendar.monthNameShort}"
            }
        }


        // Only product sales show a count: the totalItem string with the items label appended
        // directly. Every other type shows the quick-sell label.
        if (transactionList[position].transactionType == Constant.TRANSACTION_PRODUCT_SELL)
            holder.transactionItemCount.text = "${transactionList[position].totalItem.decimalString()}${context?.resources?.getString(R.string.items)}"
        else
            holder.transactionItemCount.text = context?.resources?.getString(R.string.quick_sell)

        // Grouping follows the pattern's last interval of three, so 12345.0 shows as "12,345/="
        // and 1234.56 as "1,234.6/=".
        holder.transactionPrice.text = "${DecimalFormat("##,##,###.#").format(transactionList[position].totalPrice)}/="

        if (transactionList[position].paymentStatus == Constant.UNPAID){}

        holder.transactionLayout.setOnClickListener {
            transactionListener.transactionDetails(transactionList[position])
        }
        // A long press shows the sale's summary with its Exchange button.
        holder.transactionLayout.setOnLongClickListener {
            (context as? TransactionActivity)?.showDetailsDialog(transactionList[position])
            true
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the English locale. It prints the stack trace and
     * returns null when parsing fails.
     */
    fun getDate(dateString: String): Date? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        try {
            var date = simpleDateFormat.parse(dateString)
            println(date)
            return date
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return null
    }

    override fun getItemCount(): Int {
        return transactionList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class TransactionListViewHolder(view: View): RecyclerView.ViewHolder(view){
        val transactionDate     = view.findViewById(R.id.transaction_list_item_date) as TextView
        val transactionItemCount = view.findViewById(R.id.transaction_list_item_count) as TextView
        val transactionPrice    = view.findViewById(R.id.transaction_list_item_price) as TextView
        val transactionLayout   = view.findViewById(R.id.transaction_list_item_layout) as LinearLayout
    }
}
