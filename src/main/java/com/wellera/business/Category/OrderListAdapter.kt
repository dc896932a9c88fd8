/*
 * Shows online orders as rows with the order code, a delivery status, the customer name, the grand
 * total, a summed item count and the creation date. Tapping a row opens OrderDetailsActivity with
 * the order id. getDate turns the stored timestamp text into a Date, which onBindViewHolder then
 * reformats for display.
 */
package com.wellera.business.Category

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.wellera.business.OnlineShop.OnlineOrder.OrderDetails.OrderDetailsActivity
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.Order
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.ShippingAddressData
import com.wellera.business.R
import com.wellera.business.util.convertToEnglishDigits

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

class OrderListAdapter(private val orderList: java.util.ArrayList<Order>,
                        private val context: Context): RecyclerView.Adapter<OrderListAdapter.orderListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListAdapter.orderListViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.online_order_list_item,parent,false)
        return OrderListAdapter.orderListViewHolder(v)
    }

    override fun onBindViewHolder(holder: orderListViewHolder, position: Int) {
        holder.orderID.text = orderList[position].code
        // orderDetails must hold at least one entry, since the status comes from the first line
        // only.
        holder.orderStatus.text = orderList[position].orderDetails[0].deliveryStatus
        // shippingAddress is a JSON string that is parsed into ShippingAddressData on every bind;
        // only its name is used.
        holder.orderCustomerName.text = Gson().fromJson(orderList[position].shippingAddress, ShippingAddressData::class.java).name
        holder.orderPrice.text = orderList[position].grandTotal.toString() + context.getString(R.string.tk)
        var orderQty: Double = 0.0
        // Quantities are summed as Double and then rounded, so 1.5 plus 2.0 gives 3.5, which shows
        // as "4" followed by the items string.
        for(order in orderList[position].orderDetails) {
            orderQty += order.quantity
        }
        holder.orderQty.text = orderQty.roundToInt().toString() + context.getString(R.string.items)
        val date = getDate(orderList[position].createdAt)
        // orderDate is only written when parsing succeeds; otherwise its text is left as it was.
        if (date != null){
            // The pattern gives a two-digit day, the full English month name and a four-digit
            // year.
            val format = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            calendar.time = date
            holder.orderDate.text = format.format(date)
        }
        // The click handler captures the position at bind time and sends that order's id as the
        // "order_id" extra.
        holder.orderLayout.setOnClickListener {
            context.startActivity(Intent(context, OrderDetailsActivity::class.java)
                .also { it.putExtra("order_id",orderList[position].id) })
        }
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    /**
     * The text must match "yyyy-MM-dd HH:mm:ss" after convertToEnglishDigits. Any exception is
     * printed and null is returned.
     */
    fun getDate(dateString: String): Date? {
        val simpleDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        var date1: Date? = null
        try {
            date1 = simpleDateFormat.parse(dateString.convertToEnglishDigits())
            println(date1)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date1
    }

    class orderListViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val orderID: TextView = v.findViewById(R.id.order_list_item_id)
        val orderStatus: TextView = v.findViewById(R.id.order_list_item_status)
        val orderCustomerName: TextView = v.findViewById(R.id.order_list_item_customer_name)
        val orderPrice: TextView = v.findViewById(R.id.order_list_item_price)
        val orderQty: TextView = v.findViewById(R.id.order_list_item_qty)
        val orderDate: TextView = v.findViewById(R.id.order_list_item_date)
        val orderLayout: LinearLayout = v.findViewById(R.id.order_list_item_layout)
    }
}
