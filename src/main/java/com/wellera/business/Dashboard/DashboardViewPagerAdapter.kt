/*
 * Feeds a ViewPager2 with three dashboard fragments, built on demand by position, and passes the
 * adapter's register flag to each one through its arguments bundle.
 */
package com.wellera.business.Dashboard

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wellera.business.Dashboard.fragment.DashboardAdvancedFragment
import com.wellera.business.Dashboard.fragment.DashboardFreeFragment
import com.wellera.business.Dashboard.fragment.DashboardStandardFragment
import com.wellera.business.R

class DashboardViewPagerAdapter(val activity: FragmentActivity,val register: Boolean) :
    FragmentStateAdapter(activity) {

    /**
     * Fixed at three pages, so createFragment only sees positions 0, 1 and 2.
     */
    override fun getItemCount(): Int = 3


    override fun createFragment(position: Int): Fragment {
       // Page 0 is standard, page 1 free, and any other position, in practice 2, advanced.
       val fragment= when(position){
            0->{
                DashboardStandardFragment()
            }
            1->{
                DashboardFreeFragment()
            }
            else->{
                DashboardAdvancedFragment()
            }
        }
        val bundle = Bundle()
        bundle.putBoolean("register",register)
        // Passed as arguments rather than through a constructor so the framework can restore the
        // flag when it recreates the fragment.
        fragment.arguments = bundle

        return fragment
    }

    /**
     * Looks up the title, price and layout views once when the item view is created.
     */
    class MarketCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.product_list_item_title)
        val productPrice: TextView = itemView.findViewById(R.id.product_list_item_price)
        val productLayout: RelativeLayout = itemView.findViewById(R.id.product_list_item_layout)
    }



}
