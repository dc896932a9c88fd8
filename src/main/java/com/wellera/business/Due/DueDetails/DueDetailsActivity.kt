/*
 * The due starts as the "due" extra and is then replaced by each non-null due that DueViewModel
 * reports for the customer's mobile, along with the list of that mobile's items. The mobile, taken
 * from the extra or else from the due, keys the due lookup, the item list and the delete. The
 * receive, digital and delete buttons go through DuePaymentViewmodel and use the latest due.
 */
package com.wellera.business.Due.DueDetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Category.DueListItemAdapter
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DuePayment.DuePaymentViewmodel
import com.wellera.business.Due.DueViewModel
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentShareActivity
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.decimalString
import com.wellera.business.util.toast

/**
 * One customer's due ("due", "name", "mobile", "address"): its lends and payments, and receiving a
 * payment, sending a payment link for it, or deleting the due.
 */
class DueDetailsActivity : BaseActivity() {
    val dueViewModel: DueViewModel by viewModels()
    val duePaymentViewmodel: DuePaymentViewmodel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_due_details)
        // Without the "due" extra the screen closes at once.
        var due = intent.getParcelableExtra<Due>("due") ?: return finish()
        val mobile = intent.getStringExtra("mobile") ?: due.customerMobile
        findViewById<TextView>(R.id.dueDetailsName).text = intent.getStringExtra("name")
        findViewById<TextView>(R.id.dueDetailsMobile).text = mobile
        findViewById<TextView>(R.id.dueDetailsAddress).text = intent.getStringExtra("address")
        val amountText = findViewById<TextView>(R.id.dueDetailsAmount)
        val payment = findViewById<EditText>(R.id.dueDetailsPayment)
        val recyclerView = findViewById<RecyclerView>(R.id.dueDetailsRecyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.dueDetailsBack).setOnClickListener { onBackPressed() }
        // The passed amount shows until getDue answers.
        amountText.text = getString(R.string.due_details_amount, decimalString(due.dueAmount))
        dueViewModel.getDue(mobile, TokenHelper.getShopID(this).toString()).observe(this) {
            if (it != null) {
                // Later payments subtract from this newest due, not from the one passed in.
                due = it
                amountText.text = getString(R.string.due_details_amount, decimalString(it.dueAmount))
            }
        }
        dueViewModel.getDueItems(mobile).observe(this) {
            // A new adapter is built on each list change.
            recyclerView.adapter = DueListItemAdapter(ArrayList(it), this)
        }
        val token = TokenHelper.getToken(this)
        val sid = TokenHelper.getShopID(this).toString()

        findViewById<View>(R.id.dueDetailsReceive).setOnClickListener {
            val amount = payment.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0
            // Localized digits are converted first; an unparseable or non-positive amount is
            // refused with a toast.
            if (amount <= 0) return@setOnClickListener toast(getString(R.string.due_enter_amount), this)
            // The repository keeps the due with what remains, or removes it when nothing does.
            val remaining = due.copy(dueAmount = due.dueAmount - amount)
            duePaymentViewmodel.updateDue(token, sid, remaining, amount).observe(this) {
                toast(it.message, this)
                // On any other code the typed amount stays for another try.
                if (it.code == 200) {
                    payment.text.clear()
                    // At zero or below nothing is left to show, so the screen closes.
                    if (remaining.dueAmount <= 0) finish()
                }
            }
        }
        findViewById<View>(R.id.dueDetailsDigital).setOnClickListener {
            val amount = payment.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0
            if (amount <= 0) return@setOnClickListener toast(getString(R.string.due_enter_amount), this)
            // The whole current due and the typed amount are sent; this screen does not lower its
            // due here, and only the share screen gets the link and amount.
            duePaymentViewmodel.updateDueDigitalPayment(token, sid, due, amount).observe(this) {
                if (it.code == 200)
                    startActivity(Intent(this, DigitalPaymentShareActivity::class.java).putExtra("url", it.url).putExtra("amount", amount))
                else toast(it.message, this)
            }
        }
        findViewById<View>(R.id.dueDetailsDelete).setOnClickListener {
            // Deletes by mobile, the same key the lookups use; the screen closes on code 200.
            duePaymentViewmodel.deleteDue(token, sid, mobile).observe(this) {
                toast(it.message, this)
                if (it.code == 200) finish()
            }
        }
    }
}
