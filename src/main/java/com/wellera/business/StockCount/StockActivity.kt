/*
 * Switches between StockFragment and AuditFragment in one container as the tabs change. It also
 * relays barcode scans into the activity's StockViewModel, whose barcode LiveData can be observed
 * by fragments that use activityViewModels(). scan() starts the scanner for a result, and
 * onActivityResult puts the returned string into barcode.
 */
package com.wellera.business.StockCount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayout
import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.StockCount.Audit.AuditFragment
import com.wellera.business.StockCount.StockFragment.StockFragment
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.BarcodeScannerActivity

/**
 * Hosts the stock list and the stock audit as two tabs sharing one StockViewModel.
 */
class StockActivity : BaseActivity(), StockListener {
    val stockViewModel: StockViewModel by viewModels()
    private val SCAN = 99

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock)
        val tabLayout = findViewById<TabLayout>(R.id.stockTablayout)
        // The listener is added before the tabs: TabLayout selects the first tab added, so this
        // fires once and shows StockFragment at start.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each selection builds a new fragment, so a tab's screen starts fresh every time
                // it is shown.
                val fragment = if (tab.position == 0) StockFragment() else AuditFragment()
                supportFragmentManager.beginTransaction().replace(R.id.stockContainer, fragment).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        tabLayout.addTab(tabLayout.newTab().setText(R.string.stock_list))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.stock_audit))
    }

    override fun scan() {
        startActivityForResult(Intent(this, BarcodeScannerActivity::class.java), SCAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code is taken; a cancelled scan leaves barcode
        // unchanged.
        if (requestCode == SCAN && resultCode == Activity.RESULT_OK) stockViewModel.barcode.value = data?.getStringExtra("barcode")
    }

    override fun updateStock(id: String, product: Product) {}
}
