/*
 * Lists expenses, one row each. A row shows the expense time as day, full month name and year, the
 * type with the purpose in parentheses when it has one, the amount with digit grouping and a
 * trailing "/=", and the details text. getDate turns the stored time string into a Date and
 * returns null on any parse failure; onBindViewHolder uses that null to blank the date.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Expense.Expense
import com.wellera.business.R
import com.wellera.business.util.convertToEnglishDigits

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class ExpenseListAdapter (private val expenseList: ArrayList<Expense>, private val context: Context?)
    :  RecyclerView.Adapter<ExpenseListAdapter.ExpenseListViewHolder>() {
    class ExpenseListViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val expenseDate: TextView = view.findViewById(R.id.expense_list_item_date)
        val expenseDetails: TextView = view.findViewById(R.id.expense_list_item_details)
        val expensePurpose: TextView = view.findViewById(R.id.expense_list_item_purpose)
        val expensePrice: TextView = view.findViewById(R.id.expense_list_item_price)
        val expenseLayout: LinearLayout = view.findViewById(R.id.expense_list_item_layout)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpenseListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.expense_list_item, parent,false)
        return ExpenseListViewHolder(
            view
        )
    }
    override fun onBindViewHolder(holder: ExpenseListViewHolder, position: Int)   {
        // If the time is null or does not parse, the date view is cleared.
        val date = getDate(expenseList[position].time)
        date?.let {
            // Month names come from the device's default locale.
            val format = SimpleDateFormat("dd MMMM yyyy")
            holder.expenseDate.text = format.format(it)
        }?:
        run {
            holder.expenseDate.text = ""
        }
        // A null or empty purpose shows the type alone. Otherwise the row reads the type followed
        // by the purpose in parentheses.
        expenseList[position].purpose?.let {
            if (it.isNotEmpty()) {
                holder.expensePurpose.text =expenseList[position].type + " (" + expenseList[position].purpose + ")"
            }
            else {
                holder.expensePurpose.text =expenseList[position].type
            }
        }?:
        run {
            holder.expensePurpose.text =expenseList[position].type
        }
        // The amount goes through convertToEnglishDigits before parsing, and an amount that is
        // null or not a number shows 0/=. Java's DecimalFormat groups by the last interval in the
        // pattern and keeps at most one fraction digit, so 1234567.25 prints as 1,234,567.2/=.
        holder.expensePrice.text =
            "${DecimalFormat("##,##,###.#").format(convertToEnglishDigits(expenseList[position].amount)?.toDoubleOrNull() ?: 0.0)}/="
        holder.expenseDetails.text = expenseList[position].details
    }

    fun getDate(dateString: String?) : Date? {
        if (dateString == null)  return null
        // The stored time must start with this pattern. parse reads from the start of the string
        // and ignores any text after a match, and a string it cannot match throws, which the catch
        // turns into null.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date: Date?
        var returnDate :Date?
        try {
            date = sdf.parse(dateString) //then parse
            returnDate = date
            println(date)
        } catch (e: Exception) {
            e.printStackTrace()
            returnDate = null
        }
        return returnDate
    }

    override fun getItemCount() = expenseList.size
}
