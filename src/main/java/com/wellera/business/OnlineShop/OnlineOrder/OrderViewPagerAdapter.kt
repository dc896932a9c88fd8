/*
 * Supplies ViewPager2 with three pages, each a new OrderListFragment whose arguments carry its
 * page index under "pos". OnlineOrderActivity labels those same indexes as the new, active and
 * complete tabs.
 */
package com.wellera.business.OnlineShop.OnlineOrder

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.OrderListFragment

class OrderViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {


    override fun createFragment(position: Int): Fragment {
        val fragment = OrderListFragment()
        var bundle = Bundle()
        bundle.putInt("pos",position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return 3
    }


}
