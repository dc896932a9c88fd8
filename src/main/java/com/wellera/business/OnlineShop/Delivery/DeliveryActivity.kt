/*
 * Shows the delivery options screen with three paths: a back button, a card that launches an
 * external merchant app, and a user-defined delivery company. If the merchant app can't be
 * launched, its website opens in WebviewActivity instead. The custom company string is stored
 * through TokenHelper. Its card is shown at startup when a saved value exists, and again after the
 * add dialog is confirmed. Both paths open WebviewActivity with that stored string under the "url"
 * extra.
 */
package com.wellera.business.OnlineShop.Delivery

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.wellera.business.R
import com.wellera.business.Webview.WebviewActivity
import com.wellera.business.databinding.ActivityDeliveryBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper

class DeliveryActivity : BaseActivity() {
      /**
       * Assigned in onCreate, so any access before setContentView runs throws
       * UninitializedPropertyAccessException.
       */
      lateinit var binding: ActivityDeliveryBinding

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery)

            binding.deliveryBack.setOnClickListener {
                  onBackPressed()
            }

            // Opens the Oditiya merchant app if installed, otherwise its website
            binding.deliveryOditiya.setOnClickListener{
                  try{
                        // Null when the package has no launchable activity, for example when it
                        // isn't installed, which sends the tap to the web fallback below.
                        val launchIntent = packageManager.getLaunchIntentForPackage("com.oditiya.merchant")
                        if (launchIntent != null) {
                              startActivity(launchIntent)
                        } else {
                              val i = Intent(this, WebviewActivity::class.java)
                              i.putExtra("url", "https://www.oditiya.com/")
                              startActivity(i)
                        }
                  }
                  catch (e:Exception){
                        e.printStackTrace()
                        val i = Intent(this, WebviewActivity::class.java)
                        i.putExtra("url", "https://www.oditiya.com/")
                        startActivity(i)
                  }
            }

            // Null and empty both leave the card at its layout-defined visibility with no click
            // listener attached.
            if(!TokenHelper.getCustomDeliveryCompany(this).isNullOrEmpty()){
                  binding.deliveryCustomCard.visibility = View.VISIBLE
                  binding.deliveryCustomName.text = TokenHelper.getCustomDeliveryCompany(this)
                  binding.deliveryCustomCard.setOnClickListener {
                        val i = Intent(this, WebviewActivity::class.java)
                        // The stored string is passed unchanged as the URL, so whatever the user
                        // typed is what WebviewActivity receives.
                        i.putExtra("url", TokenHelper.getCustomDeliveryCompany(this))
                        startActivity(i)
                  }
            }

            binding.deliveryAddCustom.setOnClickListener {
                  val dialog = MaterialDialog(this).title(R.string.delivery_company_url)
                  // The input callback saves the typed text through TokenHelper. No format check
                  // is made on it.
                  dialog.input(hintRes = R.string.delivery_company_url,
                          prefill = null,
                          inputType = InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE) { _, text ->
                        TokenHelper.saveCustomDeliveryCompany(text.toString(), this)
                  }

                  // Reads the value back from TokenHelper rather than from the dialog text. It
                  // then repeats the startup setup, so the card appears without reopening the
                  // screen.
                  dialog.positiveButton {
                        binding.deliveryCustomCard.visibility = View.VISIBLE
                        binding.deliveryCustomName.text = TokenHelper.getCustomDeliveryCompany(this)
                        binding.deliveryCustomCard.setOnClickListener {
                              val i = Intent(this, WebviewActivity::class.java)
                              i.putExtra("url", TokenHelper.getCustomDeliveryCompany(this))
                              startActivity(i)
                        }
                  }

                  // Dismissing by an outside tap skips the positive button, so nothing is saved or
                  // shown.
                  dialog.cancelOnTouchOutside(true)
                  dialog.show()
            }
      }
}
