/*
 * Lists every employee with their name, photo and the total salary recorded for them, summed from
 * `salaryByEmployee`, which is keyed by employee id. Each holder saves the layout's original paid
 * text and colours when it is created. Rows with no salary or a zero total restore those saved
 * values. Without that, a recycled holder would keep the previous employee's "paid" styling.
 */
package com.wellera.business.Category

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Expense.Salary.Salary
import com.wellera.business.People.Employee.Employee
import com.wellera.business.R
import com.wellera.business.util.ImageModule
import com.mikhaellopez.circularimageview.CircularImageView

class SalaryReportAdapter(private val employeeList: ArrayList<Employee>, val salaryByEmployee: Map<String, List<Salary>>, private val context: Context) : RecyclerView.Adapter<SalaryReportAdapter.SalaryListViewHolder>() {
    override fun getItemCount(): Int {
        return employeeList.size
    }

    override fun onBindViewHolder(holder: SalaryListViewHolder, position: Int) {
        holder.salaryName.text =employeeList[position].name
        // Null when the employee has no entry in the map; otherwise each amount is converted to
        // Double and summed, e.g. 1500 + 500 gives 2000.0.
        val totalSalaryAmount = salaryByEmployee[employeeList[position].id]?.sumByDouble { it.amount.toDouble() }
        // Only a non-zero total sets the amount and the paid status. Otherwise these views get
        // back the layout's text and colours.
        if(totalSalaryAmount!=null && totalSalaryAmount != 0.0){
            // The raw Double is concatenated, so whole totals still show a decimal part, as in
            // "2000.0".
            holder.salaryPaidAmount.text = "${context.resources.getString(R.string.tk)} $totalSalaryAmount"
            holder.salaryPaidAmount.setTextColor(Color.parseColor("#009688"))
            holder.salaryPaidStatus.text = context.resources.getString(R.string.paid)
            holder.salaryPaidStatus.setTextColor(Color.parseColor("#009688"))
        }else{
            holder.salaryPaidAmount.text = holder.defaultPaidAmountText
            holder.salaryPaidAmount.setTextColor(holder.defaultPaidAmountColors)
            holder.salaryPaidStatus.text = holder.defaultPaidStatusText
            holder.salaryPaidStatus.setTextColor(holder.defaultPaidStatusColors)
        }
        val profileImgUrl = employeeList[position].profileImage
        // A null or empty URL shows the placeholder drawable directly; otherwise the URL is loaded
        // with that placeholder passed to `ImageModule`.
        if(profileImgUrl.isNullOrEmpty()){
            ImageModule.show(context, R.drawable.profile_placeholder, holder.salaryImg)
        }else{
            ImageModule.show(context, profileImgUrl, R.drawable.profile_placeholder,
                ImageModule.CENTER_CROP,
                holder.salaryImg
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalaryListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.salary_report_item, parent, false)
        return SalaryListViewHolder(view)
    }

    class SalaryListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val salaryName: TextView = itemView.findViewById(R.id.salary_report_item_title)
        val salaryPaidStatus: TextView = itemView.findViewById(R.id.salary_report_item_paid_status)
        val salaryPaidAmount: TextView = itemView.findViewById(R.id.salary_report_item_salary)
        val salaryImg: CircularImageView = itemView.findViewById(R.id.salary_report_item_img)
        val salaryLayout: RelativeLayout = itemView.findViewById(R.id.salary_report_item_layout)
        /**
         * Read once, when the holder is built and before any bind has changed these views, so they
         * keep the layout's own values.
         */
        val defaultPaidStatusText: CharSequence = salaryPaidStatus.text
        val defaultPaidStatusColors = salaryPaidStatus.textColors
        val defaultPaidAmountText: CharSequence = salaryPaidAmount.text
        val defaultPaidAmountColors = salaryPaidAmount.textColors
    }
}
