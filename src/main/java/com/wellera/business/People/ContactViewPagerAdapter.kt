/*
 * Supplies three pages to a ViewPager2, building a new list fragment for each page: employees,
 * then customers, then suppliers.
 */
package com.wellera.business.People

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wellera.business.People.Customers.CustomerList.CustomerListFragment
import com.wellera.business.People.Employee.EmployeeList.EmployeeListFragment
import com.wellera.business.People.Supplier.SupplierList.SupplierListFragment
import com.wellera.business.R

class ContactViewPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    class MarketCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName: TextView = view.findViewById(R.id.product_list_item_title)
        val productPrice: TextView = view.findViewById(R.id.product_list_item_price)
        val productLayout: RelativeLayout = view.findViewById(R.id.product_list_item_layout)

    }

    override fun getItemCount(): Int {
        // The page count is fixed at three. PeopleActivity labels positions 0 to 2 in the same
        // order, so adding a page means changing this count, the when below and those tab titles
        // together.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                EmployeeListFragment()
            }
            1 -> {
                CustomerListFragment()
            }
            2 -> {
                SupplierListFragment()
            }
            else -> {
                EmployeeListFragment()
            }
        }
    }
}
