/*
 * Collects a brand name, a mobile number and a PIN typed twice, checks them locally, then sends
 * them for registration through the view model. The register button runs validate, which either
 * toasts the first failed check or shows a loading indicator and observes the returned LiveData. A
 * 200 code resets saved token state, stores the new access token and moves to OTP verification for
 * the entered number; any other code toasts the response message.
 */
package com.wellera.business.Register

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.wellera.business.R
import com.wellera.business.OTP.OTPActivity
import com.wellera.business.Webview.WebviewActivity
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {

    // Scoped to this activity by viewModels(), so it survives configuration changes but not
    // finish().
    val registerViewModel: RegisterViewModel by viewModels()

    lateinit var regButton : Button
    lateinit var brandName: EditText
    lateinit var brandPassword: EditText
    lateinit var brandMobile: EditText

    lateinit var brandConfirmPassword: EditText

    lateinit var terms: CheckBox
    lateinit var termsLink : TextView
    lateinit var businessTermsLink: TextView

    lateinit var back: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // Both events fire on every onCreate call, not only on first arrival.
        Constant.logEvent(this,Constant.signupStarted)
        Constant.logEvent(this,Constant.regStarted)

        // The fields are bound from the layout's synthetic views here, before any listener can
        // read them.
        brandName = registerName
        brandMobile = registerMobile
        brandPassword = registerPassword
        brandConfirmPassword = registerConfirmPassword

        terms = registerTerms
        termsLink = registerTermsLink
        businessTermsLink = registerTermsBusinessLink

        back = registerBack
        back.setOnClickListener {
            onBackPressed()
        }
        // Both terms links only open the web view screen with a fixed page address in the url
        // extra.
        businessTermsLink.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url","https://www.shopledger.example/business-manager-terms-of-use/")
            startActivity(intent)
        }
        termsLink.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url","https://www.shopledger.example/terms-of-use")
            startActivity(intent)
        }

        regButton = registerButton

        regButton.setOnClickListener {
            validate()
        }

    }

    private fun hideSystemUI() {
        // Enables sticky immersive mode.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
    override fun onPause() {
        super.onPause()
    }

    // Checks run in a fixed order and stop at the first failure, whose toast is the only feedback;
    // the two PIN fields are compared only after name, PIN, mobile and the terms box have passed.
    fun validate() {
        if (brandName.text.toString().isEmpty()) {
            "Please provide your brand name".toast(this)
        } else if (brandPassword.text.toString().isEmpty()) {
            "Please provide a 5 digit pin".toast(this)
        } else if (brandMobile.text.toString().isEmpty()) {
            "Please provide your mobile number".toast(this)
        } else if (terms.isChecked == false) {
            "Please read and agree with the terms and condition".toast(this)
        } else if(!brandPassword.text.toString().equals(brandConfirmPassword.text.toString())) {
            "PIN don't match!".toast(this)
        } else {
            // The loading indicator stays visible until the observer receives a non-null result.
            showLoading()
            // Only the PIN, brand name and mobile come from the form; the remaining arguments are
            // sent as empty strings.
            registerViewModel.register(
                    brandPassword.text.toString(),
                    brandName.text.toString(),
                    "",
                    brandMobile.text.toString(),
                    "",
                    "",
                    "",
                    ""
            ).observe(this, Observer {
                // Null emissions are ignored, which leaves the loading indicator showing.
                if (it != null) {
                    hideLoading()
                    if (it.code == 200) {
                        Constant.logEvent(this,Constant.regCompleted)
                        val gson = Gson()
                        // resetAll runs before saveToken, so the new token is written after the
                        // reset and is not wiped by it.
                        TokenHelper.resetAll(this)
                        TokenHelper.saveToken(it.accessToken, this)
                        val intent = Intent(this, OTPActivity::class.java)
                        intent.putExtra("mobile", brandMobile.text.toString())
                        startActivity(intent)
                        // finish() removes this screen, so going back from OTP does not return to
                        // the filled form.
                        finish()
                    } else {
                        // Any code other than 200 counts as failure; only its message is shown and
                        // the user stays on the form.
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                }

            })
        }
    }
}
