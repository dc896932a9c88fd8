package com.wellera.business.Product.QuickAdd

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wellera.business.Shop.SubCategory

/**
 * This is [FragmentStateAdapter] is used to display product category
 * in view pager and [ProductQuickAddListFragment] is
 * list of product in that each [Fragment] in [categories]
 */
class ProductQuickAddViewPagerAdapter(
    activity: FragmentActivity,
    val categories: List<SubCategory>
) :
    FragmentStateAdapter(activity) {
    override fun getItemCount() = categories.size
    /**
     * Each page gets one fresh fragment, holding only the category id under the "category" key
     * that the fragment reads.
     */
    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putInt("category", categories[position].id)
        val fragment = ProductQuickAddListFragment()
        fragment.arguments = bundle
        return fragment
    }
}
