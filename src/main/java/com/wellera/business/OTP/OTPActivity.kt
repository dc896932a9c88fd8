/*
 * Verifies the code sent after registering. Verify and resend both send the stored token and run
 * OTPRepository calls in lifecycleScope. A 200 from verify saves the returned user and shows the
 * welcome gift dialog; any other code shows the server's message. Resend reports only success or
 * failure, decided by the code.
 */
package com.wellera.business.OTP

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.wellera.business.DialogFragment.WelcomeGift.WelcomeGiftDialogFragment
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import kotlinx.coroutines.launch

/**
 * Opened after registering, with the "mobile" extra. The server checks the typed code against
 * the one it sent; a verified user is stored and the welcome gift leads on to the shop screen.
 */
class OTPActivity : BaseActivity() {
    private val otpRepository = OTPRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        // A missing extra becomes an empty string, which is both shown on screen and sent by
        // resend.
        val mobile = intent.getStringExtra("mobile") ?: ""
        val code = findViewById<EditText>(R.id.otpCode)
        findViewById<TextView>(R.id.otpMobile).text = getString(R.string.otp_sent_to, mobile)

        findViewById<Button>(R.id.otpVerify).setOnClickListener {
            if (code.text.isEmpty()) {
                getString(R.string.otp_enter_code).toast(this)
                // Returns before any call, so an empty code is never sent.
                return@setOnClickListener
            }
            showLoading()
            lifecycleScope.launch {
                val response = otpRepository.verify(TokenHelper.getToken(this@OTPActivity), code.text.toString())
                hideLoading()
                if (response.code == 200) {
                    TokenHelper.saveUser(response.user, this@OTPActivity)
                    // With isCancelable false, back or an outside tap cannot dismiss the dialog,
                    // so the user can only go on from the dialog itself.
                    WelcomeGiftDialogFragment().apply { isCancelable = false }
                        .show(supportFragmentManager, "welcome_gift")
                } else {
                    response.message.toast(this@OTPActivity)
                }
            }
        }
        findViewById<TextView>(R.id.otpResend).setOnClickListener {
            lifecycleScope.launch {
                val response = otpRepository.resend(TokenHelper.getToken(this@OTPActivity), mobile)
                // The answer may be null. Null, or any code other than 200, shows the not-resent
                // text.
                getString(if (response?.code == 200) R.string.otp_resent else R.string.otp_not_resent).toast(this@OTPActivity)
            }
        }
    }
}
