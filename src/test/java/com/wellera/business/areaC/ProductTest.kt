/*
 * Drives ProductActivity under Robolectric for listing, searching, filtering, scanning, details,
 * adding, duplicating and deleting products. Before each test, signIn creates a shop and seed adds
 * its products on the server. open then starts the activity, and extras such as "add_product",
 * "details" and "product" select the screen. Barcode scans and photo picks are answered through
 * Robolectric's receiveResult on the activity that asked. Results are checked against the store's
 * product, variation, attribute and upload records, or against the local product database.
 */
package com.wellera.business.areaC

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.wellera.business.Category.CategoryActivity
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.Product.ProductActivity
import com.wellera.business.Product.ProductDatabase
import com.wellera.business.Product.ProductList.ProductListFragement
import com.wellera.business.R
import com.wellera.business.areaA.app
import com.wellera.business.areaA.click
import com.wellera.business.areaA.next
import com.wellera.business.areaA.store
import com.wellera.business.areaA.type
import com.wellera.business.TestSupport
import com.wellera.business.TestSupport.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProductTest {
    /**
     * Holds the id of the shop signed in before each test; product lookups and seeds are scoped to
     * it.
     */
    private var shopId = 0

    @Before
    fun signedIn() {
        shopId = signIn()
    }

    /**
     * Finds a product by name within this shop only, since other tests' shops may hold the same
     * names.
     */
    private fun product(name: String) = store.products.first { it["name"] == name && it["shop_id"] == shopId }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when the
     * test starts touching them.
     */
    private fun open(intent: Intent = Intent()) = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()

    /**
     * Returns the product list after waiting until its adapter shows exactly count rows; it
     * doubles as a wait for filtering to settle.
     */
    private fun list(activity: Activity, count: Int) = activity.findViewById<RecyclerView>(R.id.productListRecyclerview).also {
        waitUntil { it.adapter!!.itemCount == count }
    }

    /**
     * Yields null when the view is not on screen, which lets tests poll until a screen has
     * appeared.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** Picks a row of the search dialog; a negative row counts from the end. */
    private fun pick(row: Int) {
        // Depth-first search of the view tree that returns the first ListView found.
        fun find(v: View): ListView? = v as? ListView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // With 5 rows, row -1 becomes 5 + (-1) = 4, the last row.
        list.performItemClick(null, if (row < 0) list.count + row else row, 0)
    }

    private fun scan(activity: Activity, id: Int, code: String) = scan(activity, activity.findViewById(id), code)

    /**
     * Clicks the scan control, then answers the activity it started for a result with RESULT_OK
     * and the code in the "barcode" extra.
     */
    private fun scan(activity: Activity, button: View, code: String) {
        button.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("barcode", code))
    }

    /**
     * Opens the attribute dialog, waits until its done button exists, fills the name and value,
     * and confirms.
     */
    private fun attribute(activity: Activity, name: String, value: String) {
        activity.click(R.id.addProductAddMoreAttribute)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.productAttributeDialogDone) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.productAttributeDialogCustomName).text = name
        dialog.findViewById<TextView>(R.id.productAttributeValue).text = value
        dialog.findViewById<View>(R.id.productAttributeDialogDone).performClick()
    }

    @Test
    fun listSearchFilterBarcodeAndStockValue() {
        // The barcode includes the shop id so it cannot clash with other shops' products. Sugar
        // gets sub category 12, while Rice keeps the default 11.
        seed(shopId, "Rice", "60", "3", "50", barcode = "9$shopId")
        seed(shopId, "Sugar", "90", "-2", "40", sub = "12")
        val activity = open()
        val list = list(activity, 2)
        // 150 equals Rice's stock of 3 at cost 50; Sugar's stock of -2 adds nothing to the total.
        assertEquals("৳150", text(activity, R.id.productListTotalStockValue))
        activity.type(R.id.productListSearch, "snack")
        list(activity, 1)
        activity.click(R.id.productListSearchTextCancel)
        activity.click(R.id.productListFilter)
        val filter = ShadowDialog.getLatestDialog() as MaterialDialog
        // Ticking "Rice and Flour" keeps only one of the two products, and the search line names
        // the filter.
        row(filter.getRecyclerView(), "Rice and Flour").performClick()
        filter.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { list.adapter!!.itemCount == 1 && text(activity, R.id.productListSearchText) == "Search result for 'Filter'" }
        activity.click(R.id.productListSearchTextCancel)
        list(activity, 2)
        // A scan of Rice's code narrows the list to that one product; an unknown code leaves a
        // toast instead.
        scan(activity, R.id.productListScan, "9$shopId")
        list(activity, 1)
        scan(activity, R.id.productListScan, "none")
        waitUntil { ShadowToast.getTextOfLatestToast() == "No product associated with this Barcode" }
    }

    @Test
    fun detailsUpdateStockAndEdit() {
        seed(shopId, "Rice", "60", "3", "50")
        val activity = open()
        list(activity, 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The profit of 10 is price 60 minus cost 50, and the stock value of 150 is 3 × 50.
        waitUntil { text(activity, R.id.productDetailsProfit) == "10৳" && text(activity, R.id.productDetailsStockValue) == "150" }
        activity.click(R.id.productDetailsUpdate)
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // One tap on plus raises the stock from 3 to 4 before confirming.
        dialog.findViewById<View>(R.id.update_stock_dialog_plus).performClick()
        dialog.findViewById<View>(R.id.update_stock_dialog_confirm).performClick()
        waitUntil { product("Rice")["stock"] == 4.0 && text(activity, R.id.productDetailsStock) == "4" }
        activity.click(R.id.productDetailsShare)
        // Sharing starts a chooser, so the share intent sits inside EXTRA_INTENT and its text is
        // the storefront link ending in the product's slug.
        assertEquals("http://storefront.example/product/" + product("Rice")["slug"], shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        activity.click(R.id.productDetailsEdit)
        waitUntil { activity.findViewById<View>(R.id.editProductPrice) != null }
        activity.type(R.id.editProductPrice, "70")
        activity.click(R.id.editProductSave)
        waitUntil { product("Rice")["selling_price"] == 70.0 && text(activity, R.id.productDetailsPrice) == "70৳" }
        // After the edit, the product's published flag must still be false.
        assertEquals(false, product("Rice")["published"])
    }

    @Test
    fun addProductWithCategoryAndAttribute() {
        val list = open()
        list(list, 0)
        list.click(R.id.productListAddNew)
        // The add button starts a second ProductActivity, which is where the form lives.
        val add = list.next(ProductActivity::class.java)
        add.click(R.id.addProductCategory)
        // The category dialog comes first, then the sub category dialog; together these picks give
        // sub category "12".
        pick(0)
        pick(1)
        add.type(R.id.addProductName, "Tea")
        add.type(R.id.addProductPrice, "20")
        // A cost of 25 above the price of 20 shows the warning; lowering the cost to 15 hides it
        // again.
        add.type(R.id.addProductCost, "25")
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.addProductCostWarning).visibility)
        add.type(R.id.addProductCost, "15")
        assertEquals(View.GONE, add.findViewById<View>(R.id.addProductCostWarning).visibility)
        add.type(R.id.addProductStock, "10")
        // The attribute button sits in the advanced section, which must be opened first.
        add.click(R.id.addProductAdvanced)
        attribute(add, "Size", "L")
        add.click(R.id.addProductSave)
        waitUntil { add.isFinishing }
        val tea = product("Tea")
        // The text fields are saved as numbers, while the sub category is saved as the string
        // "12".
        assertEquals(listOf(20.0, 15.0, 10.0, "12"), listOf(tea["selling_price"], tea["cost_price"], tea["stock"], tea["sub_category"]))
        assertEquals("L", store.attributes.first { it["shop_product_id"] == tea["id"].toString() }["value"])
    }

    /** Picks a gallery photo in the chooser that activity started and hands the chooser's answer back. */
    private fun pickPhoto(activity: Activity) {
        // Builds the chooser from the exact intent the activity started, so the result it returns
        // can be routed back to that request.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val chooser = Robolectric.buildActivity(ChoosePhotoAppDialogActivity::class.java, started).setup().get()
        TestSupport.pickFromGallery(chooser, "photo-bytes")
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
    }

    @Test
    fun addProductWithVariations() {
        // Barcode 777 is taken by Rice, so the variation scan below must reject it.
        seed(shopId, "Rice", "60", "3", "50", barcode = "777")
        val add = open(Intent().putExtra("add_product", true))
        add.type(R.id.addProductName, "Shirt")
        add.type(R.id.addProductPrice, "500")
        add.click(R.id.addProductAdvanced)
        add.click(R.id.addProductAddVariation)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.productVariationDialogDone) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.productVariationDialogDefaultName).text = "Size"
        val values = dialog.findViewById<ViewGroup>(R.id.productVariationDialogVariationLayout)
        // The dialog starts with at least two value rows; they are filled with S and M in order.
        listOf("S", "M").forEachIndexed { i, v -> values.getChildAt(i).findViewById<TextView>(R.id.productVariationValue).text = v }
        dialog.findViewById<View>(R.id.productVariationDialogDone).performClick()
        val rows = add.findViewById<ViewGroup>(R.id.addProductVariationList)
        // The variation rows appear in the same order as the values, so S gets 510 and M gets 520.
        listOf("510", "520").forEachIndexed { i, p -> rows.getChildAt(i).findViewById<TextView>(R.id.addProductVariationPrice).text = p }
        // Child 0 of this group shows the barcode, and child 1 is the scan button; a successful
        // scan swaps which one is visible.
        val barcode = rows.getChildAt(1).findViewById<ViewGroup>(R.id.addProductVariationBarcode)
        waitUntil { text(add, R.id.addProductShopName) != null }
        scan(add, barcode.getChildAt(1), "777")
        waitUntil { ShadowToast.getTextOfLatestToast() == "This barcode is already associated with an product" }
        scan(add, barcode.getChildAt(1), "888")
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(barcode.getChildAt(0).visibility, barcode.getChildAt(1).visibility))
        rows.getChildAt(0).findViewById<View>(R.id.addProductVariationImage).performClick()
        pickPhoto(add)
        add.click(R.id.addProductSave)
        waitUntil { add.isFinishing }
        // Each saved variation becomes one line of text. Its image_url is resolved to the uploaded
        // bytes by the URL's last path segment, and shows as null when there is no image.
        val saved = store.variations.where("shop_product_id", product("Shirt")["id"]).map {
            "${it["variation_criteria"]} ${it["name"]} ${it["selling_price"]} ${it["barcode"]} ${it["image_url"]?.let { url -> String(store.uploads[url.toString().substringAfterLast('/')]!!) }}"
        }
        // S has the photo but no barcode; M has barcode 888, since 777 was refused, and no image.
        assertEquals(listOf("Size S 510.0 null photo-bytes", "Size M 520.0 888 null"), saved)
    }

    @Test
    fun addProductRules() {
        seed(shopId, "Rice", "60", "3", "50", barcode = "123")
        val add = open(Intent().putExtra("add_product", true))
        // Saving an empty form is refused with a toast.
        add.click(R.id.addProductSave)
        assertEquals("Please fill out all the fields", ShadowToast.getTextOfLatestToast())
        add.click(R.id.addProductAdvanced)
        // An attribute value without a name is refused.
        attribute(add, "", "L")
        assertEquals("Please specify a name for the attribute", ShadowToast.getTextOfLatestToast())
        waitUntil { text(add, R.id.addProductShopName) != null }
        // Scanning the code already used by Rice must be refused.
        scan(add, R.id.addProductBarcodeScan, "123")
        waitUntil { ShadowToast.getTextOfLatestToast() == "This barcode is already associated with an product" }
    }

    @Test
    fun addSubCategoryFromSearchDialog() {
        val add = open(Intent().putExtra("add_product", true))
        add.click(R.id.addProductCategory)
        pick(0)
        // Row -1, the last row of the sub category dialog, opens CategoryActivity to add a new sub
        // category instead of choosing one.
        pick(-1)
        val category = add.next(CategoryActivity::class.java)
        category.type(R.id.categoryName, "Spices")
        category.click(R.id.categorySave)
        waitUntil { category.isFinishing }
        assertEquals("Spices", store.subCategories.last()["name"])
        add.click(R.id.addProductSubCategory)
        // After the new sub category is saved, it is listed at row 2 of the reopened dialog, and
        // choosing it fills the field.
        pick(2)
        assertEquals("Spices", text(add, R.id.addProductSubCategory))
    }

    @Test
    fun duplicateKeepsAttributes() {
        // Shirt carries one attribute, Color, with two values.
        seed(shopId, "Shirt", "500", "4", "300", "{\"Color\":[\"Red\",\"Blue\"]}")
        val activity = open()
        list(activity, 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { text(activity, R.id.productDetailsName) == "Shirt" }
        activity.click(R.id.productDetailsDuplicate)
        // The duplicate opens the edit form already holding the copied attribute as its single
        // row.
        waitUntil { activity.findViewById<RecyclerView>(R.id.editProductAttributeRecyclerview)?.adapter?.itemCount == 1 }
        activity.type(R.id.editProductName, "Shirt XL")
        activity.click(R.id.editProductSave)
        // Waits for the copy and for an attribute of it with a non-empty value, since these are
        // saved one after the other.
        waitUntil { store.products.any { it["name"] == "Shirt XL" && store.attributes.any { a -> a["shop_product_id"] == it["id"].toString() && a["value"] != "" } } }
        val copy = product("Shirt XL")
        // The two copied values are stored together as "Red Blue".
        assertEquals(listOf(500.0, "Red Blue"), listOf(copy["selling_price"], store.attributes.first { it["shop_product_id"] == copy["id"].toString() }["value"]))
    }

    // Deleting a product drops its own local rows only, also when an attribute value id of it equals another product's id.
    @Test
    fun deleteFromEdit() {
        // The loop repeats until the last attribute value id falls below Sugar's product id, so
        // that the count sugar - valueId below is at least 1.
        var sugar: Int
        var valueId: Int
        do {
            sugar = seed(shopId, "Sugar", "90", "2", "40")
            seed(shopId, "Probe", "1", "1", "1", "{\"Size\":[\"S\"]}")
            valueId = store.attributeValues.last()["id"] as Int
        } while (valueId >= sugar)
        // Rice gets sugar - valueId values. With ids handed out in sequence, for example sugar 10
        // and valueId 7, its values take ids 8, 9 and 10, so the last one equals Sugar's id.
        seed(shopId, "Rice", "60", "3", "50", "{\"Size\":[" + (1..sugar - valueId).joinToString(",") { "\"S$it\"" } + "]}")
        val lists = open()
        // The loop may have seeded several Sugars and Probes, so the expected row count is read
        // from the store.
        list(lists, store.products.count { it["shop_id"] == shopId })
        // Takes Rice as the list fragment holds it, to pass it as the "product" extra for the
        // details screen.
        val rice = (lists.supportFragmentManager.fragments[0] as ProductListFragement).mainList.first { it.name == "Rice" }
        val details = open(Intent().putExtra("details", true).putExtra("product", rice))
        waitUntil { text(details, R.id.productDetailsName) == "Rice" }
        details.click(R.id.productDetailsEdit)
        waitUntil { details.findViewById<View>(R.id.editProductDelete) != null }
        details.click(R.id.editProductDelete)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val dao = ProductDatabase.getDatabase(app).productDao()
        // The local row is removed asynchronously, so the test polls the DAO until Rice is gone.
        waitUntil { runBlocking { dao.getAllProductSuspend("$shopId").none { it.name == "Rice" } } }
        Thread.sleep(300)
        assertTrue(store.products.none { it["name"] == "Rice" && it["shop_id"] == shopId })
        // Sugar, whose id matches one of Rice's attribute value ids, must still be in the local
        // database.
        assertTrue(runBlocking { dao.getAllProductSuspend("$shopId").any { it.id == "$sugar" } })
    }
}
