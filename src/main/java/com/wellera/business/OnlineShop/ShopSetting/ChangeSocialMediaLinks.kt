/*
 * Prefills three link fields from the "fb", "ig" and "yt" intent extras and, on save, sends all
 * three current field texts with the stored token and shop ID to the view model's changeSocials.
 * The result is observed with this activity as owner. The loading indicator is hidden on each
 * emission. A code of 200 toasts success and finishes the screen, and any other code toasts the
 * server message.
 */
package com.wellera.business.OnlineShop.ShopSetting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.R
import com.wellera.business.databinding.ActivityChangeSocialMediaLinksBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast

class ChangeSocialMediaLinks : BaseActivity() {

    lateinit var binding : ActivityChangeSocialMediaLinksBinding
    private val viewmodel : OnlineShopViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_change_social_media_links)
        binding.ChangeSocialMediaBack.setOnClickListener { onBackPressed() }
        val fb = intent?.getStringExtra("fb")
        // A missing or empty extra leaves the field as the layout sets it, and that text is still
        // sent on save.
        if (!fb.isNullOrEmpty()){
            binding.ChangeSocialMediaFBLink.setText(fb)
        }
        val ig = intent?.getStringExtra("ig")
        if (!ig.isNullOrEmpty()){
            binding.ChangeSocialMediaInstaLink.setText(ig)
        }
        val yt = intent?.getStringExtra("yt")
        if (!yt.isNullOrEmpty()){
            binding.ChangeSocialMediaYTLink.setText(yt)
        }

        // No field is checked, so blank fields go out as empty strings, and each tap starts a new
        // request with its own observer.
        binding.ChangeSocialMediaSave.setOnClickListener {
            showLoading()
            val token = TokenHelper.getToken(this)
            viewmodel.changeSocials(token,TokenHelper.getShopID(this),
                    binding.ChangeSocialMediaFBLink.text.toString(),
                    binding.ChangeSocialMediaInstaLink.text.toString(),
                    binding.ChangeSocialMediaYTLink.text.toString()).observe(this,Observer {
                hideLoading()
                it?.let {
                    if(it.code == 200){
                        "Updated Social Media Links".toast(this)
                        finish()
                    }
                    else{
                        it.message.toast(this)
                    }
                }
            })
        }
    }
}
