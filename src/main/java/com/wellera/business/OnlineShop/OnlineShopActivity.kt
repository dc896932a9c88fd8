/*
 * Runs the online-shop dashboard. onCreate wires the buttons that open the messaging, products,
 * orders and delivery screens, and it may open onboarding on top. Each onResume fetches store info
 * through the view model and observes the result with the activity as lifecycle owner. The
 * response then fills the counters, the unread badge and the shop name, and rebinds the setting,
 * share and visit buttons to that shop. Products go through a result launcher whose returned
 * "productList" is passed to submitProducts, and a subscription warning may be shown on every
 * resume.
 */
package com.wellera.business.OnlineShop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import com.wellera.business.DialogFragment.SubscriptionWarning.SubscriptionWarningDialogFragment
import com.wellera.business.OnlineShop.Delivery.DeliveryActivity
import com.wellera.business.OnlineShop.Messages.MessagingActivity
import com.wellera.business.OnlineShop.Onboarding.OnboardingActivity
import com.wellera.business.OnlineShop.OnlineOrder.OnlineOrderActivity
import com.wellera.business.OnlineShop.Product.OnlineProductActivity
import com.wellera.business.OnlineShop.ShopSetting.ShopSettingActivity
import com.wellera.business.R
import com.wellera.business.databinding.ActivityOnlineShopBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant.Companion.FREE
import com.wellera.business.util.Constant.Companion.ONLINE_SHOP
import com.wellera.business.util.Constant.Companion.ONLINE_SHOP_COUNT
import com.wellera.business.util.Constant.Companion.REGISTRATION
import com.wellera.business.util.Constant.Companion.STANDARD
import com.wellera.business.util.Constant.Companion.logEvent
import com.wellera.business.util.Constant.Companion.onlineShop
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.TokenHelper.getAppState
import com.wellera.business.util.TokenHelper.getOnlineOnboardingShowed
import com.wellera.business.util.TokenHelper.getShop
import com.wellera.business.util.TokenHelper.getToken
import com.wellera.business.util.decimalString
import com.wellera.business.util.toast

class OnlineShopActivity : BaseActivity() {
    lateinit var binding: ActivityOnlineShopBinding
    val viewmodel: OnlineShopViewModel by viewModels()

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. If the result has no data or no "productList" extra, null goes to submitProducts,
     * which ignores it.
     */
    var productLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        submitProducts(it.data?.getStringExtra("productList"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_online_shop)

        logEvent(this, onlineShop)
        // Onboarding is started on top of this screen, and the rest of onCreate still runs, so the
        // dashboard is ready when the user returns.
        if (getAppState(this) == REGISTRATION || !getOnlineOnboardingShowed(this)) {
            startActivity(Intent(this,OnboardingActivity::class.java))
        }
        binding.onlineShopBack.setOnClickListener {
            onBackPressed()
        }

        binding.onlineShopMessage.setOnClickListener {
            startActivity(Intent(this, MessagingActivity::class.java))
        }

        binding.onlineShopProducts.setOnClickListener {
            productLauncher.launch(
                Intent(
                    this,
                    OnlineProductActivity::class.java
                )
            )
        }
        binding.onlineShopOrder.setOnClickListener {
            startActivity(Intent(this, OnlineOrderActivity::class.java))
        }
        binding.onlineShopDelivery.setOnClickListener {
            startActivity(Intent(this, DeliveryActivity::class.java))
        }

    }

    /**
     * Nothing is sent for a null list. The loading indicator is hidden on the response, and only a
     * non-null response whose code is not 200 shows its message as a toast.
     */
    fun submitProducts(productList: String?) {
        if (productList != null) {
            showLoading()
            viewmodel.updateProducts(
                TokenHelper.getToken(this),
                TokenHelper.getShopID(this),
                productList
            ).observe(this) {
                hideLoading()
                if (it != null) {
                    if (it.code != 200) {
                        toast(it.message, this)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        showLoading()
        // The token and shop ID are read from TokenHelper on every call, so each resume queries
        // with the currently stored credentials.
        viewmodel.getStoreInfo(TokenHelper.getToken(this), TokenHelper.getShopID(this)).observe(this) {
            hideLoading()
            if (it != null) {
                // A shop with no online-shop creation time is treated as not yet set up, and
                // onboarding opens only if it has not been shown.
                if (it.shop?.online_shop_created_at == null)
                {
                    if (!getOnlineOnboardingShowed(this))
                        startActivity(Intent(this,OnboardingActivity::class.java))
                }

                // The setting, share and visit listeners capture this response, so they always act
                // on the shop from the latest fetch. Before the first response arrives, these
                // buttons have no listener set here.
                binding.onlineShopSetting.setOnClickListener {v->
                    val intent = Intent(this,ShopSettingActivity::class.java)
                    intent.putExtra("SHOP",it.shop)
                    startActivity(intent)
                }

                // A missing shop or count counts as zero and hides the badge. For example, 5 shows
                // "5", while 99 or more shows "99+", because the test is strictly below 99.
                if ((it.shop?.totalUnread ?: 0) > 0) {
                    binding.onlineShopUnreadCount.visibility = View.VISIBLE
                    if ((it.shop?.totalUnread ?: 0) < 99)
                {
                    binding.onlineShopUnreadCount.text = it.shop?.totalUnread.toString()
                    }
                    else
                    {
                        binding.onlineShopUnreadCount.text = "99+"
                    }
                } else {
                    binding.onlineShopUnreadCount.visibility = View.GONE
                }
                binding.onlineShopShopName.text = it.shop?.name

                binding.onlineShopHelpAnimation.setOnClickListener {
                    showHelp(ONLINE_SHOP, ONLINE_SHOP_COUNT)
                }

                // Builds a text share whose subject names the shop and whose body is the shop page
                // address built from its slug, then lets the user choose the target app.
                binding.onlineShopShopShare.setOnClickListener { _ ->
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/*"
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Visit ${it.shop?.name}")
                    intent.putExtra(Intent.EXTRA_TEXT, "http://wellera.market/shop/${it.shop?.slug}")
                    startActivity(Intent.createChooser(intent, "Share Url"))
                }

                // Opens the same slug-based shop page in a Custom Tab with default builder
                // settings.
                binding.onlineShopShopVisit.setOnClickListener { _ ->
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(this, Uri.parse("http://wellera.market/shop/${it.shop?.slug}"))
                }

                // Each figure is formatted with decimalString, and a missing shop or field leaves
                // the text null.
                binding.onlineShopActiveOrderCount.text = it.shop?.active_order?.decimalString()
                binding.onlineShopOnlineProductCount.text = it.shop?.online_product?.decimalString()
                binding.onlineShopEarningCount.text = "৳"+it.shop?.total_earning?.decimalString()
            }
        }

        // The check reads the locally stored shop's package, not the fetched response. It runs on
        // every resume, so the dialog can appear again each time the screen comes back.
        if (getShop(this)?.subscriptionPackage == FREE || getShop(this)?.subscriptionPackage == STANDARD) {
            val createPDFDialogFragment = SubscriptionWarningDialogFragment()
            // The dialog cannot be dismissed by back or outside touch, and it receives "advanced"
            // set to true.
            createPDFDialogFragment.isCancelable = false
            val bundle = Bundle()
            bundle.putBoolean("advanced",true)
            createPDFDialogFragment.arguments = bundle
            createPDFDialogFragment.show(supportFragmentManager, "subscription")
        }
    }
}
