/*
 * Shows a list of Emi records in a RecyclerView, one emi_list_item row per record, giving the
 * customer name, mobile, payment status and amount. onBindViewHolder fills the four TextViews
 * cached by EmiListViewHolder and picks the colour of status and price from the payment status.
 * The adapter reads emiList by position and never changes it, so the caller must notify the
 * adapter after it edits the list.
 */
package com.wellera.business.EMI.EmiList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.EMI.model.Emi
import com.wellera.business.R
import com.wellera.business.util.Constant
import com.wellera.business.util.decimalString

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EmiListAdapter(private val emiList: ArrayList<Emi>, private val context: Context) : RecyclerView.Adapter<EmiListAdapter.EmiListViewHolder>() {

    class EmiListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val emiName:TextView = view.findViewById(R.id.emi_list_item_name)
        val emiPrice:TextView = view.findViewById(R.id.emi_list_item_price)
        val emiStatus:TextView = view.findViewById(R.id.emi_list_item_status)
        val emiMobile:TextView = view.findViewById(R.id.emi_list_item_mobile)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmiListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.emi_list_item, parent, false)
        return EmiListViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmiListViewHolder, position: Int) {
        val emi = emiList[position]
        holder.emiName.text = emi.customerName
        holder.emiMobile.text = emi.customerMobile
        holder.emiStatus.text = emi.paymentStatus
        // The amount is formatted by decimalString and shown after a taka sign.
        holder.emiPrice.text = "৳" + decimalString(emi.amount)

        // Only an exact match with DIGITAL_PAYMENT_COMPLETE turns status and price green; any
        // other status, null included, takes the else branch.
        if (emi.paymentStatus == Constant.DIGITAL_PAYMENT_COMPLETE){
            holder.emiStatus.setTextColor(context.resources.getColor(R.color.textColorGreen,null))
            holder.emiPrice.setTextColor(context.resources.getColor(R.color.textColorGreen,null))
        } else {
            // A recycled row takes back the layout's colour, which the name keeps.
            holder.emiStatus.setTextColor(holder.emiName.textColors)
            holder.emiPrice.setTextColor(holder.emiName.textColors)
        }
    }

    /**
     * Parses text in the "yyyy-MM-dd HH:mm:ss" form with an English locale and prints the result.
     * On text that does not match, the exception is caught and null is returned.
     */
    fun getDate(dateString:String): Date?{
        var date: Date? = null
        try
        {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)
            date = formatter.parse(dateString)
            System.out.println(date)

        }
        catch (e: java.lang.Exception)
        {
            e.printStackTrace()
        }

        return date

    }


    override fun getItemCount(): Int {
        return emiList.size
    }

    /**
     * The id is the row's position, so it follows the row's place in the list, not the Emi shown
     * there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type gives each row its own type, so RecyclerView pools
     * holders per position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
