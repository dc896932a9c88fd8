/*
 * Binds a list of digital payments into card rows for a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates the card, and its holder looks up the four text views and the card
 * once. onBindViewHolder then fills them from the payment at that position. Because
 * getItemViewType returns the position, each row has its own view type, so a holder is only reused
 * for the same position.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Payment.DigitalPayment.DigitalPayment
import com.wellera.business.R
import com.wellera.business.util.decimalString

import java.util.ArrayList

class DigitalPaymentListAdapter(private val digitalPaymentList: ArrayList<DigitalPayment>, private val context: Context?) : RecyclerView.Adapter<DigitalPaymentListAdapter.TransactionListViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionListViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.digital_payment_item, parent, false)
        return TransactionListViewHolder(view)
    }

    override fun onBindViewHolder(holder: TransactionListViewHolder, position: Int)
    {
        val digital_payment = digitalPaymentList[position]
        // Keeps only the text before the first space of createdAt, so "A B" shows "A"; a value
        // with no space is shown whole.
        holder.digitalPaymentDate.text = digital_payment.createdAt.split(" ")[0]
        holder.digitalPaymentCode.text = "#"+digital_payment.id.toString()
        // The amount is passed to decimalString as a Double and prefixed with the currency sign in
        // the escape.
        holder.digitalPaymentPrice.text = "\u09f3"+decimalString(digital_payment.amount.toDouble())

        // Only the exact, case-sensitive status "Complete" turns green, and with a null context no
        // colour is set in this branch.
        if(digital_payment.paymentStatus == "Complete")
        {
            context?.resources?.let {
                holder.digitalPaymentPaymentStatus.setTextColor(context.resources.getColor(R.color.textColorGreen, null))
            }
        } else {
            // A recycled row takes back the layout's colour, which the code keeps.
            holder.digitalPaymentPaymentStatus.setTextColor(holder.digitalPaymentCode.textColors)
        }

        holder.digitalPaymentPaymentStatus.text = digital_payment.paymentStatus

        holder.digitalPaymentLayout.setOnClickListener { }
    }

    override fun getItemCount(): Int
    {
        return this.digitalPaymentList.size
    }

    override fun getItemId(position: Int): Long
    {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int
    {
        return position
    }

    class TransactionListViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val digitalPaymentDate: TextView = view.findViewById(R.id.digital_payment_item_date)
        val digitalPaymentCode: TextView = view.findViewById(R.id.digital_payment_item_code)
        val digitalPaymentPrice: TextView = view.findViewById(R.id.digital_payment_item_amount)
        val digitalPaymentPaymentStatus: TextView = view.findViewById(R.id.digital_payment_item_paid_status)
        val digitalPaymentLayout: CardView = view.findViewById(R.id.digital_payment_item_card)
    }

}
