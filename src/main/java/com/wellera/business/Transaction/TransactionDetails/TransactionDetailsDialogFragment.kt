/*
 * Shows a read-only dialog that sums up one transaction. onCreateDialog inflates the layout, fills
 * a RecyclerView from the "transaction_item" argument and the summary text views from the
 * "transaction" argument, then returns an AlertDialog that wraps the view. The host context must
 * implement TransactionListener, because the exchange card closes the dialog and hands the
 * transaction and its items back to it. The item list is one field shared with the adapter, so it
 * is filled in place rather than replaced. getDate turns the stored time string into a Date for
 * display.
 */
package com.wellera.business.Transaction.TransactionDetails

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.wellera.business.Category.TransactionDetailsItemListAdapter
import com.wellera.business.R
import com.wellera.business.Transaction.TransactionListener
import com.wellera.business.Transaction.TransactionViewmodel
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.GlobalValueHelper

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransactionDetailsDialogFragment : DialogFragment() {

    /**
     * Set from the host context in onCreateDialog; the cast throws ClassCastException if the host
     * does not implement TransactionListener.
     */
    lateinit var transactionListener: TransactionListener
    lateinit var v: View
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: TransactionDetailsItemListAdapter
    /**
     * Stays null when there is no "transaction_item" argument, and the list view then gets no
     * adapter.
     */
    private var recyclerview: RecyclerView? = null
    val transactionViewmodel by activityViewModels<TransactionViewmodel>()
    lateinit var totalItem: TextView
    lateinit var totalPrice: TextView
    lateinit var paymentMethod: TextView
    lateinit var customerName: TextView
    lateinit var date: TextView
    lateinit var exchange: CardView
    /**
     * This same instance is given to the adapter, so it must be changed in place and followed by a
     * notify call.
     */
    val transactionItemList = ArrayList<TransactionItem>()
    /**
     * Assigned only when the "transaction" argument is present, and the exchange click that reads
     * it is wired only in that case.
     */
    lateinit var transaction: Transaction

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        val activity = context as Activity
        Firebase.analytics.setCurrentScreen(activity, this.javaClass.simpleName,null)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Get the layout inflater
        val inflater = activity.layoutInflater

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        v = inflater.inflate(R.layout.fragment_transaction_details_dialog, null)
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        v.layoutParams = layoutParams


        totalItem = v.findViewById(R.id.transactionDetailsTotalItem)
        totalPrice = v.findViewById(R.id.transactionDetailsTotalPrice)
        paymentMethod = v.findViewById(R.id.transactionDetailsPaymentMethod)
        customerName = v.findViewById(R.id.transactionDetailsCustomerName)
        date = v.findViewById(R.id.transactionDetailsDate)
        exchange = v.findViewById(R.id.transactionDetailsExchange)
        viewManager = LinearLayoutManager(context)
        // The adapter holds a reference to the list while it is still empty; the list is filled
        // further down.
        viewAdapter = TransactionDetailsItemListAdapter(transactionItemList, requireContext())

        if (context != null) {
            transactionListener = context as TransactionListener
        }

        arguments?.getParcelableArrayList<TransactionItem>("transaction_item")?.let {
            recyclerview = v.findViewById<RecyclerView>(R.id.transactionDetailsRecyclerview).apply {
                setHasFixedSize(true)
                layoutManager = viewManager
                adapter = viewAdapter
            }
            // Clearing first means a second onCreateDialog on the same fragment instance does not
            // append the items twice.
            transactionItemList.clear()
            transactionItemList.addAll(it)
            viewAdapter.notifyDataSetChanged()
        }

        arguments?.getParcelable<Transaction?>("transaction")?.let {
            transaction = it
            // The pattern groups by the last interval, which is three digits, and keeps one
            // decimal: in an English locale 1234567.89 becomes "1,234,567.9".
            totalItem.text = context?.resources?.getString(R.string.total_item)+"${((DecimalFormat("##,##,###.#").format(transaction.totalItem)))}"
            totalPrice.text = (DecimalFormat("##,##,###.#").format(transaction.totalPrice)).toString()
            // paymentMethod is converted to Int and used as the key into
            // GlobalValueHelper.paymentType to get the display name.
            val paymentType = GlobalValueHelper.paymentType[transaction.paymentMethod.toInt()]?.name
            paymentMethod.text = "${context?.resources?.getString(R.string.payment_method)} $paymentType"
            // A null or empty customer name shows the not_given string instead.
            customerName.text = "${context?.resources?.getString(R.string.customer_name_colon)}${if (transaction.customerName.isNullOrEmpty()) context?.resources?.getString(R.string.not_given) else transaction.customerName}"
            // The date text is left as the layout's default if time is null or fails to parse,
            // because d is null in both cases.
            val d = transaction.time?.let { time -> getDate(time) }
            if (d != null) {
                // The first line gives the day, the full English month name and the year; the
                // second gives 12-hour time with an am/pm marker.
                date.text = "${SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(d)}\n${
                    DateFormat.format(
                        "hh:mm aaa", d.time
                    )
                }"
            }
            // The dialog is dismissed before the listener runs, so the host receives the
            // transaction and its current item list after the dialog closes.
            exchange.setOnClickListener{
                dismiss()
                transactionListener.exchange(transaction,transactionItemList)
            }
        }

        builder.setView(v)
        // Create the AlertDialog object and return it
        return builder.create()
    }


    /**
     * Expects the 24-hour "yyyy-MM-dd HH:mm:ss" form. A parse failure is caught and printed, and
     * null is returned, so callers must handle a null result.
     */
    fun getDate(dateString: String): Date? {
        var date: Date? = null
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        try {
            date = df.parse(dateString)
            println(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }
}
