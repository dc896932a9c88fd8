/*
 * Login screen. An empty mobile or PIN field is caught with a toast before any call. Otherwise the
 * view model's login LiveData is observed. On code 200 the session is stored and the shop list is
 * opened; any other code shows the server's message.
 */
package com.wellera.business.Login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.wellera.business.OTP.ForgotPINActivity
import com.wellera.business.R
import com.wellera.business.Shop.ShopActivity
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast

/**
 * Log in with mobile number and PIN. Like registering, a success replaces the stored session with
 * the new token and user, then the shop list opens.
 */
class LoginActivity : BaseActivity() {
    val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val mobile = findViewById<EditText>(R.id.loginMobile)
        val pin = findViewById<EditText>(R.id.loginPin)
        findViewById<View>(R.id.loginForgotPin).setOnClickListener {
            startActivity(Intent(this, ForgotPINActivity::class.java))
        }
        findViewById<View>(R.id.loginButton).setOnClickListener {
            if (mobile.text.isEmpty()) {
                "Please provide your mobile number".toast(this)
            } else if (pin.text.isEmpty()) {
                "Please provide a 5 digit pin".toast(this)
            } else {
                showLoading()
                // Each tap observes a new LiveData. Loading is hidden first, so it ends on every
                // outcome.
                loginViewModel.login(mobile.text.toString(), pin.text.toString()).observe(this) {
                    hideLoading()
                    if (it.code == 200) {
                        // The saves come after resetAll, so whatever it clears cannot include the
                        // new token and user.
                        TokenHelper.resetAll(this)
                        TokenHelper.saveToken(it.accessToken, this)
                        TokenHelper.saveUser(it.user, this)
                        startActivity(Intent(this, ShopActivity::class.java))
                        // Finishing takes the login screen off the back stack, so back from the
                        // shop list does not return here.
                        finish()
                    } else {
                        it.message.toast(this)
                    }
                }
            }
        }
    }
}
