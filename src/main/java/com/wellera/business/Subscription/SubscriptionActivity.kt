/*
 * Shows the current package and end date of the shop kept by TokenHelper. It opens
 * SubscriptionPaymentActivity with the chosen package as the boolean extra advanced: false for
 * standard, true for advanced. A missing shop, package or end date shows as empty text.
 */
package com.wellera.business.Subscription

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionDetails.SubscriptionDetailsActivity
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentActivity
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper

/**
 * The shop's current package and its end date, with the two packages to buy. "lock" (a shop with
 * registered devices) keeps the standard package from being chosen.
 */
class SubscriptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        val shop = TokenHelper.getShop(this)
        findViewById<TextView>(R.id.subscriptionCurrentPackage).text =
            getString(R.string.subscription_current, shop?.subscriptionPackage ?: "", shop?.end_date ?: "")
        val standard = findViewById<Button>(R.id.subscriptionChooseStandard)
        // Without the lock extra the standard button stays enabled; the advanced button is never
        // disabled here.
        standard.isEnabled = !intent.getBooleanExtra("lock", false)
        standard.setOnClickListener { choose(false) }
        findViewById<Button>(R.id.subscriptionChooseAdvanced).setOnClickListener { choose(true) }
        findViewById<Button>(R.id.subscriptionDetails).setOnClickListener {
            startActivity(Intent(this, SubscriptionDetailsActivity::class.java))
        }
        findViewById<ImageView>(R.id.subscriptionActivityBack).setOnClickListener { onBackPressed() }
    }

    private fun choose(advanced: Boolean) {
        // Nothing is awaited here, and this screen stays under the payment screen in the back
        // stack.
        startActivity(Intent(this, SubscriptionPaymentActivity::class.java).putExtra("advanced", advanced))
    }
}
