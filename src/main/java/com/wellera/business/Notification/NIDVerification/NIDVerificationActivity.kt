/*
 * Collects an NID number and a photo of each side, then submits them. Each image card starts a
 * pick with its own request code. onActivityResult turns the returned URI into a File, keeps it as
 * front or back, and shows a preview. Save checks the number and both files before calling the
 * view model. On code 200 the returned user is saved when present, the message is shown and the
 * screen closes.
 */
package com.wellera.business.Notification.NIDVerification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import com.wellera.business.Notification.NotificationViewModel
import com.wellera.business.R
import com.wellera.business.databinding.ActivityNIDVerificationBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import java.io.File

/**
 * The owner's NID: its number and a photo of each side, sent together for verification. The
 * server's answer carries the user with the submitted number, which is stored.
 */
class NIDVerificationActivity : BaseActivity() {
    lateinit var binding: ActivityNIDVerificationBinding
    val viewModel: NotificationViewModel by viewModels()
    /**
     * Each stays null until a photo is picked for that side; save will not submit while either is
     * null.
     */
    var front: File? = null
    var back: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_n_i_d_verification)
        binding.marketingShopCustomerName.text = TokenHelper.getUser(this)?.brandName
        binding.nidVerificationBack.setOnClickListener { onBackPressed() }
        binding.nidVerificationFrontImageCard.setOnClickListener { pickImage(FRONT_IMAGE, false, false, true) }
        binding.nidVerificationBackImageCard.setOnClickListener { pickImage(BACK_IMAGE, false, false, true) }
        binding.nidVerificationSave.setOnClickListener {
            // Copied to locals so the null check below smart-casts them to non-null File for the
            // call.
            val front = front
            val back = back
            if (binding.nidVerificationNUmber.text.isEmpty()) {
                "Please provide your NID number".toast(this)
            } else if (front == null || back == null) {
                "Please add photos of both sides of your NID".toast(this)
            } else {
                showLoading()
                viewModel.submitNIDVerification(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(),
                    binding.nidVerificationNUmber.text.toString(), front, back).observe(this) {
                    hideLoading()
                    // The answer may be null. Null and any code other than 200 both fall to the
                    // generic retry message.
                    if (it?.code == 200) {
                        it.user?.let { user -> TokenHelper.saveUser(user, this) }
                        it.message.toast(this)
                        finish()
                    } else {
                        "Could not submit your NID. Please try again".toast(this)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when the pick was cancelled or carried no URI. toFile requires a
        // file-scheme URI.
        val file = data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.toFile() ?: return
        // The request code tells which side the photo belongs to; any other code is ignored.
        if (requestCode == FRONT_IMAGE) {
            front = file
            ImageModule.show(this, file, binding.nidVerificationFrontImage)
        } else if (requestCode == BACK_IMAGE) {
            back = file
            ImageModule.show(this, file, binding.nidVerificationBackImage)
        }
    }

    companion object {
        /**
         * Request codes passed to pickImage and matched in onActivityResult.
         */
        const val FRONT_IMAGE = 1
        const val BACK_IMAGE = 2
    }
}
