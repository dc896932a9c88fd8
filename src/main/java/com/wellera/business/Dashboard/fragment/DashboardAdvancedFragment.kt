/*
 * Builds the dashboard's advanced-features panel, whose online order and EMI tiles open their
 * screens, and adapts it to the stored shop's subscription package. onCreateView reads the shop
 * from TokenHelper once and wires both tiles. For a trial, free or standard package with an
 * obtainable end date, it then shows a banner whose text depends on the package and whose button
 * opens the subscription screen. For free and standard, disablePackage runs after the tiles are
 * wired and replaces their handlers.
 */
package com.wellera.business.Dashboard.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.wellera.business.EMI.EmiList.EMIListActivity
import com.wellera.business.OnlineShop.OnlineShopActivity
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionActivity
import com.wellera.business.databinding.FragmentDashboardAdvancedBinding
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.getDate
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DashboardAdvancedFragment : Fragment() {
    /**
     * Assigned in onCreateView; disablePackage reads it, so it may only run after inflation.
     */
    lateinit var binding: FragmentDashboardAdvancedBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_dashboard_advanced, container, false)
        val shop = TokenHelper.getShop(context)
        binding.dashboardOnlineOrder.setOnClickListener {
            startActivity(Intent(requireContext(), OnlineShopActivity::class.java))
        }
        binding.dashboardEmi.setOnClickListener {
            startActivity(Intent(requireContext(), EMIListActivity::class.java))
        }
        // The package checks use safe calls, and the trailing null check lets the block use shop
        // without them; any other package, or no stored shop, leaves the banner untouched.
        if ((shop?.subscriptionPackage == Constant.TRIAL
            || shop?.subscriptionPackage == Constant.FREE || shop?.subscriptionPackage == Constant.STANDARD) && shop != null){
            val subEnd = shop.end_date?.getDate()
            // Even for a matching package, no banner is shown when no end date can be obtained.
            if(subEnd != null){
                binding.dashboardAdvancedNotification.visibility = View.VISIBLE
                if(shop?.subscriptionPackage == Constant.TRIAL){
                    // toDays truncates, so one day is added: with 36 hours left, toDays gives 1
                    // and the text says 2.
                    val diff = subEnd.time - Calendar.getInstance().timeInMillis
                    binding.dashboardAdvancedNotificationText.text =
                        getString(R.string.trial_package_end_in) + (TimeUnit.MILLISECONDS.toDays(diff) + 1) +
                                getString(R.string.day) + "." + getString(R.string.buy_advanced_package_special_price)
                }else  if(shop?.subscriptionPackage == Constant.FREE ){
                    disablePackage()
                    binding.dashboardAdvancedNotificationText.text = getString(R.string.subscription_ended) +
                            getString(R.string.buy_advanced_package_special_price)
                }else  if(shop?.subscriptionPackage == Constant.STANDARD ){
                    disablePackage()
                    binding.dashboardAdvancedNotificationText.text = getString(R.string.upgrade_subscription) +
                            getString(R.string.buy_advanced_package_special_price)
                }
                binding.dashboardAdvancedNotificationButton.setOnClickListener {
                    startActivity(Intent(context, SubscriptionActivity::class.java))
                }
            }
        }

        return binding.root
    }

    /**
     * Sets both tiles to half opacity and replaces their click listeners with empty ones,
     * overriding those from onCreateView, so taps no longer open the online shop or EMI list.
     */
    private fun disablePackage() {
        binding.dashboardOnlineOrder.alpha = 0.5f
        binding.dashboardOnlineOrder.isClickable = false
        binding.dashboardOnlineOrder.setOnClickListener {

        }
        binding.dashboardEmi.alpha = 0.5f
        binding.dashboardEmi.isClickable = false
        binding.dashboardEmi.setOnClickListener {

        }
    }
}
