/*
 * Shows dues as rows with a formatted date, customer name and amount, and opens DueDetailsActivity
 * when a row is tapped. The context passed in must implement DueListener, because the adapter
 * casts it while it is being constructed, and a null or other context throws there.
 * onBindViewHolder turns each lastUpdate into a Date through getDate and reformats it. The click
 * listener sends the due and its customer fields as intent extras.
 */
package com.wellera.business.Category

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Due.DueDetails.DueDetailsActivity
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DueList.DueListener
import com.wellera.business.R
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.decimalString

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class DueListAdapter(private val dueList: ArrayList<Due>, private val context: Context?) : RecyclerView.Adapter<DueListAdapter.TransactionListViewHolder>()
{
    val dueListener = context as DueListener
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionListViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.due_item, parent, false)
        return TransactionListViewHolder(view)
    }

    override fun onBindViewHolder(holder: TransactionListViewHolder, position: Int)
    {
        Log.e("DATE", dueList[position].lastUpdate)
        // lastUpdate is read as "yyyy-MM-dd HH:mm:ss" and written as "dd MMMM yyyy" with the
        // English month name; when getDate returns null the date text is left unchanged.
        val date = getDate(dueList[position].lastUpdate)
        if (date != null)
        {
            val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
            holder.dueDate.text = sdf.format(date)
        }

        // The name is set only when it is non-empty, so a null or empty name leaves the view as it
        // was.
        if(!dueList[position].customerName .isNullOrEmpty()) {
            holder.dueCustomerName.text = dueList[position].customerName
        }
        holder.duePrice.text = decimalString(dueList[position].dueAmount) + "/="

        holder.dueLayout.setOnClickListener {
            val intent = Intent(context, DueDetailsActivity::class.java)
            // The whole Due object goes in as an extra, so it has to be Serializable or Parcelable
            // for putExtra to accept it; with a null context nothing is started.
            intent.putExtra("due", dueList[position])
            intent.putExtra("name", dueList[position].customerName)
            intent.putExtra("mobile", dueList[position].customerMobile)
            intent.putExtra("address", dueList[position].customerAddress)
           context?.startActivity(intent)
        }
    }

    override fun getItemCount(): Int
    {
        return this.dueList.size
    }

    override fun getItemId(position: Int): Long
    {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int
    {
        return position
    }
    /**
     * Digits are passed through convertToEnglishDigits before parsing, and any parse failure is
     * printed and returns null instead of throwing.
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
    class TransactionListViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val dueDate: TextView = view.findViewById(R.id.due_item_date)
        val dueCustomerName: TextView = view.findViewById(R.id.due_item_customer_name)
        val duePrice: TextView = view.findViewById(R.id.due_item_price)
        val dueLayout: LinearLayout = view.findViewById(R.id.due_item_layout)
    }

}
