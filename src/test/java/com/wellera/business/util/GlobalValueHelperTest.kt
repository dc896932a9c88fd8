/*
 * After signing in, one call to updateAllGlobals fills GlobalValueHelper's tables from the server,
 * and the test samples each one. These are maps keyed by id for subcategories, payment types, shop
 * types and default attributes, plus the area list.
 */
package com.wellera.business.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.wellera.business.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalValueHelperTest {
    @Test
    fun tablesAreFilledFromTheServerAndKept() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestSupport.login(app)
        runBlocking { GlobalValueHelper.updateAllGlobals(app) }
        assertEquals("Rice and Flour", GlobalValueHelper.productSubCategory[11]?.name)
        assertEquals(1, GlobalValueHelper.productSubCategory[11]?.categoryId)
        assertEquals("cash", GlobalValueHelper.paymentType[1]?.name)
        assertEquals("Grocery", GlobalValueHelper.getShopType()[1]?.name)
        assertEquals(listOf("Size", "Color"), GlobalValueHelper.productDefaultAttribute[21]?.map { it.name })
        assertTrue(GlobalValueHelper.getAreaList().isNotEmpty())
        // The categories read back from local storage must match the in-memory map's keys in the
        // same order, which shows that the tables are also kept on the device.
        assertEquals(GlobalValueHelper.productCategory.keys.toList(), GlobalValueHelper.getCategoryFromLocalStorage(app).map { it.id })
    }
}
