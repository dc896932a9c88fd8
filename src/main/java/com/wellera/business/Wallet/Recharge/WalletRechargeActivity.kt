/*
 * Tops up a shop's wallet through the SSLCommerz payment library, then records the top-up with the
 * server and in the locally stored shop. A click checks the amount, fetches store credentials from
 * SubscriptionViewModel and passes an initialization to IntegrateSSLCommerz, with this activity as
 * the listener. Only transactionSuccess with risk level "0" calls WalletViewModel.recharge. A 200
 * reply adds the amount to the cached balance and closes the screen. The amount field is read
 * again at each step rather than stored.
 */
package com.wellera.business.Wallet.Recharge

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionViewModel
import com.wellera.business.Wallet.WalletViewModel
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.toast
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization
import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.SSLCTransactionResponseListener
import java.util.Calendar

/**
 * Implements SSLCTransactionResponseListener so the payment library can deliver its result to this
 * screen.
 */
class WalletRechargeActivity : BaseActivity(), SSLCTransactionResponseListener {

    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var amount: EditText
    lateinit var recharge: Button

    val walletViewModel: WalletViewModel by viewModels()
    val subscriptionViewModel: SubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_recharge)

        back = findViewById(R.id.walletRechargeBack)
        shopName = findViewById(R.id.walletRechargeShopName)
        amount = findViewById(R.id.walletRechargeAmount)
        recharge = findViewById(R.id.walletRechargeSendRequest)

        back.setOnClickListener { onBackPressed() }
        shopName.text = TokenHelper.getShop(this).name

        recharge.setOnClickListener {
            // Digits are converted before parsing, and empty or unparseable input becomes 0. So
            // "abc" and "5" are rejected, while "10" passes.
            if ((convertToEnglishDigits(amount.text.toString()).toFloatOrNull() ?: 0f) < 10) {
                toast("Minimum recharge amount is 10 TK", this)
                return@setOnClickListener
            }

            showLoading()
            // Null emissions are ignored, so the loading indicator stays up until a non-null
            // response arrives.
            subscriptionViewModel.getStoreCredential(TokenHelper.getToken(this)).observe(this) {
                if (it != null) {
                    hideLoading()
                    if (it.code == 200) {
                        // The transaction id is the current time in whole seconds, so 123456789 ms
                        // gives "123456".
                        val sslCommerzInitialization = SSLCommerzInitialization(
                            it.storeId,
                            it.storePassword,
                            convertToEnglishDigits(amount.text.toString()).toDoubleOrNull() ?: 0.0,
                            "BDT",
                            (Calendar.getInstance().timeInMillis / 1000).toString(),
                            "Wallet Recharge",
                            "LIVE"
                        )
                        IntegrateSSLCommerz
                            .getInstance(this)
                            .addSSLCommerzInitialization(sslCommerzInitialization)
                            .buildApiCall(this)
                    } else {
                        toast(it.message, this)
                    }
                }
            }

        }

    }

    override fun transactionSuccess(p0: SSLCTransactionInfoModel?) {
        // Only a risk level of exactly "0" leads to the server recharge. A null result or any
        // other level falls through to the risk toast.
        if (p0?.riskLevel == "0") {
            // launchWhenResumed runs the block only while the activity is at least resumed and
            // suspends it otherwise.
            lifecycleScope.launchWhenResumed {
                showLoading()
                walletViewModel.recharge(
                    TokenHelper.getToken(this@WalletRechargeActivity),
                    TokenHelper.getShopID(this@WalletRechargeActivity).toString(),
                    convertToEnglishDigits(amount.text.toString()).toFloatOrNull() ?: 0f
                ).observe(this@WalletRechargeActivity) {
                    if (it != null) {
                        hideLoading()
                        it.message?.let { it1 -> toast(it1, this@WalletRechargeActivity) }
                        if (it.code == 200) {
                            val shop = TokenHelper.getShop(this@WalletRechargeActivity)
                            val oldBalance = shop.walletBalance
                            // The new balance is the cached balance plus the entered amount, so 50
                            // plus 25 stores 75 before finish closes the screen.
                            shop.walletBalance = oldBalance + (convertToEnglishDigits(amount.text.toString()).toFloatOrNull() ?: 0f)
                            TokenHelper.saveShop(shop, this@WalletRechargeActivity)
                            finish()
                        }
                    }
                }
            }
        } else {
            toast("Transaction is risky. Risk: ${p0?.riskTitle}", this)
        }
    }

    /**
     * Neither failure callback changes the balance or closes the screen.
     */
    override fun transactionFail(p0: String?) {
        toast("Transaction Failed", this)
    }

    override fun merchantValidationError(p0: String?) {
        toast("Merchant Validation Error", this)
    }

}
