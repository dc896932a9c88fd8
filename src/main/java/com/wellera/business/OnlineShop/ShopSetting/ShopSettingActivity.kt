/*
 * Shows an online shop's settings and opens the editors for them. Each onResume fetches the store
 * through OnlineShopViewModel and rebuilds the screen from it: publish status, logo, banner
 * thumbnails, slug, social links and shop details. Each card's click listener passes the values
 * from that load to its editor activity, and returning to this screen reloads everything. The
 * publish switch calls updatePublishStatus and flips itself back when the server does not answer
 * 200. A logo picked under request code LOGO_IMAGE is uploaded in onActivityResult, and
 * onBackPressed returns the slug while the switch is on.
 */
package com.wellera.business.OnlineShop.ShopSetting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import com.google.gson.reflect.TypeToken
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.R
import com.wellera.business.Shop.ShopActivity
import com.wellera.business.databinding.ActivityShopSettingBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast
import com.wellera.business.util.toast
import java.io.File
import java.lang.reflect.Type
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class ShopSettingActivity : BaseActivity() {
    lateinit var binding: ActivityShopSettingBinding
    /**
     * Holds the file from the latest logo pick and is passed to updateLogoImage.
     */
    private var logoImageFile: File? = null
    val viewmodel: OnlineShopViewModel by viewModels()
    /**
     * Slug from the latest store load, or empty when the shop or slug is null; onBackPressed
     * returns it to the caller.
     */
    var shopUrl = ""
    /**
     * Request code shared by the pickImage call and the matching branch in onActivityResult.
     */
    private val LOGO_IMAGE = 15

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_setting)
        Constant.logEvent(this, Constant.onlineSetting)

        binding.shopSettingBack.setOnClickListener {
            onBackPressed()
        }

        // Show the call option for a few seconds, then switch back
        binding.shopSettingPersonalDomain.setOnClickListener {
            binding.shopSettingPersonalDomain.visibility = View.GONE
            binding.shopSettingPersonalDomainCallLayout.visibility = View.VISIBLE
            // Each tap posts its own restore runnable, so after several taps the first runnable
            // restores the views 5000 ms after the first tap.
            Handler().postDelayed({
                binding.shopSettingPersonalDomain.visibility = View.VISIBLE
                binding.shopSettingPersonalDomainCallLayout.visibility = View.GONE
            }, 5000)
        }

        binding.shopSettingPersonalDomainCall.setOnClickListener {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
            // permission is involved.
            dialIntent.data = Uri.parse("tel:+" + "15550100199")
            startActivity(dialIntent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate means edits made in ChangeBannerActivity,
        // ChangeSlugActivity, ChangeSocialMediaLinks or ShopActivity show up on return;
        // hideLoading is the observer's first step.
        showLoading()

        viewmodel.getStoreInfo(TokenHelper.getToken(this), TokenHelper.getShopID(this)).observe(this) { store ->
            hideLoading()
            // On a null store the loading indicator is hidden and every view keeps its previous
            // content.
            if (store != null) {
                shopUrl = store.shop?.slug ?: ""
                // The old listener is removed first, so setting isChecked below does not count as
                // a user toggle and send an update.
                binding.shopSettingPublishStatusSwitch.setOnCheckedChangeListener(null)
                // Only an explicit false shows UNPUBLISHED; a null shop or null flag falls to the
                // PUBLISHED branch.
                if (store.shop?.public == false) {
                    binding.shopSettingPublishStatusText.text = "UNPUBLISHED"
                    binding.shopSettingPublishStatusText.setTextColor(resources.getColor(R.color.textColorRed, null))
                    binding.shopSettingPublishStatusSwitch.isChecked = false
                } else {
                    binding.shopSettingPublishStatusText.text = "PUBLISHED"
                    binding.shopSettingPublishStatusText.setTextColor(resources.getColor(R.color.textColorGreen, null))
                    binding.shopSettingPublishStatusSwitch.isChecked = true
                }

                // false while the switch is being reverted after a failed update
                var switch = true
                // A new listener and flag are made on each load; each user toggle while the flag
                // is true sends one update.
                binding.shopSettingPublishStatusSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (switch) {
                        showLoading()
                        // Only the token and shop ID are sent, so isChecked decides just the
                        // toast, text and colour shown after a 200.
                        viewmodel.updatePublishStatus(TokenHelper.getToken(this), TokenHelper.getShopID(this)).observe(this
                        ) {
                            hideLoading()
                            if (it != null) {
                                if (it.code == 200) {
                                    if (isChecked) {
                                        "Online Shop Published".toast(this)
                                        binding.shopSettingPublishStatusText.text = getString(R.string.published)
                                        binding.shopSettingPublishStatusText.setTextColor(resources.getColor(R.color.textColorGreen, null))
                                    } else {
                                        "Online Shop Unpublished".toast(this)
                                        binding.shopSettingPublishStatusText.text = getString(R.string.unpublished)
                                        binding.shopSettingPublishStatusText.setTextColor(resources.getColor(R.color.textColorRed, null))
                                    }
                                } else {
                                    // The flag is cleared before the revert so the listener fired
                                    // by the revert takes the else branch. For example, turning
                                    // the switch on and getting a 400 sets the flag to false and
                                    // the switch back off; that second callback resets the flag to
                                    // true without calling the server.
                                    switch = false
                                    it.message.toast(this)
                                    binding.shopSettingPublishStatusSwitch.isChecked = !isChecked
                                }

                            }
                        }
                    } else {
                        switch = true
                    }
                }

                // With no logo path the view keeps whatever image it already shows.
                if (!store.shop?.logo_src.isNullOrEmpty()) {
                    ImageModule.show(
                        this, Constant.REMOTE_STORAGE_BASE_URL + store.shop?.logo_src,
                        R.drawable.logo_simple, ImageModule.CENTER_CROP, binding.shopSettingLogo
                    )
                }

                binding.shopSettingLogoLayout.setOnClickListener {
                    pickImage(LOGO_IMAGE, false, true, true)
                }

                // Created fresh on each load; the banner card's listener captures this list, so
                // the editor gets the banners from the latest load.
                val banners = arrayListOf<String>()

                // Banners from an earlier load are removed, so a repeat resume does not add them
                // twice. A stored "[]" is treated as no banners, and `banners` stays empty.
                binding.shopSettingBannerScrollLayout.removeAllViews()
                if (!store.shop?.sliders.isNullOrEmpty() && store.shop?.sliders != "[]") {
                    // sliders is JSON text of a string array, and the TypeToken keeps the
                    // List<String> element type for Gson.
                    val type: Type = object : TypeToken<List<String>>() {}.type
                    val bannerList: List<String> = gson.fromJson(store.shop?.sliders, type)
                    banners.clear()

                    banners.addAll(bannerList)

                    for (item in banners) {
                        // Inflating with a null parent ignores the root's layout params; the
                        // remove cross is hidden because banners are only displayed here.
                        val view = layoutInflater.inflate(R.layout.currently_selected_banner_layout, null)
                        val image = view.findViewById<ImageView>(R.id.currently_selected_image)
                        val cross = view.findViewById<ImageView>(R.id.currently_selected_cross)
                        cross.visibility = View.GONE
                        ImageModule.show(
                            this,
                            Constant.REMOTE_STORAGE_BASE_URL + item,
                            R.drawable.logo_simple,
                            ImageModule.CENTER_CROP,
                            image
                        )
                        binding.shopSettingBannerScrollLayout.addView(view)
                    }
                }

                binding.shopSettingBannerLayout.setOnClickListener {
                    val intent = Intent(this, ChangeBannerActivity::class.java)
                    // The ArrayList is passed as a Serializable extra.
                    intent.putExtra("banners", banners)
                    startActivity(intent)
                }

                binding.shopSettingUrlSlug.setText(store.shop?.slug)
                binding.shopSettingUrlCard.setOnClickListener {
                    val intent = Intent(this, ChangeSlugActivity::class.java)
                    intent.putExtra("slug", store.shop?.slug)
                    startActivity(intent)
                }

                binding.shopSettingFBLink.setText(store.shop?.facebook)
                binding.shopSettingYTLink.setText(store.shop?.youtube)
                binding.shopSettingInstaLink.setText(store.shop?.instagram)
                binding.shopSettingSocialCard.setOnClickListener {
                    val intent = Intent(this, ChangeSocialMediaLinks::class.java)
                    intent.putExtra("fb", store.shop?.facebook)
                    intent.putExtra("ig", store.shop?.instagram)
                    intent.putExtra("yt", store.shop?.youtube)
                    startActivity(intent)
                }

                binding.shopSettingShopName.setText(store.shop?.name)
                binding.shopSettingAddress.setText(store.shop?.address)
                // Areas from every district are flattened into one list. singleOrNull gives null
                // when no area or more than one area has the shop's id, and the field is then
                // shown empty.
                val area = GlobalValueHelper.getAreaList().flatMap {
                    it.districts
                }.flatMap {
                    it.areas
                }.singleOrNull {
                    it.id == store.shop?.area
                }
                binding.shopSettingArea.setText(area?.name)
                binding.shopSettingPublicPhone.setText(store.shop?.public_number)
                val shopTypes = GlobalValueHelper.getShopType()
                // A null shop type is looked up as -1; a null result leaves the type field blank.
                val type = shopTypes[store.shop?.type ?: -1]
                binding.shopSettingShopType.setText(type?.name)
                binding.shopSettingEditShop.setOnClickListener {
                    val intent = Intent(
                        this,
                        ShopActivity::class.java
                    )
                    intent.putExtra("EDIT", true)
                    intent.putExtra("shop", store.shop)
                    startActivity(intent)
                }

                // The start intent does not change, so while it carries onboarding=true the prompt
                // starts again after every successful load.
                intent?.let { startIntent ->
                    if (startIntent.getBooleanExtra("onboarding", false)) {
                        startOnbording()
                    }
                }
            }
        }
    }

    fun startOnbording() {
        MaterialTapTargetPrompt.Builder(this)
            .setTarget(R.id.shopSettingPublishStatusSwitch)
            .setPrimaryText("Publish Your Shop Online")
            .setSecondaryText("Tap publish your shop")
            .setPromptStateChangeListener { prompt, state ->
                // prompt state 3
                if (state == 3) {
                    // Sets RESULT_OK without data; a later back press with the switch on replaces
                    // it with a result carrying the slug.
                    setResult(RESULT_OK)
                }
            }
            .show();
    }

    /**
     * Opens ChoosePhotoAppDialogActivity with crop and logo flags, and its result comes back under
     * the given request code.
     */
    private fun getChooserDialog(code : Int){
        val intent = Intent(this, ChoosePhotoAppDialogActivity::class.java)
        intent.putExtra("crop", true)
        intent.putExtra("logo", true)
        startActivityForResult(intent, code)
    }

    override fun onBackPressed() {
        // With the switch off, no result is set here, so any result set earlier (such as by the
        // onboarding prompt) stays in place.
        if (binding.shopSettingPublishStatusSwitch.isChecked) {
            val intent = Intent()
            intent.putExtra("slug", shopUrl)
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LOGO_IMAGE -> {
                if (resultCode == RESULT_OK) {
                    // The picked image arrives as the result's data Uri and is converted to a File
                    // for upload.
                    logoImageFile = data?.data!!.toFile()
                    showLoading()
                    viewmodel.updateLogoImage(
                        TokenHelper.getToken(this),
                        TokenHelper.getShopID(this),
                        logoImageFile,
                        "Logo"
                    ).observe(this) {
                        hideLoading()
                        if (it != null) {
                            // The server message is shown when present, and the logo is reloaded
                            // from the logo_src in the returned shop.
                            it.message?.nullableToast(this)
                            ImageModule.show(
                                this, Constant.REMOTE_STORAGE_BASE_URL + it.shop.logo_src,
                                R.drawable.logo_simple, ImageModule.CENTER_CROP, binding.shopSettingLogo
                            )

                        }
                    }
                }
            }
        }
    }
}
