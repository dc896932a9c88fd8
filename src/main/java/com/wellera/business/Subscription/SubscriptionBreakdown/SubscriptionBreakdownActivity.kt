/*
 * Fills a data-bound summary from the intent extras. On Pay it returns RESULT_OK with that same
 * intent, so the caller reads back every extra it sent. Back finishes without setting a result,
 * which the caller sees as cancelled.
 */
package com.wellera.business.Subscription.SubscriptionBreakdown

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.wellera.business.DialogFragment.CampaignDialog.Campaign
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPackage
import com.wellera.business.databinding.ActivitySubscriptionBreakdownBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.decimalString

/**
 * The chosen package or campaign offer: duration, price and the wallet balance. Pay hands the
 * choice back to SubscriptionPaymentActivity, which takes the payment.
 */
class SubscriptionBreakdownActivity : BaseActivity() {

    lateinit var binding: ActivitySubscriptionBreakdownBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_breakdown)
        // The subscription extra wins. The campaign's name is used only when that extra is absent,
        // and with neither extra the name is null.
        val packageName = intent.getParcelableExtra<SubscriptionPackage>("subscription")?.packageName
            ?: intent.getParcelableExtra<Campaign>("campaign")?.packageName
        binding.subscriptionBreakdownPackage.text = getString(R.string.subscription_package, packageName)
        // duration is shown as sent; a missing extra leaves the text empty.
        binding.subscriptionBreakdownDuration.text = intent.getStringExtra("duration")
        // A missing price or wallet_balance extra shows as 0.0 through decimalString.
        binding.subscriptionBreakdownPrice.text = getString(R.string.subscription_price, decimalString(intent.getDoubleExtra("price", 0.0)))
        binding.subscriptionBreakdownWallet.text = getString(R.string.subscription_wallet, decimalString(intent.getDoubleExtra("wallet_balance", 0.0)))
        binding.subscriptionBreakdownBack.setOnClickListener { onBackPressed() }
        binding.subscriptionBreakdownPay.setOnClickListener {
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
