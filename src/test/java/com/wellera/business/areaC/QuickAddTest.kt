/*
 * Checks the quick-add path. It runs QuickProductWorker through WorkManager to download the
 * catalogue into the local quick-product database, then waits for 18 entries. Next it opens the
 * add screen and follows its quick-add button to ProductQuickAddActivity. There it selects one
 * catalogue item and confirms, and the test expects a product of that name for the signed-in shop
 * in the store. The download must finish before the quick-add screen opens, so the screen has
 * catalogue rows to list.
 */
package com.wellera.business.areaC

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.wellera.business.DefaultProduct.QuickAdd.QuickProductDatabase
import com.wellera.business.Product.ProductActivity
import com.wellera.business.Product.QuickAdd.ProductQuickAddActivity
import com.wellera.business.Product.QuickAdd.QuickProductWorker
import com.wellera.business.R
import com.wellera.business.areaA.app
import com.wellera.business.areaA.click
import com.wellera.business.areaA.next
import com.wellera.business.areaA.store
import com.wellera.business.TestSupport.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickAddTest {
    @Test
    fun catalogueDownloadThenQuickAdd() {
        val shopId = signIn()
        // The work is enqueued directly with its "QUICK" tag instead of waiting for the app to
        // schedule it.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(QuickProductWorker::class.java).addTag("QUICK").build())
        val dao = QuickProductDatabase.getDatabase(app).quickProductDao()
        // 18 is the number of entries the test expects the download to leave in the local table.
        waitUntil { runBlocking { dao.getDBSize() } == 18 }
        val add = Robolectric.buildActivity(ProductActivity::class.java, Intent().putExtra("add_product", true)).setup().get()
        add.click(R.id.addProductQuickAdd)
        val quick = add.next(ProductQuickAddActivity::class.java)
        // Waits until the category list has loaded at least one row before searching it by text.
        waitUntil { quick.findViewById<RecyclerView>(R.id.quickAddCategoryRecyclerview)?.adapter?.itemCount ?: 0 > 0 }
        row(quick.findViewById(R.id.quickAddCategoryRecyclerview), "Atta 2 kg").findViewById<View>(R.id.quickAddItemLayout).performClick()
        // Selecting an item reveals the confirm control; it must be visible before it is clicked.
        assertEquals(View.VISIBLE, quick.findViewById<View>(R.id.quickAddSelected).visibility)
        quick.click(R.id.quickAddSelected)
        waitUntil { quick.isFinishing }
        assertTrue(store.products.any { it["name"] == "Atta 2 kg" && it["shop_id"] == shopId })
    }
}
