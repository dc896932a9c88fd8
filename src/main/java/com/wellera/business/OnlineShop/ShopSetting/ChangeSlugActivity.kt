/*
 * Shows the shop's current slug from the "slug" intent extra in an editable field and, on save,
 * sends the edited text with the stored token and shop ID to the view model's changeSlug. The
 * result is observed with this activity as owner. The loading indicator shown before the call is
 * hidden on each emission. A code of 200 closes the screen, and any other code toasts the server
 * message.
 */
package com.wellera.business.OnlineShop.ShopSetting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.R
import com.wellera.business.databinding.ActivityChangeSlugBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast

class ChangeSlugActivity : BaseActivity() {

    lateinit var binding : ActivityChangeSlugBinding
    private val viewmodel : OnlineShopViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_change_slug)
        val slug = intent?.getStringExtra("slug")
        binding.onlineShopLinkSlug.setText(slug)
        binding.onlineShopLinkBack.setOnClickListener { onBackPressed() }

        binding.onlineShopLinkSave.setOnClickListener {
            // Only an empty field is rejected here; whitespace-only text such as " " passes and
            // goes to the server.
            if (binding.onlineShopLinkSlug.text.toString().isEmpty())
            {
                "Slug can not be empty".toast(this)
            }
            else
            {
                showLoading()
                val token = TokenHelper.getToken(this)
                viewmodel.changeSlug(token,TokenHelper.getShopID(this),binding.onlineShopLinkSlug.text.toString()).observe(this,Observer {
                    hideLoading()
                    // A null emission only hides the loading indicator and leaves the screen open
                    // with no message.
                    it?.let {
                        if(it.code == 200){
                            "Updated shop url".toast(this)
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
}
