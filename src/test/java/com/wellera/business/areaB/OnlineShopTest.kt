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
    private val gson = Gson()

    private fun photo() = Intent().setData(Uri.fromFile(File(app.cacheDir, "photo.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }))

    private fun settings(shop: Shop): ShopSettingActivity = open(ShopSettingActivity::class.java).also {
        waitUntil { it.findViewById<TextView>(R.id.shopSettingShopName).text.toString() == shop.name }
    }

    @Test
    fun shopSettingsShowTheShopPublishItAndTakeALogo() {
        val shop = signIn()
        val activity = settings(shop)
        assertEquals("UNPUBLISHED", activity.findViewById<TextView>(R.id.shopSettingPublishStatusText).text)
        activity.findViewById<SwitchMaterial>(R.id.shopSettingPublishStatusSwitch).performClick()
        waitUntil { store.shops.find(shop.id)["public"] == true }
        waitUntil { activity.findViewById<TextView>(R.id.shopSettingPublishStatusText).text == app.getString(R.string.published) }
        activity.findViewById<View>(R.id.shopSettingLogoLayout).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, photo())
        waitUntil { ShadowToast.getTextOfLatestToast() == "Logo updated" }
        assertTrue(store.shops.find(shop.id).str("logo_url").contains("uploads/logo-"))
    }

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
        waitUntil { activity.supportFragmentManager.findFragmentByTag("loading") == null }
        assertTrue(!activity.isFinishing)
        assertEquals(null, store.shops.find(own.id).str("slug"))
    }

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

    @Test
    fun bannersArePickedFromSamplesOrUploadedAndSaved() {
        val shop = signIn()
        val settingsScreen = settings(shop)
        settingsScreen.findViewById<View>(R.id.shopSettingBannerLayout).performClick()
        val activity = settingsScreen.next(ChangeBannerActivity::class.java)
        val samples = activity.findViewById<ViewGroup>(R.id.ChangeBannerSampleGrid)
        waitUntil { samples.childCount == 2 }
        samples.getChildAt(0).findViewById<View>(R.id.sample_banner_card).performClick()
        activity.findViewById<View>(R.id.changeBannerAddLayout).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, photo())
        val selected = activity.findViewById<ViewGroup>(R.id.ChangeBannerSelectedLayout)
        waitUntil { selected.childCount == 2 }
        activity.findViewById<View>(R.id.changeBannerSave).performClick()
        waitUntil { activity.isFinishing }
        val banners = store.shops.find(shop.id).str("sliders")
        assertTrue(banners, banners.matches(Regex("""\["uploads/sample-banner-1.png","uploads/banner-[^"]+"]""")))
        val again = settings(shop)
        waitUntil { again.findViewById<ViewGroup>(R.id.shopSettingBannerScrollLayout).childCount == 2 }
    }

    @Test
    fun deliveryOpensTheCourierOrAKeptCustomOne() {
        val activity = open(DeliveryActivity::class.java)
        activity.findViewById<View>(R.id.deliveryOditiya).performClick()
        assertEquals("https://www.oditiya.com/", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        activity.findViewById<View>(R.id.deliveryAddCustom).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText("https://courier.example/track")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertEquals("https://courier.example/track", activity.findViewById<TextView>(R.id.deliveryCustomName).text)
        activity.findViewById<View>(R.id.deliveryCustomCard).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        assertEquals("https://courier.example/track", web.getStringExtra("url"))
    }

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
        waitUntil { store.messages.where("conversation_id", conversation["id"]).size == 2 }
        store.messages.insert(Row.of("conversation_id", conversation["id"], "created_at", "2026-01-01 10:00:00", "message", "Thanks", "user_id", null))
        MyFirebaseMessagingService.newMessage.value = null
        MyFirebaseMessagingService.newMessage.value = Message(conversation.integer("id"), "", 0, "Thanks", "", null)
        waitUntil { messages.adapter!!.itemCount == 3 }
        activity.findViewById<View>(R.id.messageDetailsMore).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        assertEquals("tel:01711111111", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun olderMessagesLoadPageByPageAtTheEnd() {
        val shop = signIn()
        val id = store.seedConversation(shop.id, "Rahim", "01711111111", "one")["id"]
        listOf("two", "three").forEach { store.messages.insert(Row.of("conversation_id", id, "created_at", "2026-01-01 10:00:00", "message", it, "user_id", null)) }
        store.perPage = 2
        try {
            val activity = open(MessagingActivity::class.java)
            waitUntil { activity.findViewById<RecyclerView>(R.id.messageListRecyclerview).adapter!!.itemCount == 1 }
            activity.messageDetails(gson.fromJson(gson.toJson(store.conversations.find(id)), Conversation::class.java))
            val details = activity.supportFragmentManager.findFragmentById(R.id.messageFrameLayout) as MessageDetailsFragment
            waitUntil { details.messageList.size == 2 && details.lastPage == 2 }
            details.scrollListener.onScrollStateChanged(details.recyclerview, RecyclerView.SCROLL_STATE_IDLE)
            waitUntil { details.messageList.map { it.message } == listOf("three", "two", "one") }
        } finally {
            store.perPage = 15
        }
    }
}
