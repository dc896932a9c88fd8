/*
 * Lists the entries of a due as rows with a date, a type label and an amount, coloured by whether
 * money was received or lent. onBindViewHolder parses each entry's time through getDate, formats
 * the amount with DecimalFormat, and picks the label and colours from the type. No view type is
 * overridden here, so holders are recycled across positions, and the date is cleared explicitly
 * when it cannot be parsed.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.R
import com.wellera.business.util.Constant
import com.wellera.business.util.convertToEnglishDigits

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class DueListItemAdapter(
    private val dueList: ArrayList<DueItems>,
    private val context: Context?
) : RecyclerView.Adapter<DueListItemAdapter.TransactionListViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionListViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.due_list_item, parent, false)
        return TransactionListViewHolder(view)
    }

    override fun onBindViewHolder(holder: TransactionListViewHolder, position: Int)
    {
        // due date
        val date = getDate(dueList[position].time)
        if (date != null) {
            val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
            holder.dueDate.text = sdf.format(date)
        } else {
            // An unparsable time clears the text, so a recycled row does not keep another entry's
            // date.
            holder.dueDate.text = ""
        }

        // due price
        val formatter = DecimalFormat("##,##,###.#")
        val formattedPrice = formatter.format(dueList[position].amount)
        holder.duePrice.text = "$formattedPrice/="

        // due type
        if (dueList[position].type == Constant.RECEIVED) {
            context?.resources?.let {
                holder.dueType.text = context.getString(R.string.due_received)
                holder.dueType.setTextColor(context.resources.getColor(R.color.colorSuccess, null))
                holder.duePrice.setTextColor(context.resources.getColor(R.color.colorSuccess, null))
            }

        } else {
            context?.resources?.let {
                holder.dueType.text = context.getString(R.string.due_lend)
                holder.dueType.setTextColor(context.resources.getColor(R.color.colorRed, null))
                holder.duePrice.setTextColor(context.resources.getColor(R.color.colorRed, null))
            }
        }
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" after convertToEnglishDigits; on any exception it prints the
     * trace and returns null.
     */
    fun getDate(dateString: String): Date? {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        var date: Date? = null
        try {
            date = format.parse(convertToEnglishDigits(dateString))
            println(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }

    override fun getItemCount(): Int {
        return this.dueList.size
    }

    class TransactionListViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val dueDate: TextView = view.findViewById(R.id.due_list_item_date)
        val dueType: TextView = view.findViewById(R.id.due_list_item_type)
        val duePrice: TextView = view.findViewById(R.id.due_list_item_price)
        val dueLayout: LinearLayout = view.findViewById(R.id.due_list_item_layout)
    }
}
