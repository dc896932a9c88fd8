/*
 * Shows the shop's QR codes in a pager with one tab per page, titled from the qr_types array. The
 * pager and its tabs are rebuilt each time the observed list changes.
 */
package com.wellera.business.QRCode

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper

/**
 * The shop's payment QR codes, one page a wallet (bKash, Nagad, Rocket, other).
 */
class QRCodeActivity : BaseActivity() {
    val qrCodeViewModel: QRCodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_q_r_code)
        findViewById<View>(R.id.qrBack).setOnClickListener { onBackPressed() }
        val pager = findViewById<ViewPager2>(R.id.qrViewPager)
        val names = resources.getStringArray(R.array.qr_types)
        var tabs: TabLayoutMediator? = null
        // Each new list gets a new adapter. The current page is saved first and restored without
        // animation, and the old tab mediator is detached before a new one is attached to the same
        // pager.
        qrCodeViewModel.getAllQRCode(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString()).observe(this) {
            val page = pager.currentItem
            tabs?.detach()
            pager.adapter = QRViewPagerAdapter(this, it)
            pager.setCurrentItem(page, false)
            // Tab titles are looked up by position in qr_types, so there can be no more pages than
            // entries in that array.
            tabs = TabLayoutMediator(findViewById<TabLayout>(R.id.qrTab), pager) { tab, position -> tab.text = names[position] }.also { it.attach() }
        }
    }
}
