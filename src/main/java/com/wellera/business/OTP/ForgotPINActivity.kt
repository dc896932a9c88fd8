/*
 * Forgot-PIN flow. The send, verify and reset buttons each check their own input, then go through
 * request, which runs the repository call in lifecycleScope. A code 200 answer reveals the next
 * hidden step, or closes the screen after the reset. The mobile and code fields are read again at
 * each step, so whatever they hold at that moment is what gets sent.
 */
package com.wellera.business.OTP

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.toast
import kotlinx.coroutines.launch

/**
 * Forgot PIN in three steps on one screen: send a code to the mobile number, verify the code,
 * then set the new PIN with the same number and code.
 */
class ForgotPINActivity : BaseActivity() {
    private val otpRepository = OTPRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_pin)
        val mobile = findViewById<EditText>(R.id.forgotPinMobile)
        val code = findViewById<EditText>(R.id.forgotPinCode)
        val pin = findViewById<EditText>(R.id.forgotPinNew)
        val confirm = findViewById<EditText>(R.id.forgotPinConfirm)

        findViewById<View>(R.id.forgotPinSend).setOnClickListener {
            if (mobile.text.isEmpty()) getString(R.string.forgot_pin_enter_mobile).toast(this)
            else request({ otpRepository.sendForgetPasswordOTP(mobile.text.toString()) }) {
                findViewById<View>(R.id.forgotPinCodeStep).visibility = View.VISIBLE
            }
        }
        findViewById<View>(R.id.forgotPinVerify).setOnClickListener {
            if (code.text.isEmpty()) getString(R.string.otp_enter_code).toast(this)
            else request({ otpRepository.verifyForgotPIN(mobile.text.toString(), code.text.toString()) }) {
                findViewById<View>(R.id.forgotPinNewStep).visibility = View.VISIBLE
            }
        }
        findViewById<View>(R.id.forgotPinReset).setOnClickListener {
            // Needs a non-empty PIN equal to the confirm field. For example, 12345 against 12354
            // shows the mismatch message and sends nothing.
            if (pin.text.isEmpty() || pin.text.toString() != confirm.text.toString()) getString(R.string.pin_mismatch).toast(this)
            else request({ otpRepository.resetPIN(mobile.text.toString(), code.text.toString(), pin.text.toString()) }) { finish() }
        }
    }

    /** Runs one step's call and shows its message; on code 200 the next step follows. */
    private fun request(call: suspend () -> VerifyForgotPINResponse?, next: () -> Unit) {
        showLoading()
        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val response = call()
            hideLoading()
            (response?.message ?: getString(R.string.forgot_pin_failed)).toast(this@ForgotPINActivity)
            // Null, or any code other than 200, leaves the current step on screen so it can be
            // tried again.
            if (response?.code == 200) next()
        }
    }
}
