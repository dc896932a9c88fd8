/*
 * Walks a shop owner through three setup steps shown as cards: shop settings, products, and
 * viewing the storefront in a web view. Opening the screen records that onboarding was shown. Each
 * card starts its screen through its own result launcher. An OK result marks that card done with a
 * green background and a tick icon, then highlights the next card with a green stroke and the
 * pulse animation. Success on the third step closes onboarding after half a second.
 */
package com.wellera.business.OnlineShop.Onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.aminography.primedatepicker.utils.dp2px
import com.google.android.material.card.MaterialCardView
import com.wellera.business.OnlineShop.OnlineShopActivity
import com.wellera.business.OnlineShop.Product.OnlineProductActivity
import com.wellera.business.OnlineShop.ShopSetting.ShopSettingActivity
import com.wellera.business.R
import com.wellera.business.Webview.WebviewActivity
import com.wellera.business.databinding.ActivityOnboardingBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper

class OnboardingActivity : BaseActivity(){
    lateinit var binding : ActivityOnboardingBinding
    /**
     * Shop slug used to build the storefront address; it starts from the stored shop and is
     * replaced by the slug the settings step returns.
     */
    private var slug: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved at once, so the flag is set even if the user leaves without finishing any step.
        TokenHelper.saveOnlineOnboardingShowed(true,this)
        slug = TokenHelper.getShop(this)?.slug
        binding = DataBindingUtil.setContentView(this,R.layout.activity_onboarding)
        // Skip opens the main online shop screen and closes onboarding.
        binding.onboardingSkip.setOnClickListener {
             card1Launcher.launch(Intent(this,OnlineShopActivity::class.java))
            finish()
        }
        binding.onboarding1Card.setOnClickListener {
            val intent = Intent(this,ShopSettingActivity::class.java)
            // The "onboarding" extra tells the target screen it was opened from this flow.
            intent.putExtra("onboarding",true)
            card1Launcher.launch(intent)

        }
        binding.onboarding2Card.setOnClickListener {
            val intent = Intent(this,OnlineProductActivity::class.java)
            intent.putExtra("onboarding",true)
            card2Launcher.launch(intent)
        }
        binding.onboarding3Card.setOnClickListener {
            val intent = Intent(this,WebviewActivity::class.java)
            // Reads slug at click time, so after step one this uses the slug returned from
            // settings.
            intent.putExtra("url","http://storefront.example/shop/" + slug.toString())
            card3Launcher.launch(intent)
        }

        highlightAnim(binding.onboarding1Card)
    }

    // Briefly shrinks the card and restores it to draw attention to it
    fun highlightAnim(card : MaterialCardView){
        // The shrink starts 700 ms after the call and runs for 600 ms, ending near 1300 ms, when
        // the second post scales the card back over another 600 ms.
        Handler().postDelayed({
            card.animate().scaleX(0.9f).scaleY(0.9f).setDuration(600)
        },700)
        Handler().postDelayed({
            card.animate().scaleX(1f).scaleY(1f).setDuration(600)
        },1300)
    }

    /**
     * Launchers are registered as property initializers, so registration happens while the
     * activity is constructed, before it starts, as the Activity Result API requires.
     */
    var card1Launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK){
            // Becomes null if the settings screen returns no "slug" extra.
            slug = result.data?.getStringExtra("slug")
            binding.onboarding1Card.setCardBackgroundColor(resources.getColor(R.color.textColorGreen,null))
            binding.onboarding1Text.setTextColor(resources.getColor(R.color.white,null))
            binding.onboarding1Icon.visibility = View.GONE
            binding.onboarding1TickIcon.visibility = View.VISIBLE

            // A 2 dp green stroke marks card two as the next step.
            binding.onboarding2Card.setStrokeColor(resources.getColor(R.color.textColorGreen,null))
            binding.onboarding2Card.setStrokeWidth(dp2px(2f))
            highlightAnim(binding.onboarding2Card)
        }

    }

    /**
     * On success, card two is marked done and the highlight moves to card three.
     */
    var card2Launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK){
            binding.onboarding2Card.setCardBackgroundColor(resources.getColor(R.color.textColorGreen,null))
            binding.onboarding2Text.setTextColor(resources.getColor(R.color.white,null))
            binding.onboarding2Icon.visibility = View.GONE
            binding.onboarding2TickIcon.visibility = View.VISIBLE

            binding.onboarding3Card.setStrokeColor(resources.getColor(R.color.textColorGreen,null))
            binding.onboarding3Card.setStrokeWidth(dp2px(2f))
            highlightAnim(binding.onboarding3Card)
        }

    }
    var card3Launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK){
            binding.onboarding3Card.setCardBackgroundColor(resources.getColor(R.color.textColorGreen,null))
            binding.onboarding3Text.setTextColor(resources.getColor(R.color.white,null))
            binding.onboarding3Icon.visibility = View.GONE
            binding.onboarding3TickIcon.visibility = View.VISIBLE
            // The short delay lets the user see the completed third card before the activity
            // closes.
            Handler().postDelayed({
                finish()

            },500)

        }

    }

}
