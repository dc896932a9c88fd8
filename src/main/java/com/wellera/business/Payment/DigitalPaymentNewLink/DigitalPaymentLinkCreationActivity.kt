/*
 * Reads an amount and asks PaymentViewModel to create a payment link for the shop. On code 200 it
 * passes the returned url and the amount to DigitalPaymentShareActivity and closes this screen;
 * any other reply only shows a message.
 */
package com.wellera.business.Payment.DigitalPaymentNewLink

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentShareActivity
import com.wellera.business.Payment.PaymentViewModel
import com.wellera.business.R
import com.wellera.business.databinding.ActivityDigitalPaymentLinkCreationBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.toast

/**
 * A payment link for an amount typed in, then shared from DigitalPaymentShareActivity.
 */
class DigitalPaymentLinkCreationActivity : BaseActivity() {
    lateinit var binding: ActivityDigitalPaymentLinkCreationBinding
    val viewModel: PaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digital_payment_link_creation)
        binding.digitalPaymentCreationBack.setOnClickListener { onBackPressed() }
        binding.digitalPaymentCreationDone.setOnClickListener {
            // Text that does not parse falls back to 0.0, so "abc" or an empty field is rejected
            // by the next check just like a zero.
            val amount = binding.digitalPaymentCreationAmount.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0
            // Negative amounts are rejected too: "-5" parses to -5.0 and only shows the toast.
            if (amount <= 0) return@setOnClickListener toast(getString(R.string.due_enter_amount), this)
            viewModel.createDigitalPayment(TokenHelper.getToken(this), TokenHelper.getShopID(this), amount).observe(this) {
                // A null response fails this test and falls through to the connection message
                // below.
                if (it?.code == 200) {
                    startActivity(Intent(this, DigitalPaymentShareActivity::class.java).putExtra("url", it.url).putExtra("amount", amount))
                    // Finishing here means going back from the share screen skips this form.
                    finish()
                } else toast(it?.message ?: getString(R.string.could_not_connect), this)
            }
        }
    }
}
