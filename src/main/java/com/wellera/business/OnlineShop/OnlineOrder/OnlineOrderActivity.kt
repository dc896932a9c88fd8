/*
 * Builds the online-order screen: it inflates the layout through data binding, logs the
 * online-order event, and fills a ViewPager2 with the three pages from OrderViewPagerAdapter. A
 * TabLayoutMediator then links the tab strip to the pager and names each tab by its position, and
 * the back button triggers the normal back action.
 */
package com.wellera.business.OnlineShop.OnlineOrder

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.wellera.business.R
import com.wellera.business.databinding.ActivityOnlineOrderBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant

class OnlineOrderActivity: BaseActivity() {
    lateinit var binding :  ActivityOnlineOrderBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_online_order)
        //bind the view of online order activity

        Constant.logEvent(this,Constant.onlineOrder)
       var adapter = OrderViewPagerAdapter(this)
        // The adapter must be set before the mediator's attach() below, which requires the pager
        // to already have an adapter.
        binding.onlineOrderPager.adapter = adapter
        binding.onlineOrderBack.setOnClickListener {   onBackPressed()  }
        adapter.notifyDataSetChanged()
        // naming each tab of the view pager by its position
        TabLayoutMediator(binding.onlineOrderTablayout, binding.onlineOrderPager) { tab, position ->
            when (position) {
                // These three positions match the adapter's fixed item count of 3, so every tab
                // gets a label.
                0 -> tab.text = getString(R.string.new_order)
                1 -> tab.text = getString(R.string.active)
                2 -> tab.text = getString(R.string.complete)
            }
        }.attach()

    }


}
