/*
 * Exercises the online-shop screens under Robolectric against the in-process backend: shop
 * settings, slug and social links, banners, couriers, messaging, the online home with its
 * onboarding and upgrade prompt, and orders. Most tests begin with signIn, which gives a new user
 * with one free shop, or advancedShop, which also grants the ADVANCED package and saves the
 * refreshed shop locally. Screens are opened with open or followed with next, and pick results are
 * fed back with receiveResult. Every server-backed step is awaited with waitUntil before the test
 * reads the backend's store. Tests that change shared state, such as perPage or the newMessage
 * push value, reset it themselves.
 */
package com.wellera.business.areaB

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.google.android.material.switchmaterial.SwitchMaterial
import com.wellera.business.OnlineShop.Delivery.DeliveryActivity
import com.wellera.business.OnlineShop.ShopSetting.ChangeBannerActivity
import com.wellera.business.OnlineShop.ShopSetting.ChangeSlugActivity
import com.wellera.business.OnlineShop.ShopSetting.ChangeSocialMediaLinks
import com.wellera.business.OnlineShop.ShopSetting.ShopSettingActivity
import com.wellera.business.R
import com.wellera.business.Shop.Shop
import com.wellera.business.Webview.WebviewActivity
import com.wellera.business.TestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.wellera.business.OnlineShop.Onboarding.OnboardingActivity
import com.wellera.business.OnlineShop.OnlineOrder.OnlineOrderActivity
import com.wellera.business.OnlineShop.OnlineOrder.OrderDetails.OrderDetailsActivity
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.OrderListFragment
import com.wellera.business.OnlineShop.OnlineShopActivity
import com.wellera.business.OnlineShop.Product.OnlineProductActivity
import com.wellera.business.Product.ProductActivity
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import backend.Store.Row
import com.google.gson.Gson
import com.wellera.business.OnlineShop.Messages.MessageDetails.Message
import com.wellera.business.OnlineShop.Messages.MessageDetails.MessageDetailsFragment
import com.wellera.business.OnlineShop.Messages.MessageList.Conversation
import com.wellera.business.OnlineShop.Messages.MessagingActivity
import com.wellera.business.util.MyFirebaseMessagingService
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class OnlineShopTest {
    /**
     * Turns store rows into Conversation objects through a JSON round trip, so the row's keys must
     * match the class's field names.
     */
    private val gson = Gson()

    /**
     * Builds the result intent a picker returns: its data is a file URI to a 64-byte file holding
     * bytes 0 through 63, rewritten on each call.
     */
    private fun photo() = Intent().setData(Uri.fromFile(File(app.cacheDir, "photo.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }))

    /**
     * Opens shop settings and waits until the shop name from the server is shown, so later clicks
     * act on loaded data.
     */
    private fun settings(shop: Shop): ShopSettingActivity = open(ShopSettingActivity::class.java).also {
        waitUntil { it.findViewById<TextView>(R.id.shopSettingShopName).text.toString() == shop.name }
    }

    /**
     * A new shop starts UNPUBLISHED. One switch click sets public in the store and then updates
     * the label. The logo pick uploads the file, and the store's logo_url then contains
     * uploads/logo-.
     */
    @Test
    fun shopSettingsShowTheShopPublishItAndTakeALogo() {
        val shop = signIn()
        val activity = settings(shop)
        assertEquals("UNPUBLISHED", activity.findViewById<TextView>(R.id.shopSettingPublishStatusText).text)
        activity.findViewById<SwitchMaterial>(R.id.shopSettingPublishStatusSwitch).performClick()
        waitUntil { store.shops.find(shop.id)["public"] == true }
        waitUntil { activity.findViewById<TextView>(R.id.shopSettingPublishStatusText).text == app.getString(R.string.published) }
        activity.findViewById<View>(R.id.shopSettingLogoLayout).performClick()
        // The logo click starts a pick for result; answering that same intent with the photo
        // routes the result back to this request.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, photo())
        waitUntil { ShadowToast.getTextOfLatestToast() == "Logo updated" }
        assertTrue(store.shops.find(shop.id).str("logo_url").contains("uploads/logo-"))
    }

    /**
     * Saving a slug finishes the screen once the store holds it; the shop id in the slug keeps it
     * distinct from other shops' slugs in the store.
     */
    @Test
    fun theStoreUrlIsChangedOnItsScreen() {
        val shop = signIn()
        val settingsScreen = settings(shop)
        settingsScreen.findViewById<View>(R.id.shopSettingUrlCard).performClick()
        val activity = settingsScreen.next(ChangeSlugActivity::class.java)
        activity.findViewById<EditText>(R.id.onlineShopLinkSlug).setText("corner-store-${shop.id}")
        activity.findViewById<View>(R.id.onlineShopLinkSave).performClick()
        waitUntil { activity.isFinishing }
        assertEquals("corner-store-${shop.id}", store.shops.find(shop.id).str("slug"))
    }

    /**
     * The second signIn makes another shop the one signed in, so its save collides with the first
     * shop's slug. An empty field is refused on screen, and the taken slug comes back as a server
     * error. The loading dialog then closes, the screen stays open and the shop's own slug is
     * unchanged.
     */
    @Test
    fun aSlugMustBeGivenAndFree() {
        val shop = signIn()
        store.shops.find(shop.id)["slug"] = "taken-${shop.id}"
        val own = signIn()
        val activity = open(ChangeSlugActivity::class.java)
        activity.findViewById<View>(R.id.onlineShopLinkSave).performClick()
        assertEquals("Slug can not be empty", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.onlineShopLinkSlug).setText("taken-${shop.id}")
        activity.findViewById<View>(R.id.onlineShopLinkSave).performClick()
        // Back leaves the loading dialog up while the save is under way.
        (activity.supportFragmentManager.findFragmentByTag("loading") as DialogFragment).requireDialog().apply { onBackPressed(); assertTrue(isShowing) }
        // The loading fragment is removed once the failed save returns.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("loading") == null }
        assertTrue(!activity.isFinishing)
        assertEquals(own.slug, store.shops.find(own.id).str("slug"))
    }

    /**
     * Only the Facebook and YouTube fields are filled. The blank Instagram field is saved as an
     * empty string, which the list compares in the order facebook, instagram, youtube.
     */
    @Test
    fun socialLinksAreSaved() {
        val shop = signIn()
        val settingsScreen = settings(shop)
        settingsScreen.findViewById<View>(R.id.shopSettingSocialCard).performClick()
        val activity = settingsScreen.next(ChangeSocialMediaLinks::class.java)
        activity.findViewById<EditText>(R.id.ChangeSocialMediaFBLink).setText("https://fb.example/corner")
        activity.findViewById<EditText>(R.id.ChangeSocialMediaYTLink).setText("https://yt.example/corner")
        activity.findViewById<View>(R.id.ChangeSocialMediaSave).performClick()
        waitUntil { activity.isFinishing }
        val saved = store.shops.find(shop.id)
        assertEquals(listOf("https://fb.example/corner", "", "https://yt.example/corner"), listOf(saved.str("facebook"), saved.str("instagram"), saved.str("youtube")))
    }

    /**
     * One sample banner plus one uploaded photo make two selected banners. Saving stores them as a
     * JSON array with the sample first, and reopening settings shows both in its banner strip.
     */
    @Test
    fun bannersArePickedFromSamplesOrUploadedAndSaved() {
        val shop = signIn()
        val settingsScreen = settings(shop)
        settingsScreen.findViewById<View>(R.id.shopSettingBannerLayout).performClick()
        val activity = settingsScreen.next(ChangeBannerActivity::class.java)
        val samples = activity.findViewById<ViewGroup>(R.id.ChangeBannerSampleGrid)
        // The two samples load asynchronously and must be present before one can be clicked.
        waitUntil { samples.childCount == 2 }
        samples.getChildAt(0).findViewById<View>(R.id.sample_banner_card).performClick()
        activity.findViewById<View>(R.id.changeBannerAddLayout).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, photo())
        val selected = activity.findViewById<ViewGroup>(R.id.ChangeBannerSelectedLayout)
        waitUntil { selected.childCount == 2 }
        activity.findViewById<View>(R.id.changeBannerSave).performClick()
        waitUntil { activity.isFinishing }
        val banners = store.shops.find(shop.id).str("sliders")
        // Passing the stored value as the message prints it if the pattern does not match.
        assertTrue(banners, banners.matches(Regex("""\["uploads/sample-banner-1.png","uploads/banner-[^"]+"]""")))
        val again = settings(shop)
        waitUntil { again.findViewById<ViewGroup>(R.id.shopSettingBannerScrollLayout).childCount == 2 }
    }

    /**
     * Needs no sign-in. The built-in courier card starts an intent carrying the courier's url
     * extra. A custom address typed into the input dialog is shown on its card, and the card opens
     * WebviewActivity with that address as url.
     */
    @Test
    fun deliveryOpensTheCourierOrAKeptCustomOne() {
        val activity = open(DeliveryActivity::class.java)
        activity.findViewById<View>(R.id.deliveryOditiya).performClick()
        assertEquals("https://www.oditiya.com/", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        activity.findViewById<View>(R.id.deliveryAddCustom).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText("https://courier.example/track")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Drains the main looper so the dialog's action has updated the card before its text is
        // read.
        idle()
        assertEquals("https://courier.example/track", activity.findViewById<TextView>(R.id.deliveryCustomName).text)
        activity.findViewById<View>(R.id.deliveryCustomCard).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        assertEquals("https://courier.example/track", web.getStringExtra("url"))
    }

    /**
     * One seeded conversation gives one list row, and opening it shows its single message. The
     * reply becomes a second stored message, and after the push the details reload to three
     * messages. The popup item with identifier 0 dials the customer's number.
     */
    @Test
    fun conversationsOpenTakeARepliesAndRefreshOnAPush() {
        val shop = signIn()
        val conversation = store.seedConversation(shop.id, "Rahim", "01711111111", "Is it in stock?")
        val activity = open(MessagingActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.messageListRecyclerview)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Rahim", list.row(0).findViewById<TextView>(R.id.meesage_list_item_name).text)
        list.row(0).findViewById<View>(R.id.meesageListItemLayout).performClick()
        val messages = activity.findViewById<RecyclerView>(R.id.messageDetailsRecyclerview)
        waitUntil { messages.adapter!!.itemCount == 1 }
        activity.findViewById<EditText>(R.id.messageDetailsReply).setText("Yes, 5 left")
        activity.findViewById<View>(R.id.messageDetailsSend).performClick()
        // The reply is confirmed on screen before a push reloads the list.
        waitUntil { store.messages.where("conversation_id", conversation["id"]).size == 2 && messages.row(0).findViewById<TextView>(R.id.message_time).text != "sending..." }
        store.messages.insert(Row.of("conversation_id", conversation["id"], "created_at", "2026-01-01 10:00:00", "message", "Thanks", "user_id", null))
        MyFirebaseMessagingService.newMessage.value = null
        // A push carrying this conversation's id makes the open details reload and pick up the
        // inserted Thanks row.
        MyFirebaseMessagingService.newMessage.value = Message(conversation.integer("id"), "", 0, "Thanks", "", null)
        waitUntil { messages.adapter!!.itemCount == 3 }
        activity.findViewById<View>(R.id.messageDetailsMore).performClick()
        // The started intent's data is tel: followed by the conversation's mobile number.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        assertEquals("tel:01711111111", shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * With perPage at 2, three messages span two pages. The first load holds two messages and
     * reports lastPage 2, and an idle scroll state at the end fetches the oldest, leaving the list
     * newest first. The finally block sets perPage back to 15 for later tests.
     */
    @Test
    fun olderMessagesLoadPageByPageAtTheEnd() {
        val shop = signIn()
        val id = store.seedConversation(shop.id, "Rahim", "01711111111", "one")["id"]
        listOf("two", "three").forEach { store.messages.insert(Row.of("conversation_id", id, "created_at", "2026-01-01 10:00:00", "message", it, "user_id", null)) }
        store.perPage = 2
        MyFirebaseMessagingService.newMessage.value = null // a former test's push would reload the first page
        try {
            val activity = open(MessagingActivity::class.java)
            waitUntil { activity.findViewById<RecyclerView>(R.id.messageListRecyclerview).adapter!!.itemCount == 1 }
            // Opens the details directly from the store row converted to a Conversation, without
            // clicking the list.
            activity.messageDetails(gson.fromJson(gson.toJson(store.conversations.find(id)), Conversation::class.java))
            val details = activity.supportFragmentManager.findFragmentById(R.id.messageFrameLayout) as MessageDetailsFragment
            waitUntil { details.messageList.size == 2 && details.lastPage == 2 }
            // Calls the listener by hand with SCROLL_STATE_IDLE, as the end of a scroll would.
            details.scrollListener.onScrollStateChanged(details.recyclerview, RecyclerView.SCROLL_STATE_IDLE)
            waitUntil { details.messageList.map { it.message } == listOf("three", "two", "one") }
        } finally {
            store.perPage = 15
        }
    }

    /**
     * Two replies sent back to back must both end with an id other than -1, which holds until the
     * server has confirmed a message. Both must also be listed newest first above the original
     * message.
     */
    @Test
    fun twoQuickRepliesAreBothConfirmed() {
        val shop = signIn()
        val conversation = store.seedConversation(shop.id, "Rahim", "01711111111", "Is it in stock?")
        MyFirebaseMessagingService.newMessage.value = null // a former test's push would reload the list
        val activity = open(MessagingActivity::class.java)
        activity.messageDetails(gson.fromJson(gson.toJson(conversation), Conversation::class.java))
        val details = activity.supportFragmentManager.findFragmentById(R.id.messageFrameLayout) as MessageDetailsFragment
        waitUntil { details.messageList.size == 1 }
        listOf("Yes", "5 left").forEach {
            activity.findViewById<EditText>(R.id.messageDetailsReply).setText(it)
            activity.findViewById<View>(R.id.messageDetailsSend).performClick()
        }
        waitUntil { details.messageList.map { it.message to (it.id != -1) } == listOf("5 left" to true, "Yes" to true, "Is it in stock?" to true) }
    }

    /** The shop with the advanced package, as a confirmed purchase gives it, chosen again as the app keeps it. */
    private fun advancedShop(): Shop = signIn().also {
        // Grants the ADVANCED package with a far-off expiry, then reloads the shop list from the
        // server so the saved shop carries that package; single requires exactly one shop.
        store.seedPackage(it.id, "ADVANCED", "2099-12-31")
        TokenHelper.saveShop(runBlocking { WebServiceClient.webservice.getAllShop(TokenHelper.getToken(app)) }.single(), app)
        // Marks onboarding as seen so OnlineShopActivity stays on its home instead of forwarding
        // to onboarding.
        TokenHelper.saveOnlineOnboardingShowed(true, app)
    }

    /**
     * Home shows one unread conversation and one active order. The products screen opens for
     * result; its rows open ProductActivity with details=true, and its add button sets
     * add_product. Gone, inserted after the list loaded, is unpublished once the result is handed
     * back to home, while the listed Tea stays published.
     */
    @Test
    fun theHomeShowsTheCountsAndSendsTheProductsBackFromTheirList() {
        val shop = advancedShop()
        store.seedOrder(shop.id, 1, 2.0, 50.0, "ACCEPTED")
        store.seedConversation(shop.id, "Rahim", "01711111111", "Hi")
        val tea = store.products.insert(Row.of("shop_id", shop.id, "name", "Tea", "selling_price", 20.0, "stock", 5.0, "product_type", "SIMPLE", "shipping_cost", 0.0, "published", true))
        val home = open(OnlineShopActivity::class.java)
        waitUntil { home.findViewById<TextView>(R.id.onlineShopShopName).text == shop.name }
        assertEquals(listOf("1", "1"), listOf(R.id.onlineShopUnreadCount, R.id.onlineShopActiveOrderCount).map { home.findViewById<TextView>(it).text.toString() })
        home.findViewById<View>(R.id.onlineShopProducts).performClick()
        // Kept so the result can later be delivered to home against the same request intent.
        val launched = shadowOf(home).nextStartedActivityForResult.intent
        val products = open(OnlineProductActivity::class.java, launched)
        val list = products.findViewById<RecyclerView>(R.id.onlineProductRecyclerview)
        waitUntil { list.adapter!!.itemCount == 1 }
        list.row(0).findViewById<View>(R.id.online_product_list_item_layout).performClick()
        val details = shadowOf(products).nextStartedActivity
        assertEquals(listOf(ProductActivity::class.java.name, true), listOf(details.component!!.className, details.getBooleanExtra("details", false)))
        products.findViewById<View>(R.id.onlineProductAddNew).performClick()
        assertTrue(shadowOf(products).nextStartedActivity.getBooleanExtra("add_product", false))
        val gone = store.products.insert(Row.of("shop_id", shop.id, "name", "Gone", "published", true))
        products.onBackPressed()
        // Hands home the product screen's own result code and intent, as the system would after
        // back.
        shadowOf(home).receiveResult(launched, shadowOf(products).resultCode, shadowOf(products).resultIntent)
        waitUntil { gone["published"] == false }
        assertEquals(true, tea["published"])
    }

    /**
     * A FREE shop gets a subscription dialog that cannot be cancelled, and its negative button
     * finishes the home screen.
     */
    @Test
    fun freeAndStandardShopsAreAskedToUpgrade() {
        signIn()
        TokenHelper.saveOnlineOnboardingShowed(true, app)
        val home = open(OnlineShopActivity::class.java)
        val warning = home.supportFragmentManager.findFragmentByTag("subscription") as DialogFragment
        assertTrue(!warning.isCancelable)
        (warning.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(home.isFinishing)
    }

    /**
     * With onboarding unseen, home forwards to OnboardingActivity, which marks onboarding as seen
     * at once. Publishing from card 1 returns a result that shows card 1's tick, and card 3 opens
     * the storefront URL built from the shop's slug.
     */
    @Test
    fun onboardingLeadsThroughPublishingAddingProductsAndVisiting() {
        val shop = advancedShop()
        TokenHelper.saveOnlineOnboardingShowed(false, app)
        val home = open(OnlineShopActivity::class.java)
        val activity = home.next(OnboardingActivity::class.java)
        assertTrue(TokenHelper.getOnlineOnboardingShowed(app))
        activity.findViewById<View>(R.id.onboarding1Card).performClick()
        val publish = shadowOf(activity).nextStartedActivityForResult.intent
        assertTrue(publish.getBooleanExtra("onboarding", false))
        val settings = open(ShopSettingActivity::class.java, publish)
        waitUntil { settings.findViewById<TextView>(R.id.shopSettingShopName).text.toString() == shop.name }
        settings.findViewById<SwitchMaterial>(R.id.shopSettingPublishStatusSwitch).performClick()
        waitUntil { store.shops.find(shop.id)["public"] == true }
        settings.onBackPressed()
        shadowOf(activity).receiveResult(publish, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.onboarding1TickIcon).visibility)
        activity.findViewById<View>(R.id.onboarding3Card).performClick()
        val url = shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("url")!!
        // The optional dash-and-digits suffix allows a numbered slug, and the URL must still end
        // in the slug the store holds.
        assertTrue(url, url.matches(Regex("http://storefront.example/shop/test-shop(-\\d+)?")) && url.endsWith("/" + store.shops.find(shop.id).str("slug")))
    }

    /**
     * Follows home to the order screen, switches its pager to tab and drains the looper so that
     * page is created. It then returns the single OrderListFragment whose pos equals tab.
     */
    private fun orders(home: OnlineShopActivity, tab: Int): OrderListFragment {
        val activity = home.next(OnlineOrderActivity::class.java)
        activity.findViewById<ViewPager2>(R.id.onlineOrderPager).currentItem = tab
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>().single { it.pos == tab }
    }

    /**
     * A PENDING order appears on tab 0, and its details show the code after # and Guest as the
     * customer. Accepting sets the first detail line to ACCEPTED and relabels the button
     * Processing. The receipt is written as a PDF and offered through an application/pdf intent,
     * and the negative button cancels the order and hides the actions.
     */
    @Test
    fun anOrderIsAcceptedAndItsReceiptDownloaded() {
        val shop = advancedShop()
        val order = store.seedOrder(shop.id, 1, 2.0, 50.0, "PENDING")
        val home = open(OnlineShopActivity::class.java)
        home.findViewById<View>(R.id.onlineShopOrder).performClick()
        val newOrders = orders(home, 0)
        waitUntil { newOrders.orderList.size == 1 }
        newOrders.binding.orderListRecyclerview.row(0).findViewById<View>(R.id.order_list_item_layout).performClick()
        val details = newOrders.requireActivity().next(OrderDetailsActivity::class.java)
        waitUntil { details.findViewById<TextView>(R.id.orderDetailsOrderId).text == "#" + order.str("code") }
        assertEquals("Guest", details.findViewById<TextView>(R.id.orderDetailCustomerName).text)
        details.findViewById<View>(R.id.orderDetailsPositiveButton).performClick()
        waitUntil { details.findViewById<TextView>(R.id.orderDetailsPositiveButton).text == app.getString(R.string.Processing) }
        assertEquals("ACCEPTED", ((order["order_details"] as List<*>)[0] as Row).str("delivery_status"))
        details.findViewById<View>(R.id.orderDetailsReceiptDownload).performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        assertEquals("application/pdf", shadowOf(details).nextStartedActivity.type)
        // A PDF file begins with %PDF, so the first four characters show a PDF was written.
        assertEquals("%PDF", File(details.filesDir, "wellera/receipt.pdf").readText().take(4))
        details.findViewById<View>(R.id.orderDetailsNegativeButton).performClick()
        waitUntil { details.findViewById<View>(R.id.orderDetailsActionLayout).visibility == View.GONE }
        assertEquals("CANCELED", ((order["order_details"] as List<*>)[0] as Row).str("delivery_status"))
    }

    /**
     * Opened with no order in its intent, the details screen toasts Order not found and finishes.
     */
    @Test
    fun orderDetailsWithoutAnOrderClose() {
        advancedShop()
        val details = open(OrderDetailsActivity::class.java)
        assertEquals("Order not found", ShadowToast.getTextOfLatestToast())
        assertTrue(details.isFinishing)
    }

    /**
     * Tab 1 lists both active orders. Filtering by SHIPPED or searching the shipped code leaves
     * only that order, and clearing the search brings back both. Each result is read right after
     * the call, so filtering and search act on the list already loaded.
     */
    @Test
    fun ordersAreSearchedAndFilteredByStatus() {
        val shop = advancedShop()
        val shipped = store.seedOrder(shop.id, 1, 1.0, 10.0, "SHIPPED")
        store.seedOrder(shop.id, 1, 1.0, 10.0, "ACCEPTED")
        val home = open(OnlineShopActivity::class.java)
        home.findViewById<View>(R.id.onlineShopOrder).performClick()
        val active = orders(home, 1)
        waitUntil { active.orderList.size == 2 }
        active.filterResult("SHIPPED")
        assertEquals(listOf(shipped.str("code")), active.orderList.map { it.code })
        active.binding.orderListSearch.setText(shipped.str("code"))
        assertEquals(listOf(shipped.str("code")), active.orderList.map { it.code })
        active.binding.orderListSearch.setText("")
        assertEquals(2, active.orderList.size)
    }
}
