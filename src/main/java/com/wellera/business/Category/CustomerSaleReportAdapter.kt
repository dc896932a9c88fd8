/*
 * Builds one sales report row per customer. The transaction map, keyed by customer mobile, decides
 * which rows exist and in what order, and the due map supplies lent and received amounts for the
 * same mobile. Each bind sums sales and dues, then derives the due, paid and total figures shown
 * in taka. updateDate swaps in new maps and redraws every row.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.People.Customers.Customer
import com.wellera.business.R
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.util.Constant
import com.wellera.business.util.decimalString

class CustomerSaleReportAdapter (private var customerMap: Map<String,List<Transaction>>?,
                                 private var dueMap: Map<String,List<DueItems>>?,
                                 private var  customerList: List<Customer>,
                                 private val context: Context
) : RecyclerView.Adapter<CustomerSaleReportAdapter.ProductListViewHolder>(){


    class ProductListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val customerName: TextView = itemView.findViewById(R.id.customer_sale_report_item_name)
        val customerAmount: TextView = itemView.findViewById(R.id.customer_sale_report_item_sold_amount)
        val customerSoldQty: TextView = itemView.findViewById(R.id.customer_sale_report_item_sold)
        val customerPaid: TextView = itemView.findViewById(R.id.customer_sale_report_item_paid_amount)
        val customerDue: TextView = itemView.findViewById(R.id.customer_sale_report_item_due_amount)
        val customerNumber: TextView = itemView.findViewById(R.id.customer_sale_report_item_number)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.customer_sale_report_item,parent,false)
        return ProductListViewHolder(v)
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        // Row order follows the map's key iteration order, and the key list is rebuilt on every
        // bind.
        val cus = customerMap?.keys?.toList()?.get(position)
        // Yields null, which leaves the name empty, when no customer or more than one customer has
        // this mobile.
        val curCus = customerList.singleOrNull { it.mobile == cus  }
        holder.customerName.text = curCus?.name
        val totalSaleItems = cus?.let { customerMap?.get(it) }
        var soldAmount = 0.0
        totalSaleItems?.forEach {
            soldAmount+=it.totalPrice
        }
        val curDueItems = cus?.let { dueMap?.get(it) }
        var dueAmount = 0.0
        var paidAmount = 0.0
        curDueItems?.filter { it.type == Constant.LEND}?.forEach {
            dueAmount+=it.amount
        }
        curDueItems?.filter { it.type == Constant.RECEIVED}?.forEach {
            paidAmount+=it.amount
        }
        // This is the outstanding balance: lent 500 and received 200 give a diff of 300. If more
        // was received than lent, due shows 0.
        val diff = dueAmount-paidAmount
        val curDue  = if (diff > 0){ diff.decimalString() } else { 0 }
        holder.customerDue.text = "৳" + curDue
        // Paid counts the outstanding balance as part of sales: sold 1000 with a diff of 300 gives
        // 700. Otherwise the unformatted sold amount is shown.
        val curPaid  = if (soldAmount > diff){ (soldAmount-diff).decimalString() } else { soldAmount }
        holder.customerPaid.text ="৳" + curPaid
        holder.customerSoldQty.text =context.resources.getString(R.string.product_sold) + " - " + (totalSaleItems?.sumOf {
            it.totalItem
        }?.decimalString() ?: "0")
        // Sold 200 with a diff of 300 gives 500, because the balance is added on top. Sold 1000
        // with a diff of 300 stays at 1000.
        val curAmount = if (soldAmount > diff) { soldAmount } else { diff + soldAmount }
        holder.customerAmount.text ="৳"+ curAmount.decimalString()
        holder.customerNumber.text = (position+1).toString()

    }

    override fun getItemCount(): Int {
        // A null transaction map gives an empty list.
        return customerMap?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return position
    }
    /**
     * A null argument keeps the current map, so either map can be updated alone. All rows are then
     * rebound.
     */
    fun updateDate(customerMap: Map<String,List<Transaction>>?,dueMap: Map<String,List<DueItems>>?){
        if (customerMap != null){
            this.customerMap = customerMap

        }
        if (dueMap != null){
            this.dueMap = dueMap
        }
        notifyDataSetChanged()
    }
}
