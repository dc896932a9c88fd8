/*
 * Supplies ViewPager2 pages for the sell screen, one for each entry of categoryList. Page 0 is a
 * QuickSellFragment, and every other page is a SellSingleCategoryFragment for that position's
 * subcategory, given the subcategory id and the shared nextPosition array as arguments. A
 * ViewHolder binding a product item's title, price and layout views is nested here.
 */
package com.wellera.business.sell

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.wellera.business.R
import com.wellera.business.Shop.SubCategory
import com.wellera.business.sell.SellProduct.QuickSellFragment
import com.wellera.business.sell.SellProduct.SellSingleCategoryFragment

class ViewPagerAdapter(
    activity: FragmentActivity,
    val categoryList: ArrayList<SubCategory>,
    val nextPosition: IntArray): FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun createFragment(position: Int): Fragment {
        // categoryList[0] is never read, so a list of n entries yields n-1 category pages after
        // the quick-sell page.
        if (position == 0) {
            return QuickSellFragment()
        }
        val fragment = SellSingleCategoryFragment()
        fragment.arguments = Bundle().apply {
            putInt("id", categoryList[position].id)
            putIntArray("nextPosition", nextPosition)
        }
        return fragment
    }


    /**
     * ViewHolder for a product list item.
     */
    class MarketCategoryViewHolder(view: View): RecyclerView.ViewHolder(view){
        val productName: TextView = view.findViewById(R.id.product_list_item_title)
        val productPrice: TextView = view.findViewById(R.id.product_list_item_price)
        val productLayout: RelativeLayout = view.findViewById(R.id.product_list_item_layout)
    }
}
