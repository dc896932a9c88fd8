/*
 * Builds the standard dashboard screen from a data-bound layout and sets the product, digital
 * payment and business overview tiles to open their activities. It then reads the stored shop and,
 * only for a trial or free package whose end date parses, shows a notification banner whose button
 * opens the subscription screen. A trial shows the days left, while a free package calls
 * disablePackage to dim the three tiles and make them do nothing. disablePackage has to run after
 * the tile listeners are set, because it works by replacing them.
 */
package com.wellera.business.Dashboard.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.wellera.business.Payment.DigitalPayment.DigitalPaymentActivity
import com.wellera.business.Product.ProductActivity
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionActivity
import com.wellera.business.business_overview.BusinessOverviewActivity
import com.wellera.business.databinding.FragmentDashboardStandardBinding
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.getDate
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DashboardStandardFragment : Fragment() {

    /**
     * Assigned in onCreateView, so disablePackage and every view access must run after inflation.
     */
    lateinit var binding: FragmentDashboardStandardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_standard, container, false)


        binding.dashboardProductList.setOnClickListener {
            startActivity(Intent(requireContext(), ProductActivity::class.java))
        }
        binding.dashboardDigitalPayment.setOnClickListener {
            startActivity(Intent(requireContext(), DigitalPaymentActivity::class.java))
        }
        binding.dashboardBusinessOverview.setOnClickListener {
            startActivity(Intent(requireContext(), BusinessOverviewActivity::class.java))
        }


        //notification
        val mShop = TokenHelper.getShop(context)

        // The package check comes first, so a null shop also fails it, because its package reads
        // as null.
        if ((mShop?.subscriptionPackage == Constant.TRIAL || mShop?.subscriptionPackage == Constant.FREE) && mShop != null) {
            // The banner stays hidden when there is no end date or getDate gives null.
            val date = mShop.end_date?.let { getDate(it) }
            if (date != null) {

                binding.dashboardStandardNotification.visibility = View.VISIBLE

                if (mShop?.subscriptionPackage == Constant.TRIAL) {
                    // Milliseconds from now until the end date. For example, 36 hours left gives
                    // toDays of 1, and adding 1 displays 2 days. A date 10 hours in the past
                    // truncates to 0 and still displays 1.
                    val diff = date.time - Calendar.getInstance().timeInMillis
                    binding.dashboardStandardNotificationText.text =
                        getString(R.string.trial_package_end_in) + "${TimeUnit.MILLISECONDS.toDays(diff) + 1}" + getString(
                            R.string.day
                        ) + "." + getString(R.string.buy_standard_package_special_price)
                } else if (if (mShop != null) mShop.subscriptionPackage == Constant.FREE else false) {
                   // This runs before the text is set so the free package loses tile access
                   // whenever the banner appears.
                   disablePackage()
                    binding.dashboardStandardNotificationText.text =
                        getString(R.string.subscription_ended) + getString(R.string.buy_standard_package_special_price)
                }
                // The banner button is set up for both the trial and the free case.
                binding.dashboardStandardNotificationButton.setOnClickListener {
                    startActivity(Intent(context, SubscriptionActivity::class.java))
                }
            }
        }


        return binding.root
    }

    /**
     * Each tile is dimmed to half opacity, and its earlier listener is swapped for an empty one so
     * taps start no activity.
     */
    private fun disablePackage() {
        binding.dashboardBusinessOverview.alpha = 0.5f
        binding.dashboardBusinessOverview.isClickable = false
        binding.dashboardBusinessOverview.setOnClickListener { }
        //inventory
        binding.dashboardProductList.alpha = 0.5F
        binding.dashboardProductList.isClickable = false
        binding.dashboardProductList.setOnClickListener { }

        //digitalPayment
        binding.dashboardDigitalPayment.alpha = 0.5F
        binding.dashboardDigitalPayment.isClickable = false
        binding.dashboardDigitalPayment.setOnClickListener { }
    }

}
