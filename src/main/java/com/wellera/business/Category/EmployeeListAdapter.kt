/*
 * Shows employees as rows with a name, position, phone and round profile picture, and reports taps
 * to the hosting screen. The constructor requires a context that implements EmployeeListener,
 * since the context is cast when the adapter is created and any other context throws. Each bind
 * fills the row from the employee at that position and hands the same object to details() when the
 * row is clicked.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.People.Employee.Employee
import com.wellera.business.People.Employee.EmployeeListener
import com.wellera.business.R
import com.wellera.business.util.ImageModule
import com.mikhaellopez.circularimageview.CircularImageView

import java.util.ArrayList

class EmployeeListAdapter(private val employeeList: ArrayList<Employee>, private val context: Context) : RecyclerView.Adapter<EmployeeListAdapter.EmployeeListViewHolder>()
{
    val employeeListener = context as EmployeeListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeListViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.employee_list_item, parent, false)
        return EmployeeListViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmployeeListViewHolder, position: Int)
    {
        holder.employeeName.text = employeeList[position].name
        holder.employeePosition.text = employeeList[position].position
        holder.employeePhone.text = employeeList[position].mobile

        // A non-empty profileImage is loaded through ImageModule at 250 by 250 with the
        // placeholder as fallback; a null or empty one shows the placeholder alone.
        if (!employeeList[position].profileImage.isNullOrEmpty())
            employeeList[position].profileImage?.let { ImageModule.show(context, it, R.drawable.profile_placeholder, ImageModule.NONE, 250, 250, holder.employeeImg) }
        else
            ImageModule.show(context, R.drawable.profile_placeholder, holder.employeeImg)

        holder.employeeLayout.setOnClickListener {
            // The click uses the position captured at bind time, so the employee sent is the one
            // the row was last bound to.
            employeeListener.details(employeeList[position])
        }
    }

    override fun getItemCount(): Int
    {
        return this.employeeList.size
    }

    class EmployeeListViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val employeeName: TextView = view.findViewById(R.id.employee_list_item_title)
        val employeePosition: TextView = view.findViewById(R.id.employee_list_item_position)
        val employeePhone: TextView = view.findViewById(R.id.employee_list_item_phone)
        val employeeImg: CircularImageView = view.findViewById(R.id.employee_list_item_img)
        val employeeLayout: RelativeLayout = view.findViewById(R.id.employee_list_item_layout)
    }
}
