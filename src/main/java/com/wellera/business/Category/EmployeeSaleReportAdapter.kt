/*
 * Shows one row per key of a map from mobile number to that employee's transactions. Each row
 * looks up the employee with that mobile in the list, then shows the name, the summed totalPrice,
 * the transaction count and a 1-based row number. Row order follows the map's key iteration order,
 * and updateDate swaps in a new map and redraws every row.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.People.Employee.Employee
import com.wellera.business.R
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.util.decimalString

class EmployeeSaleReportAdapter(
    private var employeeMap: Map<String, List<Transaction>>?,
    private var employeeList: List<Employee>,
    private val context: Context
    ) :
    RecyclerView.Adapter<EmployeeSaleReportAdapter.EmployeeReportViewHolder?>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeReportViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.employee_sale_report_item, parent, false)
        return EmployeeReportViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmployeeReportViewHolder, position: Int) {
        // Rebuilds the key list on every bind and takes the key at this position. getItemCount
        // counts the same map, so a null map gives no rows and this line is never reached with it.
        val employeeMobile = employeeMap?.keys?.toList()?.get(position)
        // singleOrNull gives null when no employee, or more than one, has this mobile; the row
        // then shows no name, and the lookup by an empty key finds no sales, so it shows ৳0 and 0
        // sold.
        val employee = employeeList.singleOrNull { it.mobile == employeeMobile }
        val employeeSale = employeeMap?.get(employee?.mobile ?: "")

        with(holder) {
            employeeName.text = employee?.name
            // For example, two transactions with totalPrice 100 and 50 give a total of 150 and a
            // count of 2. When no transactions are found, both texts fall back to 0.
            val totalSold = employeeSale?.sumOf { it.totalPrice }
            val totalSoldItem = employeeSale?.size
            employeePrice.text = "৳${totalSold?.decimalString() ?: 0}"
            employeeSold.text = "${context.getString(R.string.sold)} ${totalSoldItem?.decimalString() ?: 0}"
            employeeNumber.text = "${(position + 1)}"
        }

    }

    override fun getItemCount(): Int {
        return employeeMap?.size?:0
    }

    /**
     * A null map becomes an empty one, so getItemCount drops to 0 and the list shows no rows.
     */
    fun updateDate(updatedMap: Map<String, List<Transaction>>?) {
        employeeMap = updatedMap?: HashMap()
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class EmployeeReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val employeeName: TextView = view.findViewById(R.id.employee_sale_report_item_name)
        val employeePrice: TextView = view.findViewById(R.id.employee_sale_report_item_sold_amount)
        val employeeSold: TextView = view.findViewById(R.id.employee_sale_report_item_sold)
        val employeeNumber: TextView = view.findViewById(R.id.employee_sale_report_item_number)

    }
}
