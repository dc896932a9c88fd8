package com.wellera.business.Dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.maltaisn.calcdialog.CalcDialog
import com.wellera.business.DialogFragment.CampaignDialog.CampaignDialogFragment
import com.wellera.business.DialogFragment.CampaignDialog.CampaignListener
import com.wellera.business.DialogFragment.LockDialog.LockDialogFragment
import com.wellera.business.MainActivity
import com.wellera.business.MapsActivity
import com.wellera.business.Notification.NIDVerification.NIDVerificationActivity
import com.wellera.business.Notification.NotificationActivity
import com.wellera.business.OnlineShop.Onboarding.OnbordingListener
import com.wellera.business.R
import com.wellera.business.QRCode.QRCodeActivity
import com.wellera.business.SMS.SMSActivity
import com.wellera.business.StockCount.StockActivity
import com.wellera.business.Setting.About.AboutUsActivity
import com.wellera.business.Setting.ReferFriendActivity
import com.wellera.business.Setting.TrainingVideo.TrainingActivity
import com.wellera.business.Wallet.WalletDetailsActivity
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.enqueueShopSync
import com.wellera.business.util.toast
import java.math.BigDecimal

/**
 * The shop's home: three pages of tiles (standard, free, advanced), opened on the free page. The
 * "register" extra, set on the first run after registering, makes the free page show its
 * showcase. On a fresh start it starts the shop's sync work (transactions, push token), checks
 * the app version, verifies the shop's subscription and offers a campaign when the server has one.
 */
class DashboardActivity : BaseActivity(), OnbordingListener, CampaignListener, CalcDialog.CalcDialogCallback {
    val viewModel: DashboardViewModel by viewModels()
    lateinit var viewPager: ViewPager2
    var register = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        register = intent.getBooleanExtra("register", false)
        viewPager = findViewById(R.id.dashboardViewPager)
        viewPager.adapter = DashboardViewPagerAdapter(this, register)
        val pages = resources.getStringArray(R.array.dashboard_pages)
        TabLayoutMediator(findViewById<TabLayout>(R.id.dashboardTabs), viewPager) { tab, position ->
            tab.text = pages[position]
        }.attach()
        viewPager.setCurrentItem(1, false)
        if (savedInstanceState == null) checkAtStart()
    }

    private fun checkAtStart() {
        enqueueShopSync(this)
        val token = TokenHelper.getToken(this)
        val sid = intent.getIntExtra("sid", TokenHelper.getShopID(this))
        viewModel.checkAppVersion(token).observe(this) {
            val version = it?.version ?: return@observe
            // Each newer version is announced once.
            @Suppress("DEPRECATION")
            if (version.version > packageManager.getPackageInfo(packageName, 0).versionCode
                && TokenHelper.getVersionWarning(this)?.version != version.version) {
                TokenHelper.saveVersionWarning(version, this)
                AlertDialog.Builder(this).setMessage(R.string.new_version)
                    .setPositiveButton(R.string.update) { _, _ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    }
                    .setNegativeButton(R.string.later, null).show()
            }
        }
        // The server's package and end date replace the stored ones; the pages are rebuilt when
        // they changed, so their banners and disabled tiles follow the server.
        viewModel.verifySubscription(token, sid.toString()).observe(this) {
            val shop = it?.shop ?: return@observe
            val stored = TokenHelper.getShop(this)
            TokenHelper.saveShop(shop, this)
            if (stored?.subscriptionPackage != shop.subscriptionPackage || stored?.end_date != shop.end_date) {
                viewPager.adapter = DashboardViewPagerAdapter(this, register)
                viewPager.setCurrentItem(1, false)
            }
        }
        viewModel.getCampaign(token, sid).observe(this) {
            if (it != null) CampaignDialogFragment().apply { arguments = bundleOf("campaign" to it.id) }
                .show(supportFragmentManager, "campaign")
        }
    }

    /** The sell and due tiles, one bubble after the other: the first one given lies on top. */
    override fun showActivityShowcase(vararg showCaseBuilder: BubbleShowCaseBuilder) {
        showCaseBuilder.reversed().forEach { it.show() }
    }

    /** The campaign dialog opens the payment screen itself. */
    override fun campaignDialogClicked(clicked: Boolean) {
    }

    /** The calculator tile's result. */
    override fun onValueEntered(requestCode: Int, value: BigDecimal?) {
        value?.let { getString(R.string.calculator_result, it.toPlainString()).toast(this) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.dashboardMenuLock) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, LockDialogFragment()).addToBackStack(null).commit()
            return true
        }
        val screen = when (item.itemId) {
            R.id.dashboardMenuNotification -> NotificationActivity::class.java
            R.id.dashboardMenuNID -> NIDVerificationActivity::class.java
            R.id.dashboardMenuSMS -> SMSActivity::class.java
            R.id.dashboardMenuMain -> MainActivity::class.java
            R.id.dashboardMenuWallet -> WalletDetailsActivity::class.java
            R.id.dashboardMenuQR -> QRCodeActivity::class.java
            R.id.dashboardMenuStock -> StockActivity::class.java
            R.id.dashboardMenuTraining -> TrainingActivity::class.java
            R.id.dashboardMenuRefer -> ReferFriendActivity::class.java
            R.id.dashboardMenuAbout -> AboutUsActivity::class.java
            R.id.dashboardMenuMap -> MapsActivity::class.java
            else -> return super.onOptionsItemSelected(item)
        }
        startActivity(Intent(this, screen))
        return true
    }
}
