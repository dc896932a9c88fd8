/*
 * Shows the old transaction's total, the new items' total and the difference between them. It then
 * asks TransactionViewmodel to record the exchange with payment type 1 from the cash button or 2
 * from the digital button. Both buttons send the original transaction, the new item list and the
 * refund list. A 200 reply ends the screen with RESULT_OK; for digital it first opens
 * DigitalPaymentShareActivity with the reply's url and the difference as amount. Any other reply
 * shows its message.
 */
package com.wellera.business.Transaction.ExchangePayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentShareActivity
import com.wellera.business.R
import com.wellera.business.Transaction.TransactionViewmodel
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import java.text.DecimalFormat

/**
 * Settles an exchange of "transaction": the items kept or added ("transactionItemList") and those
 * handed back ("refundList"), in cash or by a digital payment link for the difference.
 */
class ExchangePaymentActivity : BaseActivity() {

    val transactionViewmodel: TransactionViewmodel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_payment)
        // Without a transaction extra the screen closes at once and nothing below runs.
        val transaction = intent.getParcelableExtra<Transaction>("transaction") ?: return finish()
        val items = intent.getParcelableArrayListExtra<TransactionItem>("transactionItemList") ?: ArrayList()
        val refunds = intent.getParcelableArrayListExtra<TransactionItem>("refundList") ?: ArrayList()
        // At most one fraction digit is shown, rounded half-even, so 12.25 shows as 12.2.
        val format = DecimalFormat("##,##,###.#")
        // Only transactionItemList enters this sum, not refundList. A price that does not parse
        // after convertToEnglishDigits counts as 0. For example, prices "100" and "50" give 150,
        // and with a previous total of 120 the difference is 30.
        val total = items.sumOf { it.price.convertToEnglishDigits().toDoubleOrNull() ?: 0.0 }
        findViewById<TextView>(R.id.exchangePaymentPrevious).text = "${getString(R.string.exchange_payment_previous)} ৳${format.format(transaction.totalPrice)}"
        findViewById<TextView>(R.id.exchangePaymentTotal).text = "${getString(R.string.exchange_payment_total)} ৳${format.format(total)}"
        findViewById<TextView>(R.id.exchangePaymentDifference).text = "${getString(R.string.exchange_payment_difference)} ৳${format.format(total - transaction.totalPrice)}"
        findViewById<TextView>(R.id.exchangePaymentBack).setOnClickListener { onBackPressed() }
        val token = TokenHelper.getToken(this)
        val sid = TokenHelper.getShopID(this)

        findViewById<TextView>(R.id.exchangePaymentCash).setOnClickListener {
            transactionViewmodel.exchange(token, sid, transaction, items, refunds, 1).observe(this) {
                if (it?.code == 200) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<TextView>(R.id.exchangePaymentDigital).setOnClickListener {
            transactionViewmodel.exchangeDigitalPayment(token, sid, transaction, items, refunds, 2).observe(this) {
                if (it?.code == 200) {
                    startActivity(Intent(this, DigitalPaymentShareActivity::class.java).putExtra("url", it.url).putExtra("amount", total - transaction.totalPrice))
                    setResult(Activity.RESULT_OK)
                    finish()
                } else Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
