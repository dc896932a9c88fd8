/*
 * Exercises the shop screens under Robolectric: choosing a shop from the list, creating one
 * through the register form, editing it, managing shops, and the logout that follows a refused
 * session. Each test signs in first, then opens ShopActivity with extras that select the screen:
 * "register", "EDIT" with a "shop", or none for the list. It then acts on views and checks the
 * next started activity and the records in store. pick and latestDialogTexts read the most
 * recently shown dialog, so each must run right after the click that opens the dialog it means.
 */
package com.wellera.business.areaB

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.R
import com.wellera.business.Shop.EditShop.EditShopFragment
import com.wellera.business.Shop.ShopActivity
import com.wellera.business.Shop.ShopDatabase
import com.wellera.business.Shop.ShopList.ShopListFragment
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.Welcome.WelcomeActivity
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking
import com.wellera.business.TestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    /**
     * The default intent carries no extras, so the activity opens on its shop list.
     */
    private fun shops(intent: Intent = Intent(app, ShopActivity::class.java)) = open(ShopActivity::class.java, intent)

    /**
     * The "register" extra makes the activity open on the create form.
     */
    private fun register() = shops(Intent(app, ShopActivity::class.java).putExtra("register", true))

    /**
     * Returns whichever fragment currently fills shopFrameLayout; the !! fails the test at once
     * when none is attached.
     */
    private fun ShopActivity.shown() = supportFragmentManager.findFragmentById(R.id.shopFrameLayout)!!

    /**
     * Collects the text of every TextView that views finds under the latest dialog's decor view,
     * so a test can look for a message anywhere in it.
     */
    private fun latestDialogTexts() = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps a row of the latest searchable dialog. */
    private fun pick(position: Int) {
        // single() throws unless the dialog holds exactly one ListView, which keeps a tap from
        // landing in the wrong list.
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ListView>().single().performItemClick(null, position, 0)
        // Lets the click's follow-up work run before the next dialog or assertion is examined.
        idle()
    }

    /**
     * Fills every field the create form requires. Type comes from row 0 of the "dropdown" dialog
     * fragment. Three searchable dialogs then open one after another from the division field,
     * picked at rows 0, 0 and 1. The last pick is the area that the create test reads back as
     * Mirpur, stored as area 2.
     */
    private fun fillCreateForm(activity: ShopActivity, name: String) {
        activity.findViewById<EditText>(R.id.createShopName).setText(name)
        activity.findViewById<View>(R.id.createShopType).performClick()
        idle()
        // The type dropdown lives in the shown fragment's child fragment manager, not the
        // activity's, so it is found there by its tag.
        val typeDialog = activity.shown().childFragmentManager.findFragmentByTag("dropdown") as DialogFragment
        typeDialog.dialog!!.findViewById<RecyclerView>(R.id.dropDownDialogRecyclerview).row(0).findViewById<View>(R.id.dropdown_item_layout).performClick()
        idle()
        activity.findViewById<View>(R.id.createShopDivision).performClick()
        pick(0)
        pick(0)
        pick(1)
        // The address is set last; it needs no dialog.
        activity.findViewById<EditText>(R.id.createShopAddress).setText("House 5, Road 2")
    }

    @Test
    fun pickingAShopOpensItsDashboard() {
        // signIn returns the signed-in shop, whose id and name the list row and the dashboard
        // intent must match.
        val shop = signIn()
        val activity = shops()
        val list = activity.findViewById<RecyclerView>(R.id.shopListRecyclerview)
        // Waits until the loaded list holds exactly this one shop, so row 0 is known to be it.
        waitUntil { (activity.shown() as ShopListFragment).shopList.map { it.id } == listOf(shop.id) }
        assertEquals(shop.name, (list.row(0).findViewById<TextView>(R.id.shopListItemName)).text)
        list.row(0).findViewById<View>(R.id.shopListItemLayout).performClick()
        // Tapping a row starts the dashboard with the shop id as "sid" and "shop_list" set. It
        // also stores the shop through TokenHelper, which the last assertion reads back.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertEquals(shop.id, next.getIntExtra("sid", 0))
        assertTrue(next.getBooleanExtra("shop_list", false))
        assertEquals(shop.id, TokenHelper.getShop(app).id)
    }

    @Test
    fun createShopSendsTheFormAndOpensTheDashboard() {
        signIn()
        val activity = register()
        fillCreateForm(activity, "Corner Store")
        assertEquals("Mirpur", activity.findViewById<TextView>(R.id.createShopArea).text)
        // Turning the switch on is what makes the created shop's "public" field true.
        activity.findViewById<SwitchMaterial>(R.id.createShopSwitch).isChecked = true
        activity.findViewById<View>(R.id.createShopButton).performClick()
        // Creation finishes asynchronously, so the test waits for the started activity before
        // reading it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("register", false))
        val created = store.shops.first("name", "Corner Store")
        // Type 1 comes from dropdown row 0, and area 2 from row 1 of the last searchable dialog.
        assertEquals(listOf(1, 2, true), listOf(created.integer("type"), created.integer("area"), created["public"]))
        // The new shop's id must be saved as the current shop.
        assertEquals(created.integer("id"), TokenHelper.getShopID(app))
    }

    @Test
    fun createShopNeedsEveryRequiredField() {
        signIn()
        val activity = register()
        activity.findViewById<EditText>(R.id.createShopName).setText("Nameless Corner")
        // Only the name is filled; type, area and address stay empty, so the form refuses with a
        // toast.
        activity.findViewById<View>(R.id.createShopButton).performClick()
        assertEquals(app.getString(R.string.fill_out_all_field), ShadowToast.getTextOfLatestToast())
        // The refusal happens before any request, so no shop of that name reaches the store.
        assertNull(store.shops.first("name", "Nameless Corner"))
    }

    @Test
    fun aNameLikeAnyOwnShopAsksFirst() {
        val shop = signIn()
        // Adds a second shop straight through the web service; the cast fails the test unless the
        // call succeeded.
        runBlocking { WebServiceClient.webservice.addShop(TokenHelper.getToken(app), "Karim Traders", "2", "Gazipur", 0f, 0f, 1, 1, 3, 0f, null, null, null, false) as NetworkResponse.Success }
        val activity = shops()
        // Two shops must be listed before the add button is used, so the name check has more than
        // one shop to compare against.
        waitUntil { (activity.shown() as ShopListFragment).shopList.size == 2 }
        activity.findViewById<View>(R.id.shopListAddShop).performClick()
        idle()
        // Reuses the signed-in shop's own name, which must trigger the similar-name question
        // instead of creating a shop.
        fillCreateForm(activity, shop.name)
        Thread.sleep(300)
        activity.findViewById<View>(R.id.createShopButton).performClick()
        assertTrue(app.getString(R.string.shop_with_similar_name) in latestDialogTexts())
    }

    @Test
    fun editShopSavesTheChangesAndCloses() {
        val shop = signIn()
        // The "EDIT" extra with the shop parcel opens the edit form already filled from that shop.
        val activity = shops(Intent(app, ShopActivity::class.java).putExtra("EDIT", true).putExtra("shop", shop))
        val name = activity.findViewById<EditText>(R.id.editShopName)
        assertEquals(shop.name, name.text.toString())
        name.setText("Renamed Shop")
        activity.findViewById<EditText>(R.id.editShopVat).setText("7.5")
        activity.findViewById<View>(R.id.editShopButton).performClick()
        waitUntil { activity.isFinishing }
        val saved = store.shops.find(shop.id)
        // The VAT text "7.5" is stored as the number 7.5 in "vat_percent".
        assertEquals(listOf("Renamed Shop", 7.5), listOf(saved.str("name"), saved.dbl("vat_percent")))
        assertEquals("Shop updated", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editShopMovesToAnotherAreaOfItsDistrict() {
        val shop = signIn()
        val activity = shops(Intent(app, ShopActivity::class.java).putExtra("EDIT", true).putExtra("shop", shop))
        activity.findViewById<View>(R.id.editShopArea).performClick()
        // Row 1 of the area dialog is Mirpur, which is stored as area 2.
        pick(1)
        assertEquals("Mirpur", activity.findViewById<TextView>(R.id.editShopArea).text)
        activity.findViewById<View>(R.id.editShopButton).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(2, store.shops.find(shop.id).integer("area"))
    }

    @Test
    fun manageShopsEditsOrPointsToSupport() {
        val shop = signIn()
        val activity = shops()
        activity.findViewById<View>(R.id.shopListManageShop).performClick()
        idle()
        // On the manage screen the shown fragment's root view is itself the RecyclerView.
        val list = activity.shown().view as RecyclerView
        waitUntil { list.adapter!!.itemCount == 1 }
        // Delete is not carried out; the dialog it opens tells the user to contact support.
        list.row(0).findViewById<View>(R.id.manageShopListItemDelete).performClick()
        assertTrue("Please contact support" in latestDialogTexts())
        list.row(0).findViewById<View>(R.id.manageShopListItemEdit).performClick()
        idle()
        assertTrue(activity.shown() is EditShopFragment)
        assertEquals(shop.name, activity.findViewById<EditText>(R.id.editShopName).text.toString())
        // Back must leave the edit form and return to the manage list.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.shown().view is RecyclerView)
    }

    @Test
    fun aRefusedSessionLogsOutAndEmptiesTheShops() {
        val shop = signIn()
        // Puts the shop into the local database so the test can see it being emptied.
        runBlocking { ShopDatabase.getDatabase(app).shopDao().insert(shop) }
        // The server rejects this token, so the create request below fails as an unauthorised
        // session.
        TokenHelper.saveToken("expired", app)
        val activity = register()
        fillCreateForm(activity, "Corner Store")
        activity.findViewById<View>(R.id.createShopButton).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Logging out clears the saved token to an empty string.
        assertEquals("", TokenHelper.getToken(app))
        // The local shops are cleared asynchronously, so the test polls until the table is empty.
        waitUntil { runBlocking { ShopDatabase.getDatabase(app).shopDao().getAllShopsSuspend() }.isEmpty() }
    }
}
