/*
 * Loads the shop's digital payments on every resume, so a link made in
 * DigitalPaymentLinkCreationActivity is listed on return. Each load asks PaymentViewModel for a
 * fresh LiveData using the token and shop id from TokenHelper. It stops observing the previous
 * load and then builds a new adapter from a copy of the result.
 */
package com.wellera.business.Payment.DigitalPayment

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellera.business.Category.DigitalPaymentListAdapter
import com.wellera.business.Payment.DigitalPaymentNewLink.DigitalPaymentLinkCreationActivity
import com.wellera.business.Payment.PaymentViewModel
import com.wellera.business.R
import com.wellera.business.databinding.ActivityDigitalPaymentBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast

/**
 * The shop's digital payment links with their status; "new link" creates one for an amount.
 */
class DigitalPaymentActivity : BaseActivity() {
    lateinit var binding: ActivityDigitalPaymentBinding
    val viewModel: PaymentViewModel by viewModels()
    /**
     * The LiveData of the latest load, kept only so the next onResume can detach its observers.
     */
    private var paymentData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digital_payment)
        binding.digitalPaymentRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.digitalPaymentBack.setOnClickListener { onBackPressed() }
        binding.digitalPaymentNewLink.setOnClickListener { startActivity(Intent(this, DigitalPaymentLinkCreationActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        // Without this, an older load that is still observed could emit later and replace the
        // adapter built from the newer one.
        paymentData?.removeObservers(this)
        viewModel.getAllDigitalPayment(TokenHelper.getToken(this), TokenHelper.getShopID(this)).also { paymentData = it }.observe(this) {
            // A null result is treated as a failed connection, and the list already on screen
            // stays.
            if (it == null) toast(getString(R.string.could_not_connect), this)
            else binding.digitalPaymentRecyclerview.adapter = DigitalPaymentListAdapter(ArrayList(it), this)
        }
    }
}
