/*
 * Covers the stock screens: scanning on an advanced-package shop, search and its fallback to
 * adding a product, bulk stock updates, the audit tab, and filtering by sub category name. Before
 * each test, a shop is signed in and two products are seeded: Rice (stock 3, carrying a
 * shop-specific barcode) and Sugar (stock 5). Tests open StockActivity directly or reach it from
 * the dashboard. UpdateStockActivity is reached through the update button. Results are read back
 * from the store's product, variation and audit records.
 */
package com.wellera.business.areaC

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.tabs.TabLayout
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.R
import com.wellera.business.StockCount.StockActivity
import com.wellera.business.StockCount.UpdateStock.UpdateStockActivity
import com.wellera.business.areaA.app
import com.wellera.business.areaA.click
import com.wellera.business.areaA.next
import com.wellera.business.areaA.store
import com.wellera.business.areaA.type
import com.wellera.business.TestSupport.waitUntil
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StockTest {
    private var shopId = 0

    @Before
    fun signedIn() {
        shopId = signIn()
        // The barcode includes the shop id, so only this shop's Rice matches a scan.
        seed(shopId, "Rice", "60", "3", "50", barcode = "7$shopId")
        seed(shopId, "Sugar", "90", "5", "40")
    }

    private fun product(name: String) = store.products.first { it["name"] == name && it["shop_id"] == shopId }

    /**
     * Returns the RecyclerView with the given id once its adapter shows exactly count rows.
     */
    private fun list(activity: Activity, id: Int, count: Int) = activity.findViewById<RecyclerView>(id).also {
        waitUntil { it.adapter!!.itemCount == count }
    }

    /**
     * Opens the stock screen and waits for the two seeded products to be listed.
     */
    private fun open() = Robolectric.buildActivity(StockActivity::class.java).setup().get().also { list(it, R.id.stockListRecyclerview, 2) }

    @Test
    fun advancedShopScans() {
        // Gives the shop the advanced package with an expiry far ahead, which is what enables
        // scanning.
        store.seedPackage(shopId, Constant.ADVANCED, "2099-01-01")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The dashboard loads the shop asynchronously; the menu is used only after the saved shop
        // reports the advanced package.
        waitUntil { TokenHelper.getShop(app)?.subscriptionPackage == Constant.ADVANCED }
        shadowOf(dashboard).clickMenuItem(R.id.dashboardMenuStock)
        val stock = dashboard.next(StockActivity::class.java).also { list(it, R.id.stockListRecyclerview, 2) }
        val list = stock.findViewById<RecyclerView>(R.id.stockListRecyclerview)
        assertEquals("Test Shop", stock.findViewById<TextView>(R.id.stockListShopName).text)
        stock.click(R.id.stockListScan)
        // Answers the scanner with Rice's barcode, which narrows the list to that one row.
        shadowOf(stock).receiveResult(shadowOf(stock).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("barcode", "7$shopId"))
        waitUntil { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun freeShopHasNoScanAndSearchLeadsToAddProduct() {
        val stock = open()
        // Without the advanced package, the scan button stays hidden.
        assertEquals(View.GONE, stock.findViewById<View>(R.id.stockListScan).visibility)
        // "sug" matches only Sugar.
        stock.type(R.id.stockListSearch, "sug")
        list(stock, R.id.stockListRecyclerview, 1)
        stock.click(R.id.stockListDidnotFind)
        // When a search finds nothing wanted, the button opens the add-product screen through the
        // "add_product" extra.
        assertEquals(true, shadowOf(stock).nextStartedActivity.getBooleanExtra("add_product", false))
    }

    @Test
    fun bulkUpdate() {
        val stock = open()
        stock.click(R.id.stockListUpdate)
        val update = stock.next(UpdateStockActivity::class.java)
        val rice = row(list(update, R.id.updateStockRecyclerview, 2), "Rice")
        // Two taps raise Rice from 3 to 5; Sugar is left untouched at 5.
        rice.findViewById<View>(R.id.update_stock_item_plus).performClick()
        rice.findViewById<View>(R.id.update_stock_item_plus).performClick()
        update.click(R.id.updateStockSave)
        waitUntil { update.isFinishing }
        assertEquals(listOf(5.0, 5.0), listOf(product("Rice")["stock"], product("Sugar")["stock"]))
    }

    @Test
    fun bulkUpdateKeepsApartProductsWhoseIdsRunTogetherAlike() {
        // Product 7000001 with variation 23000004 and product 70000012 with variation 3000004.
        for ((name, ids) in listOf("Tea" to (7000001 to 23000004), "Milk" to (70000012 to 3000004))) {
            // Rewrites the seeded product's id and then its variation's id in the store to force
            // that coincidence.
            store.products.find(seed(shopId, name, "10", "2", "5"))!!["id"] = ids.first
            runBlocking { WebServiceClient.webservice.addVariance(TokenHelper.getToken(app), "${ids.first}", "Small", "Size", "10", "2", "5", null, null, true) }
            store.variations.last()["id"] = ids.second
        }
        val stock = Robolectric.buildActivity(StockActivity::class.java).setup().get().also { list(it, R.id.stockListRecyclerview, 4) }
        stock.click(R.id.stockListUpdate)
        val update = stock.next(UpdateStockActivity::class.java)
        // Each variation's row is labelled with its criteria and value before the product name,
        // and each gets one tap.
        for (name in listOf("Tea", "Milk")) row(list(update, R.id.updateStockRecyclerview, 4), "(Size: Small) $name").findViewById<View>(R.id.update_stock_item_plus).performClick()
        update.click(R.id.updateStockSave)
        waitUntil { update.isFinishing }
        // Both variations start at stock 2, so each must end at 3 and neither may take the other's
        // change.
        assertEquals(listOf(3.0, 3.0), listOf(23000004, 3000004).map { store.variations.find(it)!!["stock"] })
    }

    @Test
    fun audit() {
        val stock = open()
        // Tab 1 is the audit list.
        stock.findViewById<TabLayout>(R.id.stockTablayout).getTabAt(1)!!.select()
        waitUntil { stock.findViewById<RecyclerView>(R.id.auditRecyclerview)?.adapter?.itemCount == 2 }
        val sugar = row(stock.findViewById(R.id.auditRecyclerview), "Sugar")
        // The counted amount of 4 is entered for Sugar, and the row is ticked so it is included in
        // the submission.
        sugar.findViewById<TextView>(R.id.audit_list_item_stock_count).text = "4"
        sugar.findViewById<View>(R.id.audit_list_item_check).performClick()
        stock.click(R.id.auditSubmit)
        waitUntil { store.auditItems.any { it["shop_id"] == "$shopId" } }
        // The audit item stores the amount and the product id as strings.
        assertEquals(listOf("4", product("Sugar")["id"].toString()), store.auditItems.last().let { listOf(it["audit_amount"], it["shop_product_id"]) })
    }

    // A sub category the shop added under a name that the catalogue's has too: ticking the name shows the products of both.
    @Test
    fun filterByASharedSubCategoryName() {
        // Adds a shop sub category under category 1 with the same name as a catalogue sub
        // category.
        val sub = runBlocking { WebServiceClient.webservice.addCategory(TokenHelper.getToken(app), 1, "Rice and Flour").subCategory.id }
        // Reloads the global category data so the new sub category is known before products and
        // the filter use it.
        runBlocking { GlobalValueHelper.updateAllGlobals(app as Application) }
        seed(shopId, "Atta", "55", "2", "45", sub = "$sub")
        val stock = Robolectric.buildActivity(StockActivity::class.java).setup().get()
        list(stock, R.id.stockListRecyclerview, 3)
        stock.click(R.id.stockListFilter)
        val filter = ShadowDialog.getLatestDialog() as MaterialDialog
        row(filter.getRecyclerView(), "Rice and Flour").performClick()
        filter.getActionButton(WhichButton.POSITIVE).performClick()
        list(stock, R.id.stockListRecyclerview, 3)
        // The search line confirms that the filter was applied.
        assertEquals("Search result for 'Filter'", stock.findViewById<TextView>(R.id.stockListSearchText).text)
    }
}
